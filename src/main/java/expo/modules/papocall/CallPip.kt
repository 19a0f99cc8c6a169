/*
 * Picture-in-picture for the call Activity. configure only declares the parameters, so on Android
 * 12+ the system can enter PiP on its own when enabled is true; enter switches to PiP right away.
 * Both build their parameters through buildParams: a 9:16 window and, when enabled, a mute toggle
 * and a hang-up button. These buttons fire broadcasts to CallPipReceiver. The mute icon and label
 * are fixed when the parameters are built, so a new muted state shows only after configure or
 * enter runs again. actionListeners is a copy-on-write set, so adding or removing a listener
 * during iteration does not fail.
 */
package expo.modules.papocall

import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Log
import android.util.Rational

import java.util.concurrent.CopyOnWriteArraySet

internal object CallPip {
  private const val TAG = "papo-call"
  const val ACTION_MUTE = "expo.modules.papocall.MUTE"
  const val ACTION_HANGUP = "expo.modules.papocall.HANGUP"

  // ouvintes dos botões da janela flutuante (mutar/desligar)
  val actionListeners = CopyOnWriteArraySet<(String) -> Unit>()

  fun isSupported(activity: Activity): Boolean =
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
          activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

  fun isInPip(activity: Activity): Boolean = activity.isInPictureInPictureMode

  /** Declara os parâmetros da PiP; com `enabled`, inclui os botões e a entrada automática. */
  fun configure(activity: Activity, enabled: Boolean, muted: Boolean) {
    if (!isSupported(activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    // A refused request is logged rather than thrown, so a failing PiP call never breaks the
    // running call.
    try {
      activity.setPictureInPictureParams(buildParams(activity, enabled, muted))
    } catch (e: Exception) {
      Log.w(TAG, "janela flutuante recusada", e)
    }
  }

  /** Entra na PiP, se suportada e ainda fora dela. */
  fun enter(activity: Activity, muted: Boolean) {
    if (!isSupported(activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    // Already in PiP, it returns without pushing new parameters, so a changed muted value here has
    // no effect.
    if (isInPip(activity)) return
    try {
      activity.enterPictureInPictureMode(buildParams(activity, enabled = true, muted = muted))
    } catch (e: Exception) {
      Log.w(TAG, "janela flutuante recusada", e)
    }
  }

  private fun buildParams(activity: Activity, enabled: Boolean, muted: Boolean): PictureInPictureParams {
    val builder =
        PictureInPictureParams.Builder()
            .setAspectRatio(Rational(9, 16))
            .apply {
              // With enabled false, no buttons are set and, on Android 12+, automatic entry is
              // turned off.
              if (enabled) {
                val muteLabel = activity.getString(
                  if (muted) R.string.papo_call_unmute else R.string.papo_call_mute,
                )
                val hangupLabel = activity.getString(R.string.papo_call_hangup)
                @Suppress("DEPRECATION")
                setActions(
                  listOf(
                    RemoteAction(
                      Icon.createWithResource(
                        activity,
                        if (muted) R.drawable.papo_call_mic_off else R.drawable.papo_call_mic,
                      ),
                      muteLabel,
                      muteLabel,
                      actionIntent(activity, ACTION_MUTE),
                    ),
                    RemoteAction(
                      Icon.createWithResource(activity, R.drawable.papo_call_end),
                      hangupLabel,
                      hangupLabel,
                      actionIntent(activity, ACTION_HANGUP),
                    ),
                  ),
                )
              }
            }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      try {
        // This method exists only from API 31. The catch keeps a device that lacks it from
        // crashing.
        builder.setAutoEnterEnabled(enabled)
      } catch (e: NoSuchMethodError) {
        Log.w(TAG, "entrada automática indisponível", e)
      }
    }
    return builder.build()
  }

  fun actionIntent(ctx: Context, action: String): PendingIntent {
    val intent =
        Intent(ctx, CallPipReceiver::class.java).setAction(action)
    // Using the action's hashCode as the request code gives each button its own PendingIntent.
    // FLAG_UPDATE_CURRENT reuses that PendingIntent on every rebuild.
    return PendingIntent.getBroadcast(
        ctx,
        action.hashCode(),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
    )
  }
}
