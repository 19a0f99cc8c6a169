package unnamed;

/** One of several packages, chosen by kind. */
public final class CommunityPackage implements NativePackage {
    public final int kind;

    public CommunityPackage(int kind) {
        this.kind = kind;
    }
}
