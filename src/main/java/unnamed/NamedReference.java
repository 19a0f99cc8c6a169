/*
 * Pairs a required name with a reference target.
 */
package unnamed;

public final class NamedReference {
   public final String name;
   public final ReferenceTarget target;

   public NamedReference(String name, ReferenceTarget target) {
      // A null name throws NullPointerException here, before any field is set; target may be null.
      name.getClass();
      this.name = name;
      this.target = target;
   }
}
