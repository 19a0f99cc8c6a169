package unnamed;

public final class CloseableImage {
   public final QualityInfo qualityInfo;
   // a stateful image (an animation) changes as it is shown, so it is never shared from the cache
   public final boolean stateful;

   public CloseableImage(QualityInfo qualityInfo, boolean stateful) {
      this.qualityInfo = qualityInfo;
      this.stateful = stateful;
   }

   public final boolean isStateful() {
      return this.stateful;
   }

   public final QualityInfo getQualityInfo() {
      return this.qualityInfo;
   }
}
