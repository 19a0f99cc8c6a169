package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The continuation of a suspend function: resumed, it runs invokeSuspend with the result and,
 * unless that suspends again, resumes its completion with the outcome (or the failure thrown).
 */
public abstract class ContinuationImpl implements Resumable {
   public final Continuation completion;

   public ContinuationImpl(Continuation completion) {
      this.completion = completion;
   }

   public abstract Object invokeSuspend(Object result);

   @Override
   public CoroutineContext getContext() {
      return this.completion != null ? this.completion.getContext() : EmptyCoroutineContext.INSTANCE;
   }

   @Override
   public final void resumeWith(Object result) {
      Object outcome;
      try {
         outcome = this.invokeSuspend(result);
         if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return;
         }
      } catch (Throwable t) {
         outcome = ResultKt.createFailure(t);
      }
      this.completion.resumeWith(outcome);
   }
}
