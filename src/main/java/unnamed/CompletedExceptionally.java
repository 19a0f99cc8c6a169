package unnamed;

/**
 * The state of a job that failed with cause.
 */
public final class CompletedExceptionally {
   public final Throwable cause;

   public CompletedExceptionally(Throwable cause) {
      this.cause = cause;
   }

   /**
    * The innermost cause in the failure's chain, or null without a failure.
    */
   public final Throwable rootCause() {
      Throwable root = this.cause;
      while (root != null && root.getCause() != null && root.getCause() != root) {
         root = root.getCause();
      }
      return root;
   }
}
