/*
 * Removes its splash view from the view hierarchy when dismiss is called.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class SplashController {
    public final View splashView;

    public SplashController(View splashView) {
        this.splashView = splashView;
    }

    /** Takes the splash view off the screen. */
    public final void dismiss() {
        ViewParent parent = this.splashView.getParent();
        // A view that is already detached has a null parent, which fails the instanceof test, so
        // dismiss then does nothing and repeated calls change nothing.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this.splashView);
        }
    }
}
