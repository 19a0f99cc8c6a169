// Stand-in for React Native (a host program): the Hermes JavaScript engine the React host runs.
package com.facebook.react.runtime.hermes;

import com.facebook.jni.HybridData;

public class HermesInstance {
    public final HybridData hybridData;

    public HermesInstance(HybridData hybridData) {
        this.hybridData = hybridData;
    }

    public static HybridData initHybrid(boolean allocInOldGenBeforeTTI) {
        return new HybridData();
    }
}
