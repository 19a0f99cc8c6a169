// Stand-in for expo-video (needs the React Native host): a video player.
package expo.modules.video.player;

import unnamed.ModuleAppContext;

public class VideoPlayer {
    private final ModuleAppContext appContext;
    public boolean released;

    public VideoPlayer(ModuleAppContext appContext) {
        this.appContext = appContext;
    }

    /** The app context the player was made in. */
    public ModuleAppContext getAppContext() {
        return appContext;
    }

    public void release() {
        released = true;
    }
}
