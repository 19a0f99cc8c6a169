/*
 * Keeps a reference to one FullscreenPlayerActivity, set at construction and never replaced.
 */
package unnamed;

import expo.modules.video.FullscreenPlayerActivity;

public final class PlayerFactory {
    public final FullscreenPlayerActivity activity;

    public PlayerFactory(FullscreenPlayerActivity activity) {
        this.activity = activity;
    }
}
