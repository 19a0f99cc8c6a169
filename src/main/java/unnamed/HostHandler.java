package unnamed;

/** Joins the React host on behalf of a package; registered under its key. */
public final class HostHandler {
    public final String key;

    public HostHandler(String key) {
        this.key = key;
    }
}
