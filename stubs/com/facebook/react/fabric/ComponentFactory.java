// Stand-in for React Native (a host program): the factory of Fabric's native components.
package com.facebook.react.fabric;

public class ComponentFactory {
}
