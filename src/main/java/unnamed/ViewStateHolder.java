/*
 * Has no members; ViewStateWrapper keeps one as its final holder.
 */
package unnamed;

public final class ViewStateHolder {
}
