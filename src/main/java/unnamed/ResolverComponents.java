package unnamed;

/**
 * The resolver's shared components; its storage manager is also its storage.
 */
public final class ResolverComponents extends ResolverContext {
   public final StorageManager storageManager;

   public ResolverComponents(StorageManager storageManager) {
      super(null, storageManager);
      this.storageManager = storageManager;
   }
}
