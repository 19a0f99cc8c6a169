package unnamed;

/**
 * A type without arguments: its owner's own type.
 */
public final class SimpleTypeModel implements TypeModel {
   public final TypeOwner owner;

   public SimpleTypeModel(TypeOwner owner) {
      this.owner = owner;
   }
}
