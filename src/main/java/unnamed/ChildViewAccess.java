/*
 * Abstract hook for fetching a child view by position, paired with a readiness check.
 */
package unnamed;

import android.view.View;

public abstract class ChildViewAccess {
   public abstract boolean isReady();

   public abstract View getChildView(int position);
}
