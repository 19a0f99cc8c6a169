/*
 * Pairs a PlayerFactory with a FullscreenPlayerActivity; nothing here checks that both refer to
 * the same activity.
 */
package unnamed;

import expo.modules.video.FullscreenPlayerActivity;

public final class PlayerHolder {
    public final PlayerFactory factory;
    public final FullscreenPlayerActivity activity;

    public PlayerHolder(PlayerFactory factory, FullscreenPlayerActivity activity) {
        this.factory = factory;
        this.activity = activity;
    }
}
