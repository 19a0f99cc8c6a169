// Stand-in for React Native's fbjni (a host program): the handle of an object's native half.
package com.facebook.jni;

public class HybridData {
}
