/*
 * Keeps one Android View as its host view, fixed at construction.
 */
package unnamed;

import android.view.View;

public final class FragmentHolder {
    public final View hostView;

    public FragmentHolder(View hostView) {
        this.hostView = hostView;
    }
}
