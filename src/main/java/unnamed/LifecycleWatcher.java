package unnamed;

import androidx.lifecycle.LifecycleObserver;

/** An observer of a host's lifecycle, one of several chosen by kind. */
public final class LifecycleWatcher implements LifecycleObserver {
    public final LifecycleHost host;
    public final int kind;

    public LifecycleWatcher(LifecycleHost host, int kind) {
        this.host = host;
        this.kind = kind;
    }
}
