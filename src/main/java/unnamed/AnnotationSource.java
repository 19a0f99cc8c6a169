package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * An annotation as read from a proto type: its arguments are its type references; it carries no
 * annotations of its own.
 */
public final class AnnotationSource extends ProtoType {
   public AnnotationSource(List arguments) {
      super(arguments, Collections.emptyList());
   }
}
