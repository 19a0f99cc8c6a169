package unnamed;

import expo.modules.video.player.VideoPlayer;

import java.lang.ref.WeakReference;

/** A weak reference to a video player, cleared once the player is let go. */
public final class PlayerRef {
    public final WeakReference<VideoPlayer> playerRef;

    public PlayerRef(VideoPlayer player) {
        this.playerRef = new WeakReference<>(player);
    }

    public final void clear() {
        this.playerRef.clear();
    }
}
