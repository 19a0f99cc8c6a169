package unnamed;

import android.graphics.Color;

/**
 * A colour's RGB components, 0 to 1, where Color holds none (below API 26).
 */
public final class ColorValue extends Color {
   public final float r;
   public final float g;
   public final float b;

   public ColorValue(float r, float g, float b) {
      this.r = r;
      this.g = g;
      this.b = b;
   }
}
