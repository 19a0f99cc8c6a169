/*
 * Describes an annotation's value arguments as a map that is produced lazily through the
 * resolver's storage manager and read back through a delegated property.
 */
package unnamed;

import java.util.Map;

public final class ArgumentsDescriptor extends DelegatedTypeInfo {
   public static final DelegatedProperty[] DELEGATED_PROPERTIES = new DelegatedProperty[]{new DelegatedPropertyRef(ArgumentsDescriptor.class, "allValueArguments", "getAllValueArguments()Ljava/util/Map;", 0)};
   public final LazyValue allValueArgumentsCache;

   public ArgumentsDescriptor(AnnotationSource annotation, ResolverContext context) {
      super(context, annotation, AnnotationNames.ANNOTATION_NAME);
      // These getClass calls act as null checks: a null annotation or context throws
      // NullPointerException here.
      annotation.getClass();
      context.getClass();
      StorageManager storageManager = ((ResolverComponents)context.components).storageManager;
      // This dispatch object, built around this descriptor, is the computation handed to the
      // LazyValue.
      LambdaDispatch compute = new LambdaDispatch(this, 25);
      storageManager.getClass();
      this.allValueArgumentsCache = new LazyValue(storageManager, compute);
   }

   @Override
   public final Map getTypeArguments() {
      DelegatedProperty property = DELEGATED_PROPERTIES[0];
      // Reads the map from allValueArgumentsCache, using the only entry of DELEGATED_PROPERTIES as
      // the property descriptor.
      return (Map)PropertyAccess.getValue(this.allValueArgumentsCache, property);
   }
}
