/*
 * A singleton Visitor whose static initializer assembles a nested EncodedProperty descriptor chain
 * and finishes it; its reject never returns normally.
 */
package unnamed;

public final class EncodedPropertyRegistration implements Visitor {
   public static final EncodedPropertyRegistration INSTANCE = new EncodedPropertyRegistration();

   static {
      // Built inside out: tag 1 is annotated, then nesting levels 2 and 3 each wrap it and get
      // another annotation before finish.
      DescriptorChains.finish(DescriptorChains.annotateEncodedProperty(EncodedProperty.class, DescriptorChains.nestEncodedProperty(3, DescriptorChains.annotateEncodedProperty(EncodedProperty.class, DescriptorChains.nestEncodedProperty(2, DescriptorChains.annotateEncodedProperty(EncodedProperty.class, new EncodedPropertyTag(1)))))));
   }

   @Override
   public final void reject(Object value, Object context) {
      // A null value throws NullPointerException; anything else throws ClassCastException.
      if (value == null) {
         VisitorContext visitorContext = (VisitorContext)context;
         throw null;
      } else {
         throw new ClassCastException();
      }
   }
}
