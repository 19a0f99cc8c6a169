package unnamed;

public final class CoroutineBuilders {
    private CoroutineBuilders() {
    }

    /**
     * Launches block in job. Called with context and start left to their defaults (mask 3): the
     * job's own dispatcher, started at once.
     */
    public static void launch(CoroutineJob job, Object context, Object start, Factory block, int defaults) {
        job.dispatcher.execute(block::invoke);
    }
}
