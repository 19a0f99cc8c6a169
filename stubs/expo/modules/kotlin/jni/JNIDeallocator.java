// Stand-in for Expo's module runtime (a host program): frees the native halves of JS objects.
package expo.modules.kotlin.jni;

public class JNIDeallocator {
}
