// Stand-in for react-native-reanimated (needs the React Native host): its package of native modules.
package com.swmansion.reanimated;

import unnamed.NativePackage;

public class ReanimatedPackage implements NativePackage {
}
