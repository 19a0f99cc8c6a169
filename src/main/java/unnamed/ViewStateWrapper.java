/*
 * Keeps the given ViewStateHolder, unchecked for null, in a final field.
 */
package unnamed;

public final class ViewStateWrapper {
    public final ViewStateHolder holder;

    public ViewStateWrapper(ViewStateHolder holder) {
        this.holder = holder;
    }
}
