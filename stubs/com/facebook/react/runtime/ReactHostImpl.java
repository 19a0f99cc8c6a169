// Stand-in for React Native (a host program): the React host, built from its delegate.
package com.facebook.react.runtime;

import android.content.Context;
import com.facebook.react.fabric.ComponentFactory;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import unnamed.AppHostDelegate;
import unnamed.HostBinding;

public class ReactHostImpl {
    public final Context context;
    public final AppHostDelegate delegate;
    public final ComponentFactory componentFactory;
    /** The host's binding. */
    public final HostBinding binding = new HostBinding(this);
    /** The listeners of the host's React instance. */
    public final List<Object> instanceEventListeners = new CopyOnWriteArrayList<>();
    public boolean started;

    public ReactHostImpl(Context context, AppHostDelegate delegate, ComponentFactory componentFactory) {
        this.context = context;
        this.delegate = delegate;
        this.componentFactory = componentFactory;
    }

    public void start() {
        started = true;
    }
}
