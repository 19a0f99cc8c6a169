/*
 * Owns a LifecycleRegistry created with the screen itself as owner, and hands that registry out as
 * its Lifecycle.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

/** A screen with its own lifecycle. */
public class LifecycleScreen implements LifecycleHost {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycle;
    }
}
