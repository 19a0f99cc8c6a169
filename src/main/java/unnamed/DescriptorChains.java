package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds descriptor chains level by level: nest wraps a chain in a new level, annotate marks the
 * outermost level, finish registers the chain.
 */
public final class DescriptorChains {
   // Every finished chain, in the order they were finished.
   public static final List FINISHED = new ArrayList();

   public static Registration annotateRegistrable(Class annotation, Registration chain) {
      return annotate(annotation, chain);
   }

   public static Registration nestRegistrable(int level, Registration inner) {
      return new Registration(level, inner);
   }

   public static Registration annotateEncodedField(Class annotation, Registration chain) {
      return annotate(annotation, chain);
   }

   public static Registration nestEncodedField(int level, Registration inner) {
      return new Registration(level, inner);
   }

   public static Registration annotateEncodedProperty(Class annotation, Registration chain) {
      return annotate(annotation, chain);
   }

   public static Registration nestEncodedProperty(int level, Registration inner) {
      return new Registration(level, inner);
   }

   public static synchronized Registration finish(Registration chain) {
      FINISHED.add(chain);
      return chain;
   }

   private static Registration annotate(Class annotation, Registration chain) {
      chain.annotation = annotation;
      return chain;
   }
}
