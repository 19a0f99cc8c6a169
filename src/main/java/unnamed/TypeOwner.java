package unnamed;

/**
 * The fully qualified name a type belongs to.
 */
public final class TypeOwner {
   public final String name;

   public TypeOwner(String name) {
      this.name = name;
   }
}
