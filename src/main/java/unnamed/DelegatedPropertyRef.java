/*
 * Describes a delegated property by its owning class, name, signature and flags, all fixed at
 * construction; no method here reads them.
 */
package unnamed;

public final class DelegatedPropertyRef implements DelegatedProperty {
   public final Class owner;
   public final String name;
   public final String signature;
   public final int flags;

   public DelegatedPropertyRef(Class owner, String name, String signature, int flags) {
      this.owner = owner;
      this.name = name;
      this.signature = signature;
      this.flags = flags;
   }
}
