package unnamed;

/**
 * A consumer that works on each result in onNewResultImpl before handing it to consumer.
 */
public abstract class ForwardingConsumer implements Consumer {
   public final Consumer consumer;

   public ForwardingConsumer(Consumer consumer) {
      this.consumer = consumer;
   }

   public abstract void onNewResultImpl(int status, Object result);

   @Override
   public final void onNewResult(int status, Object result) {
      this.onNewResultImpl(status, result);
   }

   @Override
   public void onProgressUpdate(float progress) {
      this.consumer.onProgressUpdate(progress);
   }
}
