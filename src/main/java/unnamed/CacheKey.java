/*
 * A cache key compared by its id string alone, so keys with equal ids are equal and share a hash
 * code.
 */
package unnamed;

public final class CacheKey {
   public final String id;

   public CacheKey(String id) {
      this.id = id;
   }

   @Override
   public final boolean equals(Object object) {
      return object instanceof CacheKey && ((CacheKey)object).id.equals(this.id);
   }

   @Override
   public final int hashCode() {
      return this.id.hashCode();
   }
}
