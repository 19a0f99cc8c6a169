package unnamed;

import java.util.HashMap;

/**
 * Keeps its own reference to each cached value; every lookup hands out a new reference that the
 * caller closes.
 */
public class MemoryCache {
   private final HashMap entries = new HashMap();

   public synchronized CloseableReference get(CacheKey key) {
      CloseableReference cached = (CloseableReference)this.entries.get(key);
      return cached != null ? cached.clone() : null;
   }

   /**
    * Caches the value of reference under key, in place of (and closing) what was there, and hands
    * back a new reference to it.
    */
   public synchronized CloseableReference cache(CacheKey key, CloseableReference reference) {
      CloseableReference.closeSafely((CloseableReference)this.entries.put(key, reference.clone()));
      return reference.clone();
   }
}
