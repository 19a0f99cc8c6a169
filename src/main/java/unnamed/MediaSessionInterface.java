/*
 * Declares the calls a media session accepts from its controllers, as an IInterface so an
 * implementation can expose them through a Binder. Every method receives the calling
 * MediaControllerInterface first, and all but release follow it with an int; the remaining
 * arguments are ints, longs, floats, booleans, Bundles, IBinders or Surfaces. Most methods declare
 * RemoteException, which callers must handle because the session may live in another process. Six
 * declare nothing checked, so their implementations cannot throw RemoteException and callers need
 * no handler for them.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.Surface;

/**
 * The calls a media controller makes on its session.
 */
public interface MediaSessionInterface extends IInterface {
   /**
    * Like setPlaybackSpeedBundle, this takes two ints before its Bundle; the other Bundle-taking
    * calls take only one.
    */
   void sendIndexedBundle(MediaControllerInterface controller, int i, int i2, Bundle bundle) throws RemoteException;
   void setShuffleOptions(MediaControllerInterface controller, int i, int i3) throws RemoteException;
   void setPlaybackSpeed(MediaControllerInterface controller, int i) throws RemoteException;
   void setMediaItemPosition(MediaControllerInterface controller, int i, int i2) throws RemoteException;
   /**
    * Carries an IBinder and a boolean; connectWithOptions instead carries two Bundles and a
    * boolean, with no IBinder.
    */
   void connect(MediaControllerInterface controller, int i, IBinder iBinder, boolean z) throws RemoteException;
   /**
    * Declares no RemoteException, so an implementation cannot throw it from here as a checked
    * exception.
    */
   void seekToMediaItem(MediaControllerInterface controller, int i, int i3, int i5);
   /**
    * Also declares nothing checked; a caller needs no RemoteException handler around it.
    */
   void moveMediaItem(MediaControllerInterface controller, int i, int i2);
   /**
    * Takes four arguments after the controller, ending in an IBinder; setMediaControllerCallback
    * has the same shape with one int fewer.
    */
   void setCallbackBinder(MediaControllerInterface controller, int i, int i2, int i3, IBinder iBinder) throws RemoteException;
   void replaceMediaItems(MediaControllerInterface controller, int i, int i2, int i3) throws RemoteException;
   void setShuffleModeEnabled(MediaControllerInterface controller, int i) throws RemoteException;
   /**
    * One of four calls carrying a long; the others are seekTo, setMediaItemsWithStartPosition and
    * setMediaItemBinder.
    */
   void seekToWindow(MediaControllerInterface controller, int i, int i2, long j) throws RemoteException;
   void setListener(MediaControllerInterface controller, int i, IBinder iBinder) throws RemoteException;
   void stop(MediaControllerInterface controller, int i) throws RemoteException;
   void setMediaControllerCallback(MediaControllerInterface controller, int i, int i3, IBinder iBinder) throws RemoteException;
   void prepare(MediaControllerInterface controller, int i) throws RemoteException;
   void seekTo(MediaControllerInterface controller, int i, long j) throws RemoteException;
   void play(MediaControllerInterface controller, int i) throws RemoteException;
   void setRepeatMode(MediaControllerInterface controller, int i, int i2) throws RemoteException;
   void disconnect(MediaControllerInterface controller, int i) throws RemoteException;
   void setShuffleMode(MediaControllerInterface controller, int i, boolean z) throws RemoteException;
   void setSessionExtras(MediaControllerInterface controller, int i, Bundle bundle) throws RemoteException;
   void setPlaybackParameters(MediaControllerInterface controller, int i, Bundle bundle) throws RemoteException;
   void clearMediaItems(MediaControllerInterface controller, int i) throws RemoteException;
   void setAudioAttributesWithFlag(MediaControllerInterface controller, int i, Bundle bundle, boolean z) throws RemoteException;
   void pause(MediaControllerInterface controller, int i) throws RemoteException;
   /**
    * Takes a Surface and declares no checked exception, like setVideoSurfaceSize.
    */
   void setVideoSurface(MediaControllerInterface controller, int i, Surface surface);
   void setPlaylistMetadata(MediaControllerInterface controller, int i, Bundle bundle) throws RemoteException;
   void decreaseDeviceVolume(MediaControllerInterface controller, int i) throws RemoteException;
   void setMediaItemsWithBundle(MediaControllerInterface controller, int i, Bundle bundle, boolean z) throws RemoteException;
   void setMediaItemsWithStartPosition(MediaControllerInterface controller, int i, Bundle bundle, long j) throws RemoteException;
   /**
    * The only call that takes the controller alone, with no int after it.
    */
   void release(MediaControllerInterface controller) throws RemoteException;
   void setPlaylistBundle(MediaControllerInterface controller, int i, Bundle bundle) throws RemoteException;
   void setMediaItemRange(MediaControllerInterface controller, int i, int i2) throws RemoteException;
   void increaseDeviceVolume(MediaControllerInterface controller, int i) throws RemoteException;
   /**
    * Declares no RemoteException, unlike most of the calls that take a Bundle.
    */
   void setTrackSelectionParameters(MediaControllerInterface controller, int i, Bundle bundle);
   void setDeviceMuted(MediaControllerInterface controller, int i) throws RemoteException;
   void setRepeatModeOff(MediaControllerInterface controller, int i) throws RemoteException;
   /**
    * A boolean sits between its two ints, so its argument order differs from the three ints of
    * setDeviceVolumeRange.
    */
   void setDeviceVolumeMuted(MediaControllerInterface controller, int i, boolean z, int i3) throws RemoteException;
   /**
    * The only call that takes two Bundles.
    */
   void connectWithOptions(MediaControllerInterface controller, int i, Bundle bundle, Bundle bundle2, boolean z) throws RemoteException;
   /**
    * No checked exception here either; setTrackSelectionParameters is the other Bundle-taking call
    * without one.
    */
   void setPlaybackMode(MediaControllerInterface controller, int i, Bundle bundle);
   void setDeviceVolumeRange(MediaControllerInterface controller, int i, int i2, int i3) throws RemoteException;
   /**
    * Adds two ints after the Surface, which setVideoSurface does not take.
    */
   void setVideoSurfaceSize(MediaControllerInterface controller, int i, Surface surface, int i3, int i5);
   void setMediaItemBinder(MediaControllerInterface controller, int i, IBinder iBinder, int i3, long j) throws RemoteException;
   void setAvailableCommands(MediaControllerInterface controller, int i) throws RemoteException;
   void clearVideoSurface(MediaControllerInterface controller, int i) throws RemoteException;
   void setPlayerListenerEnabled(MediaControllerInterface controller, int i, boolean z) throws RemoteException;
   /**
    * One of two calls that take a float; setSpeed is the other.
    */
   void setVolume(MediaControllerInterface controller, int i, float f) throws RemoteException;
   void clearPlaylist(MediaControllerInterface controller, int i) throws RemoteException;
   void setSpeed(MediaControllerInterface controller, int i, float f2) throws RemoteException;
   void setMediaItemsRange(MediaControllerInterface controller, int i, int i2) throws RemoteException;
   void setPlayWhenReady(MediaControllerInterface controller, int i) throws RemoteException;
   /**
    * Takes four ints after the controller, more than any other call here.
    */
   void setPlaylistIndexes(MediaControllerInterface controller, int i, int i2, int i3, int i4) throws RemoteException;
   void moveMediaItems(MediaControllerInterface controller, int i, int i2, int i3) throws RemoteException;
   void setMediaRoute(MediaControllerInterface controller, int i, Bundle bundle) throws RemoteException;
   void setPlaybackSpeedBundle(MediaControllerInterface controller, int i, int i2, Bundle bundle) throws RemoteException;
   void setPlaybackSpeedStop(MediaControllerInterface controller, int i) throws RemoteException;
   void setShuffleModeFlag(MediaControllerInterface controller, int i, boolean z) throws RemoteException;
}
