// Stand-in for React Native (a host program): the activity that hosts React and tells the host
// when the user leaves it.
package com.facebook.react;

import androidx.fragment.app.FragmentActivity;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ReactActivity extends FragmentActivity {
    public final CopyOnWriteArrayList<Runnable> userLeaveListeners = new CopyOnWriteArrayList<>();

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        for (Runnable listener : userLeaveListeners) {
            listener.run();
        }
    }
}
