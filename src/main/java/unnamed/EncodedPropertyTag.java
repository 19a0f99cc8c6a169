/*
 * A Registration built from a level alone, so its inner link stays null.
 */
package unnamed;

public final class EncodedPropertyTag extends Registration {
   public EncodedPropertyTag(int level) {
      super(level);
   }
}
