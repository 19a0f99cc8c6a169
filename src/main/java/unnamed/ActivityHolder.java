/*
 * Holds one lifecycle state, fixed at construction and read back unchanged through getState.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class ActivityHolder {
    private final Lifecycle.State state;

    public ActivityHolder(Lifecycle.State state) {
        this.state = state;
    }

    public final Lifecycle.State getState() {
        return this.state;
    }
}
