package unnamed;

/**
 * The state of a job that completed; cause is what cancelled it meanwhile, or null.
 */
public final class CompletedValue {
   public final Throwable cause;

   public CompletedValue(Throwable cause) {
      this.cause = cause;
   }
}
