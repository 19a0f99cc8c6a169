package unnamed;

import java.util.concurrent.Executor;

/** The scope that launched work belongs to, and the executor that runs it. */
public final class CoroutineJob {
    public final Executor dispatcher;

    public CoroutineJob(Executor dispatcher) {
        this.dispatcher = dispatcher;
    }
}
