// Stand-in for react-native-webrtc (needs the React Native host): its package of native modules.
package com.oney.WebRTCModule;

import unnamed.NativePackage;

public class WebRTCModulePackage implements NativePackage {
}
