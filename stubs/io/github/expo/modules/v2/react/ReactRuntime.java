// Stand-in for the io.github.expo.modules.v2 types (need the React Native host): the React runtime.
package io.github.expo.modules.v2.react;

public class ReactRuntime {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Object a(ReactRuntime runtime) {
            return runtime;
        }
    }
}
