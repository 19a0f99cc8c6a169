package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class BranchGuard {
    private BranchGuard() {
    }

    /** Reached when an exhaustive choice matched nothing. */
    public static void noMatch() {
        throw new NoWhenBranchMatchedException();
    }
}
