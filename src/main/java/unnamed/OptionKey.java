/*
 * A key identified by a single string name, fixed at construction.
 */
package unnamed;

public final class OptionKey {
   public final String name;

   public OptionKey(String name) {
      this.name = name;
   }
}
