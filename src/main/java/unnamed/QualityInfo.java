/*
 * Pairs an int quality score with a fullQuality flag, both fixed at construction.
 */
package unnamed;

public final class QualityInfo {
   // higher is better
   public final int quality;
   public final boolean fullQuality;

   public QualityInfo(int quality, boolean fullQuality) {
      this.quality = quality;
      this.fullQuality = fullQuality;
   }
}
