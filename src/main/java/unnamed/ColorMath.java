/*
 * Clamps a float into a range: clamp(1.4f, 0f, 1f) returns 1f, and clamp(0.5f, 0f, 1f) returns
 * 0.5f.
 */
package unnamed;

public final class ColorMath {
   public static float clamp(float value, float min, float max) {
      return value < min ? min : (value > max ? max : value);
   }
}
