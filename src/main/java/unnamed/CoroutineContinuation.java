package unnamed;

/**
 * A cancellable continuation that resumes its delegate in the given mode.
 */
public abstract class CoroutineContinuation {
   public final int resumeMode;
   public final Resumable delegate;

   public CoroutineContinuation(int resumeMode, Resumable delegate) {
      this.resumeMode = resumeMode;
      this.delegate = delegate;
   }

   public String getDebugString() {
      return "CancellableContinuation";
   }

   /**
    * Why this continuation is cancelled when its parent job is: by default the parent's own
    * cancellation.
    */
   public Throwable getRootCause(Deferred parent) {
      return parent.getCancellationException();
   }
}
