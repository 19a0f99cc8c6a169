/*
 * Checks that MediaSessionProxy turns each of its calls into exactly one one-way transaction on
 * its remote binder, carrying the interface token, the controller's binder and then the call's
 * arguments in order. The remote is a Binder whose onTransact parses the parcel using the types in
 * expected and appends one record per transaction to sent. The first test builds the record each
 * call should produce from its arguments and compares the two. The second makes onTransact throw
 * and checks that some calls let that exception out.
 */
package unnamed

import android.os.Binder
import android.os.Bundle
import android.os.DeadObjectException
import android.os.IBinder
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaSessionProxyTest {
  private val controllerBinder = Binder()
  /**
   * A controller whose only function returns controllerBinder; each parcel must carry that binder
   * right after the interface token.
   */
  private val controller = MediaControllerInterface { controllerBinder }
  private val other = Binder()
  private val b1 = Bundle().apply { putString("k", "a") }
  private val b2 = Bundle().apply { putString("k", "b") }
  private var expected = emptyList<Any?>()
  private var failure: Exception? = null
  private val sent = mutableListOf<List<Any?>>()
  private val proxy = MediaSessionProxy().apply {
    remote = object : Binder() {
      // Reads the parcel back by the types of the expected arguments.
      override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // When a test sets failure, the transaction throws it before reading anything.
        failure?.let { throw it }
        data.enforceInterface("androidx.media3.session.IMediaSession")
        // A record holds the code, the flags, the reply (null for one-way calls), the controller
        // binder, each argument read by the type of its expected value, and the count of bytes
        // left unread, which must be 0. A Bundle is read as its presence int paired with its "k"
        // string, and null and booleans fall to the int branch.
        sent += listOf(code, flags, reply, data.readStrongBinder()) + expected.map {
          when (it) {
            is Long -> data.readLong()
            is Float -> data.readFloat()
            is IBinder -> data.readStrongBinder()
            is Bundle -> data.readInt() to Bundle.CREATOR.createFromParcel(data).getString("k")
            else -> data.readInt()
          }
        } + data.dataAvail()
        return true
      }
    }
  }

  private fun c(code: Int, name: String, vararg args: Any?) = Triple(code, name, args.toList())

  /**
   * Mirrors how onTransact reads a value: null and false as int 0, true as 1, a Bundle as 1 with
   * its "k" string, and anything else as itself, so Bundle.EMPTY becomes 1 to null.
   */
  private fun encoded(arg: Any?): Any? = when (arg) {
    null, false -> 0
    true -> 1
    is Bundle -> 1 to arg.getString("k")
    else -> arg
  }

  @Test
  fun eachCallIsOneOneWayTransactionOfTokenControllerAndArgumentsInOrder() {
    val calls = listOf(
      c(3030, "sendIndexedBundle", 1, 2, b1), c(3052, "setShuffleOptions", 1, 3),
      c(3040, "setPlaybackSpeed", 1), c(3053, "setMediaItemPosition", 1, 2),
      c(3011, "connect", 1, other, false), c(3020, "seekToMediaItem", 1, 3, 5),
      c(3019, "moveMediaItem", 1, 2), c(3056, "setCallbackBinder", 1, 2, 3, other),
      c(3062, "replaceMediaItems", 1, 2, 3), c(3047, "setShuffleModeEnabled", 1),
      c(3039, "seekToWindow", 1, 2, 6L), c(3031, "setListener", 1, other), c(3036, "stop", 1),
      c(3032, "setMediaControllerCallback", 1, 3, other), c(3042, "prepare", 1),
      c(3038, "seekTo", 1, 6L), c(3026, "play", 1), c(3037, "setRepeatMode", 1, 2),
      c(3005, "disconnect", 1), c(3013, "setShuffleMode", 1, true),
      c(3007, "setSessionExtras", 1, b1), c(3014, "setPlaybackParameters", 1, b1),
      c(3035, "clearMediaItems", 1), c(3057, "setAudioAttributesWithFlag", 1, b1, false),
      c(3025, "pause", 1), c(3044, "setVideoSurface", 1, null), c(3015, "setPlaylistMetadata", 1, b1),
      c(3058, "decreaseDeviceVolume", 1), c(3009, "setMediaItemsWithBundle", 1, b1, false),
      c(3008, "setMediaItemsWithStartPosition", 1, b1, 6L), c(3045, "release"),
      c(3016, "setPlaylistBundle", 1, b1), c(3003, "setMediaItemRange", 1, 2),
      c(3059, "increaseDeviceVolume", 1), c(3027, "setTrackSelectionParameters", 1, b1),
      c(3024, "setDeviceMuted", 1), c(3021, "setRepeatModeOff", 1),
      c(3054, "setDeviceVolumeMuted", 1, true, 3), c(3060, "connectWithOptions", 1, b1, b2, false),
      c(3033, "setPlaybackMode", 1, b1), c(3051, "setDeviceVolumeRange", 1, 2, 3),
      c(3061, "setVideoSurfaceSize", 1, null, 3, 5), c(3012, "setMediaItemBinder", 1, other, 3, 6L),
      c(3046, "setAvailableCommands", 1), c(3043, "clearVideoSurface", 1),
      c(3006, "setPlayerListenerEnabled", 1, false), c(3028, "setVolume", 1, .5f),
      c(3034, "clearPlaylist", 1), c(3002, "setSpeed", 1, .25f), c(3017, "setMediaItemsRange", 1, 2),
      c(3004, "setPlayWhenReady", 1), c(3023, "setPlaylistIndexes", 1, 2, 3, 4),
      c(3022, "moveMediaItems", 1, 2, 3), c(3048, "setMediaRoute", 1, b1),
      c(3055, "setPlaybackSpeedBundle", 1, 2, b1), c(3041, "setPlaybackSpeedStop", 1),
      c(3018, "setShuffleModeFlag", 1, false),
    )
    // Ties the list to the interface: it must name all of the interface's methods but one, so
    // adding a method makes this fail until the method is listed.
    assertEquals(MediaSessionInterface::class.java.methods.size - 1, calls.size)
    for ((code, name, args) in calls) {
      // The playlist call sends an empty bundle of its own after the caller's.
      expected = if (name == "setPlaylistBundle") args + Bundle.EMPTY else args
      // Clearing before each call lets the single-element comparison below also prove that no call
      // sent a second transaction.
      sent.clear()
      // Finds the proxy method by name alone, which throws if the name is missing or overloaded,
      // and invokes it with the controller first.
      MediaSessionProxy::class.java.methods.single { it.name == name }.invoke(proxy, controller, *args.toTypedArray())
      // For seekTo with 1 and 6L this expects 3038, FLAG_ONEWAY, null, controllerBinder, 1, 6L and
      // then 0 bytes left.
      val parcel = listOf(code, IBinder.FLAG_ONEWAY, null, controllerBinder) + expected.map(::encoded) + 0
      assertEquals(name, listOf(parcel), sent)
    }
  }

  @Test
  fun uncheckedCallsPassTheRemoteExceptionOn() {
    failure = DeadObjectException()
    // Each of these six calls must throw, and the exception caught must be the very
    // DeadObjectException the remote threw, not a wrapper or a copy.
    listOf<MediaSessionProxy.() -> Unit>(
      { seekToMediaItem(controller, 1, 3, 5) }, { moveMediaItem(controller, 1, 2) },
      { setVideoSurface(controller, 1, null) }, { setTrackSelectionParameters(controller, 1, b1) },
      { setPlaybackMode(controller, 1, b1) }, { setVideoSurfaceSize(controller, 1, null, 3, 5) },
    ).forEach { call -> assertSame(failure, assertThrows(DeadObjectException::class.java) { proxy.call() }) }
  }
}
