package unnamed;

public class ResolutionContext {
   // the ResolverContext that holds the storage
   public final Object components;

   public ResolutionContext(Object components) {
      this.components = components;
   }
}
