/*
 * Lists the phases of a dismissal; ReactionState.refresh moves only between SHOWING and DISMISSED.
 */
package unnamed;

public enum DismissState {
    SHOWING,
    DISMISSING,
    DISMISSED
}
