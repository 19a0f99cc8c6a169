package unnamed;

/**
 * A value computed once, on the first get, under the lock of its storage; later gets hand back
 * the kept value.
 */
public final class LazyValue {
   public final Storage storage;
   // null once the value is computed
   public Factory compute;
   public Object value;

   public LazyValue(Storage storage, Factory compute) {
      this.storage = storage;
      this.compute = compute;
   }

   public final Object get() {
      synchronized (this.storage) {
         if (this.compute != null) {
            this.value = this.compute.invoke();
            this.compute = null;
         }
         return this.value;
      }
   }
}
