/*
 * A singleton Visitor whose static initializer builds and finishes a descriptor chain of
 * Registrable annotations, and whose reject never returns normally.
 */
package unnamed;

public final class ColorVisitorRegistration implements Visitor {
   public static final ColorVisitorRegistration INSTANCE = new ColorVisitorRegistration();

   static {
      DescriptorChains.finish(DescriptorChains.annotateRegistrable(Registrable.class, DescriptorChains.nestRegistrable(2, DescriptorChains.annotateRegistrable(Registrable.class, new Registration(1)))));
   }

   @Override
   public final void reject(Object value, Object context) {
      // The cast of context runs first; then a null value throws NullPointerException through
      // throw null, and any other value throws ClassCastException.
      if (value == null) {
         VisitorContext visitorContext = (VisitorContext)context;
         throw null;
      } else {
         throw new ClassCastException();
      }
   }
}
