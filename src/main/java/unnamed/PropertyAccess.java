package unnamed;

public final class PropertyAccess {
   /**
    * The value of a property delegated to a lazy value: computed on the first read, kept after.
    */
   public static Object getValue(LazyValue lazyValue, DelegatedProperty property) {
      return lazyValue.get();
   }
}
