/*
 * Sends commands from a controller to a media session over Binder, through the binder held in
 * `remote`. Every method follows the same steps. It takes a pooled Parcel, writes the interface
 * token, then the caller's controller interface, then its own arguments in a fixed order. It sends
 * the parcel one-way under a transaction code of its own and recycles it in a finally block. No
 * reply parcel is read, so every method returns void and the session's answers, if any, can only
 * come back through the controller binder or other binders passed along. Most methods declare
 * RemoteException, while a few catch every Throwable and pass it to rethrow so they can throw it
 * without declaring it.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Surface;

/**
 * The class keeps no state besides `remote` and does no checks or transformations on its
 * arguments. What each int, long, float or bundle means is settled entirely by the order the
 * session side reads them back, not by anything here.
 */
public final class MediaSessionProxy implements MediaSessionInterface {
  /**
   * The field is public and mutable, and the class has no constructor that sets it, so it must be
   * assigned before any call. Every method dereferences it at transact. If it is still null, a
   * NullPointerException is thrown after the parcel is filled, and the finally block still
   * recycles the parcel.
   */
  public IBinder remote;

  /**
   * Returns the session binder itself, not the controller's, so this proxy identifies the remote
   * session wherever it is handed on as an interface. If `remote` is still null, this returns
   * null.
   */
  @Override
  public IBinder asBinder() {
    return remote;
  }

  @Override
  public void sendIndexedBundle(MediaControllerInterface controller, int i, int i2, Bundle bundle) throws RemoteException {
    // Parcel.obtain takes a parcel from a shared pool. The finally block below returns it even
    // when a write or the transact throws, and the parcel must not be used after that recycle.
    Parcel parcel = Parcel.obtain();
    try {
      // The token has to be the first thing in the parcel, because a standard Binder stub checks
      // it before reading any argument. A different string or a missing token makes the receiver
      // reject the call instead of running it.
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      // writeStrongInterface writes controller.asBinder(), or a null binder when controller is
      // null. This gives the session a binder it can use to identify the caller and to call it
      // back.
      parcel.writeStrongInterface(controller);
      // Parcels carry no field names, only positions. The session reads i and then i2 in this same
      // order, so swapping these two writes would silently swap the values on the receiving side.
      parcel.writeInt(i);
      parcel.writeInt(i2);
      // The bundle goes through ParcelHelper rather than being written directly, so the receiver
      // must read this slot with the matching typed read or every later field shifts.
      ParcelHelper.writeTypedObject(parcel, bundle);
      // FLAG_ONEWAY: no reply parcel is passed, the call does not wait for the session,
      // and an exception thrown on the session side never comes back here. A RemoteException can
      // still arise locally, for instance a DeadObjectException once the remote process has died.
      // One-way calls to the same binder are delivered in the order they were sent.
      remote.transact(3030, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
     parcel.recycle();
    }
  }

  @Override
  public void setShuffleOptions(MediaControllerInterface controller, int i, int i3) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      parcel.writeInt(i3);
      // Each method in this class sends its own transaction code, and the receiver picks its
      // handler by that code alone. Sending 3052 with another method's layout would make that
      // handler read the wrong fields.
      remote.transact(3052, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }
  }

