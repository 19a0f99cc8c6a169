/*
 * A single no-argument callback; ReactionState keeps one as its dismiss action.
 */
package unnamed;

public interface DismissAction {
    void invoke();
}
