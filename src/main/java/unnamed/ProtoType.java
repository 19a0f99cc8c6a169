/*
 * Holds a list of type references and a list of annotations; only the references have a getter.
 */
package unnamed;

import java.util.List;

public class ProtoType {
   public final List typeReferences;
   public final List annotations;

   public ProtoType(List typeReferences, List annotations) {
      this.typeReferences = typeReferences;
      this.annotations = annotations;
   }

   public final List getTypeReferences() {
      return this.typeReferences;
   }
}
