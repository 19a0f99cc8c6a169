package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A job that completes with a value: its state is CompletedExceptionally or CompletedValue once
 * done, anything else while it runs.
 */
public class Deferred {
   public volatile Object state;

   public final Object getState() {
      return this.state;
   }

   /**
    * The cancellation handed to the job's children, caused by the job's own failure if it failed.
    */
   public CancellationException getCancellationException() {
      Object state = this.state;
      CancellationException exception = new CancellationException("Job was cancelled");
      if (state instanceof CompletedExceptionally) {
         exception.initCause(((CompletedExceptionally)state).cause);
      }
      return exception;
   }
}
