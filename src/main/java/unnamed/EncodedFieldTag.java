/*
 * A Registration at the given level with no inner registration wrapped.
 */
package unnamed;

public final class EncodedFieldTag extends Registration {
   public EncodedFieldTag(int level) {
      super(level);
   }
}
