/*
 * Holds one activity in a public final field set at construction.
 */
package unnamed;

import android.app.Activity;

public final class ActivityViewHolder {
    public final Activity activity;

    public ActivityViewHolder(Activity activity) {
        this.activity = activity;
    }
}
