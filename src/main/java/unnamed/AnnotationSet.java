/*
 * Wraps a list of annotations in a public final field that the constructor sets once.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class AnnotationSet {
   /**
    * AnnotationMapper hands out this one shared instance for every proto type without annotations.
    */
   public static final AnnotationSet EMPTY = new AnnotationSet(Collections.emptyList());
   public final List annotations;

   public AnnotationSet(List annotations) {
      this.annotations = annotations;
   }
}
