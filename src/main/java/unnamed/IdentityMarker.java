package unnamed;

/** The one marker object, equal only to itself. */
public final class IdentityMarker {

    public static final IdentityMarker instance = new IdentityMarker();

    @Override
    public final boolean equals(Object o) {
        return o == instance;
    }

    @Override
    public final int hashCode() {
        // Derived from the class name, so it stays the same across runs.
        return IdentityMarker.class.getName().hashCode();
    }

}
