/*
 * Declares no members; ViewWrapper holds an instance in its factory field.
 */
package unnamed;

public final class ViewHolderFactory {
}
