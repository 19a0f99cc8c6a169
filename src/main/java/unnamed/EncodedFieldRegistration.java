/*
 * A singleton Visitor whose static initializer assembles a nested EncodedField descriptor chain
 * and finishes it; its reject never returns normally.
 */
package unnamed;

public final class EncodedFieldRegistration implements Visitor {
   public static final EncodedFieldRegistration INSTANCE = new EncodedFieldRegistration();

   static {
      // Built inside out: an EncodedField annotation is placed on tag 1, then nesting levels 2, 3,
      // 4 and 5 each wrap it and get another annotation before finish.
      DescriptorChains.finish(DescriptorChains.annotateEncodedField(EncodedField.class, DescriptorChains.nestEncodedField(5, DescriptorChains.annotateEncodedField(EncodedField.class, DescriptorChains.nestEncodedField(4, DescriptorChains.annotateEncodedField(EncodedField.class, DescriptorChains.nestEncodedField(3, DescriptorChains.annotateEncodedField(EncodedField.class, DescriptorChains.nestEncodedField(2, DescriptorChains.annotateEncodedField(EncodedField.class, new EncodedFieldTag(1)))))))))));
   }

   @Override
   public final void reject(Object value, Object context) {
      // A null value throws NullPointerException through throw null; a non-null value throws
      // ClassCastException.
      if (value == null) {
         VisitorContext visitorContext = (VisitorContext)context;
         throw null;
      } else {
         throw new ClassCastException();
      }
   }
}
