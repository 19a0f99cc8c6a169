/*
 * Builds android.graphics.Color values across API levels. On API 26 and later it uses
 * Color.valueOf; below that it builds a ColorValue from the red, green and blue components.
 */
package unnamed;

import android.graphics.Color;
import android.os.Build;

public abstract class ColorCompat {
  public static Color createColorFromFloats(float r, float g, float b, float a) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return Color.valueOf(r, g, b, a);
    } else {
      // ColorMath.clamp bounds each component to the 0 to 1 range before it is stored.
      r = ColorMath.clamp(r, 0.0F, 1.0F);
      g = ColorMath.clamp(g, 0.0F, 1.0F);
      b = ColorMath.clamp(b, 0.0F, 1.0F);
      // Below API 26 only the RGB components are stored.
      return new ColorValue(r, g, b);
    }
  }

  public static Color createColorFromInt(int color) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return Color.valueOf(color);
    } else {
      // Each 8-bit channel is scaled to 0 to 1; for example, red 128 becomes 128 / 255, about
      // 0.502, and the int's alpha channel is not read.
      float r = (float)Color.red(color) / 255.0F;
      float g = (float)Color.green(color) / 255.0F;
      float b = (float)Color.blue(color) / 255.0F;
      return new ColorValue(r, g, b);
    }
  }
}
