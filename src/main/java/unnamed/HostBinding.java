package unnamed;

/** Binds a React host to the registry of host handlers. */
public final class HostBinding {
    public final Object host;

    public HostBinding(Object host) {
        this.host = host;
    }
}
