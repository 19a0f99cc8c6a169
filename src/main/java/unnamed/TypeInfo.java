/*
 * Exposes a type's annotations, owner, model and its type arguments.
 */
package unnamed;

import java.util.Map;

public interface TypeInfo {
   AnnotationSet getAnnotations();

   TypeOwner getOwner();

   TypeModel getType();

   Map getTypeArguments();
}
