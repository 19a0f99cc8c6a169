// Stand-in for React Native (a host program): puts the default components in a component factory.
package com.facebook.react.defaults;

import com.facebook.react.fabric.ComponentFactory;

public final class DefaultComponentsRegistry {
    private DefaultComponentsRegistry() {
    }

    /** The components are native code on a device: there is nothing to put in here. */
    public static void register(ComponentFactory componentFactory) {
    }
}
