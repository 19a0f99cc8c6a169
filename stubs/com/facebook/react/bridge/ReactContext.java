// Stand-in for React Native (a host program): the context that follows the host activity.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import com.facebook.react.common.LifecycleState;

public class ReactContext extends ContextWrapper {
    private Activity currentActivity;
    private LifecycleState lifecycleState = LifecycleState.BEFORE_CREATE;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    /**
     * Unlike React Native, no lifecycle listeners are called and the activity is held strongly.
     */
    public void onHostResume(Activity activity) {
        currentActivity = activity;
        lifecycleState = LifecycleState.RESUMED;
    }

    public void onHostPause() {
        lifecycleState = LifecycleState.BEFORE_RESUME;
    }
}
