// Stand-in for expo-video (needs the React Native host): the activity that plays a video full screen.
package expo.modules.video;

import android.app.Activity;

public class FullscreenPlayerActivity extends Activity {
}
