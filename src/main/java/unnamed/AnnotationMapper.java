package unnamed;

import java.util.ArrayList;

public final class AnnotationMapper {
   /**
    * The proto type's annotations as a set of their own; none gives the empty set.
    */
   public static AnnotationSet map(ProtoType protoType) {
      return protoType.annotations.isEmpty() ? AnnotationSet.EMPTY : new AnnotationSet(new ArrayList(protoType.annotations));
   }
}
