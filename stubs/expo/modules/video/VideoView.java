// Stand-in for expo-video (needs the React Native host): the view that shows a video player.
package expo.modules.video;

public class VideoView {
}
