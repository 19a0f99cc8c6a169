package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A continuation that a finished step resumes.
 */
public interface Resumable extends Continuation<Object> {
}
