/*
 * Extends ResolutionContext with a Storage; ResolverComponents passes its storage manager in as
 * that storage.
 */
package unnamed;

public class ResolverContext extends ResolutionContext {
   public final Storage storage;

   public ResolverContext(Object components, Storage storage) {
      super(components);
      this.storage = storage;
   }
}
