package unnamed;

import android.os.IInterface;

/**
 * The controller side of a media session, sent along with each call by its binder.
 */
public interface MediaControllerInterface extends IInterface {
}
