package unnamed;

/**
 * A producer of results backed by a memory cache.
 */
public final class ResultSource {
   public final MemoryCache memoryCache;

   public ResultSource(MemoryCache memoryCache) {
      this.memoryCache = memoryCache;
   }
}
