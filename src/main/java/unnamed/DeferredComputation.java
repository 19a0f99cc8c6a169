/*
 * A Factory whose invoke chooses its computation by kind. Only kind 11 is handled, and it builds a
 * SimpleTypeModel from the owner of target.
 */
package unnamed;

public final class DeferredComputation implements Factory {
   public final int kind;
   public final Object context;
   public final Object target;

   public DeferredComputation(int kind, Object context, Object target) {
      this.kind = kind;
      this.context = context;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 11:
            // The type of a DelegatedTypeInfo: the simple type of its owner.
            return new SimpleTypeModel(((DelegatedTypeInfo)this.target).owner);
         // Any other kind throws, so kind 3 gives an IllegalStateException with the message
         // Unknown computation 3.
         default:
            throw new IllegalStateException("Unknown computation " + this.kind);
      }
   }
}
