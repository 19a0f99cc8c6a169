package unnamed;

import java.util.List;

/** Listens to the React host's instance on behalf of the handlers. */
public final class HostEventListener {
    public final List handlers;

    public HostEventListener(List handlers) {
        this.handlers = handlers;
    }
}
