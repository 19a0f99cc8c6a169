/*
 * A continuation tied to a Deferred job that, when asked for a cause, prefers the job's own
 * failure over the parent's cancellation.
 */
package unnamed;

public final class AwaitContinuation extends CoroutineContinuation {
   public final Deferred job;

   public AwaitContinuation(Resumable delegate, Deferred job) {
      super(1, delegate);
      this.job = job;
   }

   @Override
   public final String getDebugString() {
      return "AwaitContinuation";
   }

   @Override
   public final Throwable getRootCause(Deferred parent) {
      Object state = this.job.getState();
      Throwable cause;
      if (state instanceof CompletedExceptionally) {
         cause = ((CompletedExceptionally)state).rootCause();
         if (cause != null) {
            return cause;
         }
      }

      if (state instanceof CompletedValue) {
         return ((CompletedValue)state).cause;
      } else {
         return parent.getCancellationException();
      }
   }
}