  @Override
  public void setPlaybackSpeed(MediaControllerInterface controller, int i) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      // The layout is the token, the controller and one int. Many methods here share this shape
      // and differ only in the transaction code, so the code is what tells them apart.
      remote.transact(3040, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }
  }

  @Override
  public void setMediaItemPosition(MediaControllerInterface controller, int i, int i2) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      parcel.writeInt(i2);
      // The layout is two ints after the controller, the same shape as setShuffleOptions, which is
      // told apart only by 3052 versus 3053.
      remote.transact(3053, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }
  }

  @Override
  public void connect(MediaControllerInterface controller, int i, IBinder iBinder, boolean z) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      // writeStrongBinder passes the binder object itself, or a null reference when iBinder is
      // null. The session can then call that binder directly.
      parcel.writeStrongBinder(iBinder);
      // Booleans are sent as ints: true becomes 1 and false becomes 0. The reader must read an int
      // here, in this position after the binder.
      parcel.writeInt(z ? 1 : 0);
      remote.transact(3011, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }
  }


  /**
   * This method does not declare RemoteException. The outer try catches anything thrown while
   * building or sending the parcel and throws it again unchanged. A caller can therefore receive a
   * RemoteException that the compiler never announced, and a catch clause naming only
   * RemoteException around this call alone would not compile, so such callers need to catch
   * Exception.
   */
  @Override
  public void seekToMediaItem(MediaControllerInterface controller, int i, int i3, int i5) {
    try {
      // The parcel is obtained inside the outer try, so a failure in Parcel.obtain itself also
      // reaches rethrow.
      Parcel parcel = Parcel.obtain();
      try {
        parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
        parcel.writeStrongInterface(controller);
        parcel.writeInt(i);
        parcel.writeInt(i3);
        // Three ints are sent in the order i, i3, i5. The parameter names skip numbers, but only
        // the write order matters to the reader.
        parcel.writeInt(i5);
        remote.transact(3020, parcel, null, IBinder.FLAG_ONEWAY);
      } finally {
        parcel.recycle();
      }
    }
    catch (Throwable t) {
      // rethrow never returns normally. The throw keyword here only tells the compiler that this
      // path ends, and the object actually thrown is the original t, including Errors and
      // RuntimeExceptions, not a new exception.
      throw rethrow(t);
    }

  }

  @Override
  public void moveMediaItem(MediaControllerInterface controller, int i, int i2) {
    try {
      Parcel parcel = Parcel.obtain();
      try {
        parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
        parcel.writeStrongInterface(controller);
        parcel.writeInt(i);
        parcel.writeInt(i2);
        // The layout is two ints under code 3019. setMediaItemsRange and setMediaItemRange send
        // the same layout under 3017 and 3003.
        remote.transact(3019, parcel, null, IBinder.FLAG_ONEWAY);
      }
      finally {
        parcel.recycle();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }


  @Override
  public void setCallbackBinder(MediaControllerInterface controller, int i, int i2, int i3, IBinder iBinder) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      parcel.writeInt(i2);
      parcel.writeInt(i3);
      // The binder comes after the three ints. For example, the call (c, 1, 2, 3, b) produces
      // token, c, 1, 2, 3, b, and the receiver must read it back in exactly that order.
      parcel.writeStrongBinder(iBinder);
      remote.transact(3056, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }

  }

  @Override
  public void replaceMediaItems(MediaControllerInterface controller, int i, int i2, int i3) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      parcel.writeInt(i2);
      parcel.writeInt(i3);
      // The layout is three ints, the same as moveMediaItems and setDeviceVolumeRange, which use
      // 3022 and 3051.
      remote.transact(3062, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }

  }

  @Override
  public void setShuffleModeEnabled(MediaControllerInterface controller, int i) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      remote.transact(3047, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }

  }

  @Override
  public void seekToWindow(MediaControllerInterface controller, int i, int i2, long j) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      parcel.writeInt(i2);
      // writeLong stores all 64 bits. A value such as 5000000000 passes through unchanged, whereas
      // writing it as an int would truncate it.
      parcel.writeLong(j);
      remote.transact(3039, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }

  }

  @Override
  public void setListener(MediaControllerInterface controller, int i, IBinder iBinder) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      parcel.writeStrongBinder(iBinder);
      // The binder comes right after one int. A null iBinder is still written as a null reference,
      // so the slot is always present.
      remote.transact(3031, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }
  }

  @Override
  public void stop(MediaControllerInterface controller, int i) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      remote.transact(3036, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }

  }

  @Override
  public void setMediaControllerCallback(MediaControllerInterface controller, int i, int i3, IBinder iBinder) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      parcel.writeInt(i3);
      parcel.writeStrongBinder(iBinder);
      // The layout is two ints and then a binder. setListener sends one int before its binder, so
      // the int count is what differs between the two.
      remote.transact(3032, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }

  }

  @Override
  public void prepare(MediaControllerInterface controller, int i) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      remote.transact(3042, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }
  }

  @Override
  public void seekTo(MediaControllerInterface controller, int i, long j) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      // The layout is one int followed by a long. This is seekToWindow's shape without its second
      // int.
      parcel.writeLong(j);
      remote.transact(3038, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }
  }

  @Override
  public void play(MediaControllerInterface controller, int i) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      // Only the controller and one int are sent, so the session acts on nothing but the int and
      // the caller's identity.
      remote.transact(3026, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }


  }

  @Override
  public void setRepeatMode(MediaControllerInterface controller, int i, int i2) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      parcel.writeInt(i2);
      remote.transact(3037, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }
  }

  @Override
  public void disconnect(MediaControllerInterface controller, int i) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      // Sent one-way like every other call. The method returns as soon as the parcel is queued,
      // not when the session has handled the request.
      remote.transact(3005, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }

  }

  @Override
  public void setShuffleMode(MediaControllerInterface controller, int i, boolean z) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      // The boolean follows the int as 1 or 0. setShuffleModeFlag and setPlayerListenerEnabled
      // send this same layout under 3018 and 3006.
      parcel.writeInt(z ? 1 : 0);
      remote.transact(3013, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }
  }

  @Override
  public void setSessionExtras(MediaControllerInterface controller, int i, Bundle bundle) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      // The bundle is written as a typed object after the int. A null bundle is handed to
      // ParcelHelper as it is, and what lands in the parcel for null is decided there.
      ParcelHelper.writeTypedObject(parcel, bundle);
      remote.transact(3007, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }

  }

  @Override
  public void setPlaybackParameters(MediaControllerInterface controller, int i, Bundle bundle) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      // The layout is the same as setSessionExtras, setPlaylistMetadata and setMediaRoute: the
      // controller, one int and one bundle. Only the code, here 3014, separates them.
      ParcelHelper.writeTypedObject(parcel, bundle);
      remote.transact(3014, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }
  }

  @Override
  public void clearMediaItems(MediaControllerInterface controller, int i) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      remote.transact(3035, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }

  }

  @Override
  public void setAudioAttributesWithFlag(MediaControllerInterface controller, int i, Bundle bundle, boolean z) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      ParcelHelper.writeTypedObject(parcel, bundle);
      // The int flag comes after the bundle. Reversing the two writes would make the receiver read
      // part of the bundle as the flag.
      parcel.writeInt(z ? 1 : 0);
      remote.transact(3057, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }
  }

  @Override
  public void pause(MediaControllerInterface controller, int i) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      // The layout is the controller and one int under 3025. play uses 3026 with the same layout,
      // so mixing up the two codes swaps their handlers.
      remote.transact(3025, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }
  }

  @Override
  public void setVideoSurface(MediaControllerInterface controller, int i, Surface surface) {
    try {
      Parcel parcel = Parcel.obtain();
      try {
        parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
        parcel.writeStrongInterface(controller);
        parcel.writeInt(i);
        // Surface is Parcelable, so it is written as a typed object. It crosses to the session
        // process as a parcelled surface rather than as a Java reference.
        ParcelHelper.writeTypedObject(parcel, surface);
        remote.transact(3044, parcel, null, IBinder.FLAG_ONEWAY);
      }
      finally {
        parcel.recycle();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }

  }

  @Override
  public void setPlaylistMetadata(MediaControllerInterface controller, int i, Bundle bundle) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      ParcelHelper.writeTypedObject(parcel, bundle);
      remote.transact(3015, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }
  }

  @Override
  public void decreaseDeviceVolume(MediaControllerInterface controller, int i) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      // decreaseDeviceVolume and increaseDeviceVolume send identical parcels except for the codes
      // 3058 and 3059. Any step size is not sent and so is not chosen here.
      remote.transact(3058, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }

  }

  @Override
  public void setMediaItemsWithBundle(MediaControllerInterface controller, int i, Bundle bundle, boolean z) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      ParcelHelper.writeTypedObject(parcel, bundle);
      // The boolean follows the bundle as 1 or 0. setMediaItemsWithStartPosition sends a long in
      // this position instead.
      parcel.writeInt(z ? 1 : 0);
      remote.transact(3009, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }
  }

  @Override
  public void setMediaItemsWithStartPosition(MediaControllerInterface controller, int i, Bundle bundle, long j) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      ParcelHelper.writeTypedObject(parcel, bundle);
      // The long goes last, after the bundle, so the reader must finish the typed bundle before
      // reading the position.
      parcel.writeLong(j);
      remote.transact(3008, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }
  }

  @Override
  public void release(MediaControllerInterface controller) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      // This is the only layout with nothing after the controller. The session can only tell which
      // controller is releasing from the binder written on the previous line.
      remote.transact(3045, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }
  }

  @Override
  public void setPlaylistBundle(MediaControllerInterface controller, int i, Bundle bundle) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      ParcelHelper.writeTypedObject(parcel, bundle);
      // The second slot is always Bundle.EMPTY, whatever the caller passes. The receiver expects
      // two bundles under code 3016, so leaving this write out would make it read past the data it
      // was sent.
      ParcelHelper.writeTypedObject(parcel, Bundle.EMPTY);

      remote.transact(3016, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }

  }

  @Override
  public void setMediaItemRange(MediaControllerInterface controller, int i, int i2) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      parcel.writeInt(i2);
      // The layout is two ints under 3003. It is easy to mix up with setMediaItemsRange, which
      // sends the same layout under 3017.
      remote.transact(3003, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }
  }

  @Override
  public void increaseDeviceVolume(MediaControllerInterface controller, int i) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      remote.transact(3059, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }

  }

  @Override
  public void setTrackSelectionParameters(MediaControllerInterface controller, int i, Bundle bundle) {
    try {
      Parcel parcel = Parcel.obtain();
      try {
        parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
        parcel.writeStrongInterface(controller);
        parcel.writeInt(i);
        ParcelHelper.writeTypedObject(parcel, bundle);
        // Same wrapping as seekToMediaItem. A RemoteException from transact reaches the caller
        // undeclared through rethrow.
        remote.transact(3027, parcel, null, IBinder.FLAG_ONEWAY);
      }
      finally {
        parcel.recycle();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }

  }

  @Override
  public void setDeviceMuted(MediaControllerInterface controller, int i) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      // The layout is the controller and one int. Nothing here restricts the int's range, so any
      // value is sent unchecked.
      remote.transact(3024, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }
  }

  @Override
  public void setRepeatModeOff(MediaControllerInterface controller, int i) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      // The layout is the same single int, sent under 3021.
      remote.transact(3021, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }

  }

  @Override
  public void setDeviceVolumeMuted(MediaControllerInterface controller, int i, boolean z, int i3) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      // The order is int, boolean as 1 or 0, then int. For example, (c, 4, true, 7) is written as
      // 4, 1, 7.
      parcel.writeInt(z ? 1 : 0);
      parcel.writeInt(i3);
      remote.transact(3054, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }

  }

  @Override
  public void connectWithOptions(MediaControllerInterface controller, int i, Bundle bundle, Bundle bundle2, boolean z) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      ParcelHelper.writeTypedObject(parcel, bundle);
      // The two bundles are written in parameter order, bundle first and bundle2 second. Swapping
      // the arguments at a call site would swap them for the session with no error.
      ParcelHelper.writeTypedObject(parcel, bundle2);
      parcel.writeInt(z ? 1 : 0);
      remote.transact(3060, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }
  }

  @Override
  public void setPlaybackMode(MediaControllerInterface controller, int i, Bundle bundle) {
    try {
      Parcel parcel = Parcel.obtain();
      try {
        parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
        parcel.writeStrongInterface(controller);
        parcel.writeInt(i);
        ParcelHelper.writeTypedObject(parcel, bundle);
        // Same wrapping as the other undeclared methods. The bundle is the only payload after the
        // int.
        remote.transact(3033, parcel, null, IBinder.FLAG_ONEWAY);
      }
      finally {
        parcel.recycle();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }

  }

  @Override
  public void setDeviceVolumeRange(MediaControllerInterface controller, int i, int i2, int i3) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      parcel.writeInt(i2);
      parcel.writeInt(i3);
      // Three ints are sent in parameter order. Only the receiving side defines which one acts as
      // a bound.
      remote.transact(3051, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }

  }

  @Override
  public void setVideoSurfaceSize(MediaControllerInterface controller, int i, Surface surface, int i3, int i5) {
    try {
      Parcel parcel = Parcel.obtain();
      try {
        parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
        parcel.writeStrongInterface(controller);
        parcel.writeInt(i);
        // The surface comes before the two ints. This is the setVideoSurface layout with i3 and i5
        // added after it.
        ParcelHelper.writeTypedObject(parcel, surface);
        parcel.writeInt(i3);
        parcel.writeInt(i5);
        remote.transact(3061, parcel, null, IBinder.FLAG_ONEWAY);
      }
      finally {
        parcel.recycle();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }

  }

  @Override
  public void setMediaItemBinder(MediaControllerInterface controller, int i, IBinder iBinder, int i3, long j) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      parcel.writeStrongBinder(iBinder);
      // The layout is int, binder, int, long. This is the only method that puts a binder between
      // two numeric fields, so the reader's order must match exactly.
      parcel.writeInt(i3);
      parcel.writeLong(j);
      remote.transact(3012, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }
  }

  @Override
  public void setAvailableCommands(MediaControllerInterface controller, int i) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      // The layout is a single int under 3046. The session cannot tell this call from similar ones
      // except by the code.
      remote.transact(3046, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }

  }

  @Override
  public void clearVideoSurface(MediaControllerInterface controller, int i) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      // Unlike setVideoSurface, this sends no surface slot at all, just the controller and the int
      // under 3043.
      remote.transact(3043, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }
  }

  @Override
  public void setPlayerListenerEnabled(MediaControllerInterface controller, int i, boolean z) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      parcel.writeInt(z ? 1 : 0);
      remote.transact(3006, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }

  }

  @Override
  public void setVolume(MediaControllerInterface controller, int i, float f) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      // writeFloat stores 32 bits as given. NaN or negative values are sent unchanged, because no
      // range check happens on this side.
      parcel.writeFloat(f);
      remote.transact(3028, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }

  }

  @Override
  public void clearPlaylist(MediaControllerInterface controller, int i) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      // The same single-int layout is sent under 3034, while clearMediaItems uses 3035.
      remote.transact(3034, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }

  }

  @Override
  public void setSpeed(MediaControllerInterface controller, int i, float f2) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      // The float layout is the same as setVolume's. Only the codes 3002 and 3028 distinguish
      // them.
      parcel.writeFloat(f2);
      remote.transact(3002, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }


  }

  @Override
  public void setMediaItemsRange(MediaControllerInterface controller, int i, int i2) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      parcel.writeInt(i2);
      // The layout is two ints under 3017.
      remote.transact(3017, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }
  }

  @Override
  public void setPlayWhenReady(MediaControllerInterface controller, int i) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      // The layout is a single int under 3004.
      remote.transact(3004, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }



  }

  @Override
  public void setPlaylistIndexes(MediaControllerInterface controller, int i, int i2, int i3, int i4) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      parcel.writeInt(i2);
      parcel.writeInt(i3);
      // Four ints are written in parameter order. This is the longest all-int layout here.
      parcel.writeInt(i4);
      remote.transact(3023, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }

  }

  @Override
  public void moveMediaItems(MediaControllerInterface controller, int i, int i2, int i3) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      parcel.writeInt(i2);
      parcel.writeInt(i3);
      // The layout is three ints in order under 3022.
      remote.transact(3022, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }

  }

  @Override
  public void setMediaRoute(MediaControllerInterface controller, int i, Bundle bundle) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      ParcelHelper.writeTypedObject(parcel, bundle);
      // The layout is the controller, one int and one bundle under 3048.
      remote.transact(3048, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }

  }

  @Override
  public void setPlaybackSpeedBundle(MediaControllerInterface controller, int i, int i2, Bundle bundle) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      parcel.writeInt(i2);
      // Two ints come before the bundle. setPlaybackSpeed under 3040 sends only the first int and
      // no bundle.
      ParcelHelper.writeTypedObject(parcel, bundle);
      remote.transact(3055, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }

  }

  @Override
  public void setPlaybackSpeedStop(MediaControllerInterface controller, int i) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      // The layout is a single int under 3041.
      remote.transact(3041, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }

  }

  @Override
  public void setShuffleModeFlag(MediaControllerInterface controller, int i, boolean z) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("androidx.media3.session.IMediaSession");
      parcel.writeStrongInterface(controller);
      parcel.writeInt(i);
      // The boolean follows the int as 1 or 0, the same layout as setShuffleMode but under 3018.
      parcel.writeInt(z ? 1 : 0);
      remote.transact(3018, parcel, null, IBinder.FLAG_ONEWAY);
    }
    finally {
      parcel.recycle();
    }

  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    // The cast to T is unchecked and erased at runtime, so t is thrown as the same object. At each
    // call site T is inferred as RuntimeException, which is why the callers compile without a
    // throws clause.
    throw (T) t;
  }
}
