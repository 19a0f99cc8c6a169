package unnamed;

/** 单例标识对象，只与自身相等 **/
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
