package unnamed;

import java.util.Collections;

public final class LambdaDispatch implements Factory {
   public final Object target;
   public final int kind;

   public LambdaDispatch(Object target, int kind) {
      this.target = target;
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 25: {
            // allValueArguments of an ArgumentsDescriptor: its first argument under "value", or
            // an empty map without one.
            DelegateTypeRef first = ((DelegatedTypeInfo)this.target).typeRef;
            return first == null ? EmptyMaps.INSTANCE : Collections.singletonMap("value", first);
         }
         default:
            throw new IllegalStateException("Unknown lambda " + this.kind);
      }
   }
}
