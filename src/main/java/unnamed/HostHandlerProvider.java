/*
 * Builds host handlers from an Android Context; ExpoPackageList keeps these providers.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface HostHandlerProvider {
    List createReactNativeHostHandlers(Context context);
}
