package unnamed;

public final class ObjectChecks {
    private ObjectChecks() {
    }

    /** Equality that allows nulls on either side. */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
