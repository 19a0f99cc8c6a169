package unnamed;

/** One of several packages, chosen by kind. */
public final class ThirdPartyPackage implements NativePackage {
    public final int kind;

    public ThirdPartyPackage(int kind) {
        this.kind = kind;
    }
}
