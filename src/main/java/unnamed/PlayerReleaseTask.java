/*
 * Releases the held VideoPlayer when it is invoked as a Factory, and returns Kotlin's
 * Unit.INSTANCE as the value. invoke does this whatever kind holds.
 */
package unnamed;

import expo.modules.video.player.VideoPlayer;

import kotlin.Unit;

/** Work launched for a player; kind 14 releases it. */
public final class PlayerReleaseTask implements Factory {
    public final VideoPlayer player;
    public final Object continuation;
    public final int kind;

    public PlayerReleaseTask(VideoPlayer player, Object continuation, int kind) {
        this.player = player;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.player.release();
        // Unit.INSTANCE stands for "no result", since a Factory must return an Object.
        return Unit.INSTANCE;
    }
}
