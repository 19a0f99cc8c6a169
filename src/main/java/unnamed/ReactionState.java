package unnamed;

public final class ReactionState {
    public final DismissAction onDismiss;
    public boolean showing = true;
    public DismissState phase = DismissState.SHOWING;

    public ReactionState(DismissAction onDismiss) {
        this.onDismiss = onDismiss;
    }

    /** Brings the phase in line with the showing flag. */
    public final void refresh() {
        this.phase = this.showing ? DismissState.SHOWING : DismissState.DISMISSED;
    }
}
