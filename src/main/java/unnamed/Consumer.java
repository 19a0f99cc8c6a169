package unnamed;

/**
 * Receives a producer's results; status bit 1 marks the final one.
 */
public interface Consumer {
   void onNewResult(int status, Object result);

   void onProgressUpdate(float progress);
}
