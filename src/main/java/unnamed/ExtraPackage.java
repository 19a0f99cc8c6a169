package unnamed;

/** One of several packages, chosen by kind. */
public final class ExtraPackage implements NativePackage {
    public final int kind;

    public ExtraPackage(int kind) {
        this.kind = kind;
    }
}
