package unnamed;

import android.app.Activity;

/** An activity that shows a splash view until its controller dismisses it. */
public class SplashActivity extends Activity {
    public SplashController controller;

    public final SplashController getController() {
        return this.controller;
    }
}
