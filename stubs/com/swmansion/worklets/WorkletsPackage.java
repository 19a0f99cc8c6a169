// Stand-in for react-native-worklets (needs the React Native host): its package of native modules.
package com.swmansion.worklets;

import unnamed.NativePackage;

public class WorkletsPackage implements NativePackage {
}
