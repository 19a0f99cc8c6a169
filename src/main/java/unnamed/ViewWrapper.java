/*
 * Keeps the given ViewHolderFactory, unchecked for null, in a final field.
 */
package unnamed;

public final class ViewWrapper {
    public final ViewHolderFactory factory;

    public ViewWrapper(ViewHolderFactory factory) {
        this.factory = factory;
    }
}
