package unnamed;

/**
 * One holder's reference to a shared value; each holder closes its own when done with it.
 */
public final class CloseableReference implements Cloneable {
   private final Object value;
   private boolean closed;

   public CloseableReference(Object value) {
      this.value = value;
   }

   public final Object get() {
      return this.value;
   }

   // A new open reference to the same value.
   @Override
   public final CloseableReference clone() {
      return new CloseableReference(this.value);
   }

   public final synchronized void close() {
      this.closed = true;
   }

   public final synchronized boolean isValid() {
      return !this.closed;
   }

   public static void closeSafely(CloseableReference reference) {
      if (reference != null) {
         reference.close();
      }
   }
}
