package expo.modules.papocall

import android.app.Activity
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * Notificação de chamada recebida: sai como HUN (heads-up notification) num canal de alta
 * importância, visível na tela de bloqueio, com o toque e a vibração de chamada.
 *
 * A notificação não é cancelável pelo usuário e some sozinha após 45s.
 */
internal object CallNotifier {
  // canal criado uma vez não muda de importância nem de som
  const val CHANNEL_ID = "incoming-call-v1"

  private const val TAG = "papo-call"
  private const val TIMEOUT_MS = 45_000L

  // extras da intent aberta pela notificação
  const val EXTRA_CALL_ID = "papo.callId"
  const val EXTRA_ACTION = "papo.callAction"
  private const val EXTRA_SUSPICIOUS = "papo.suspicious"

  // guarda a ação até ela ser consumida
  @Volatile var pending: CallAction? = null
  val listeners = mutableSetOf<(CallAction) -> Unit>()

  fun isLocked(ctx: Context): Boolean =
      (ctx.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked

  fun isAppInForeground(ctx: Context): Boolean {
    val state = android.app.ActivityManager.RunningAppProcessInfo()
    android.app.ActivityManager.getMyMemoryState(state)
    val power = ctx.getSystemService(Context.POWER_SERVICE) as PowerManager
    // Foreground importance alone can still be true with the screen off or locked, so all three
    // checks are needed.
    return state.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
      power.isInteractive && !isLocked(ctx)
  }

  fun canUseFullScreen(ctx: Context): Boolean {
    // Before API 34 the full-screen permission is granted at install, and canUseFullScreenIntent()
    // only exists from 34.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return true
    return (ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .canUseFullScreenIntent()
  }

  fun show(
      ctx: Context,
      callId: String,
      callerName: String,
      video: Boolean,
      suspicious: Boolean = false,
  ) {
    ensureChannel(ctx)
    // The same callId always yields the same id, so cancel() and alreadyRinging() find the
    // notification that show() posted. The id may be negative.
    val id = notificationId(callId)
    // Returning here keeps a second show() for the same call from restarting the ringtone.
    if (alreadyRinging(ctx, id, suspicious)) return

    val openIntent = activityIntent(ctx, callId, "open", id)
    // Each button gets its own request code (id, id+1, id+2). Otherwise FLAG_UPDATE_CURRENT would
    // match one PendingIntent and overwrite its action extra, because extras don't count in
    // PendingIntent matching. Int addition wraps, so id+1 never overflows into an error.
    val answerIntent = activityIntent(ctx, callId, "answer", id + 1)
    val declineIntent = activityIntent(ctx, callId, "decline", id + 2)

    val ringTitle = ctx.getString(if (video) R.string.papo_call_video else R.string.papo_call_voice)
    val text = if (suspicious) ctx.getString(R.string.papo_call_suspicious) else "$ringTitle · WuApp"

    val n =
        NotificationCompat.Builder(ctx, CHANNEL_ID)
            .setSmallIcon(smallIcon(ctx))
            .setContentTitle(callerName)
            .setContentText(text)
            .addExtras(Bundle().apply { putBoolean(EXTRA_SUSPICIOUS, suspicious) })
            .setOnlyAlertOnce(true)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(true)
            .setAutoCancel(false)
            .setTimeoutAfter(TIMEOUT_MS)
            .setSound(ringtoneUri(ctx))
            .setVibrate(longArrayOf(0, 800, 1200, 800, 1200))
            .setContentIntent(openIntent)
            .setFullScreenIntent(openIntent, true)
            .addAction(0, ctx.getString(R.string.papo_call_decline), declineIntent)
            .addAction(0, ctx.getString(R.string.papo_call_answer), answerIntent)
            .build()
    // o toque se repete até a notificação sair
    n.flags = n.flags or Notification.FLAG_INSISTENT

    try {
      NotificationManagerCompat.from(ctx).notify(TAG, id, n)
    } catch (e: SecurityException) {
      // sem permissão de notificação: a chamada não é exibida
    }
  }

  fun cancel(ctx: Context, callId: String) {
    NotificationManagerCompat.from(ctx).cancel(TAG, notificationId(callId))
  }

  /** A ação que abriu o app, buscada uma vez. */
  fun consume(): CallAction? = pending.also { pending = null }

  /**
   * Lê a ação que abriu o app e remove os extras, para que a mesma intent não seja
   * processada de novo.
   */
  fun handleIntent(activity: Activity?, intent: Intent?) {
    val callId = intent?.getStringExtra(EXTRA_CALL_ID) ?: return
    val action = intent.getStringExtra(EXTRA_ACTION) ?: "open"
    intent.removeExtra(EXTRA_CALL_ID)
    intent.removeExtra(EXTRA_ACTION)
    activity?.runOnUiThread { showOverLockScreen(activity, true) }
    // Answer and decline dismiss the ringing notification. "open" leaves it ringing.
    if (action != "open" && activity != null) cancel(activity.applicationContext, callId)

    val callAction = CallAction(callId, action)
    // pending is set even when listeners handle the action, so consume() still returns it once
    // afterwards.
    pending = callAction
    // Iterating a copy lets a listener add or remove listeners during the call without a
    // ConcurrentModificationException.
    for (l in listeners.toList()) l(callAction)
  }

  /** Liga ou desliga a exibição da Activity sobre a tela de bloqueio, acendendo a tela. */
  fun showOverLockScreen(activity: Activity, on: Boolean) {
    // setShowWhenLocked/setTurnScreenOn exist from API 27. Older versions need the window flags.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
      activity.setShowWhenLocked(on)
      activity.setTurnScreenOn(on)
    } else {
      val window = activity.window
      @Suppress("DEPRECATION")
      val flags =
          android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
              android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
      if (on) window.addFlags(flags) else window.clearFlags(flags)
    }
  }

  // int que o Android usa para indexar a notificação desta chamada
  private fun notificationId(callId: String): Int = callId.hashCode()

  // já há notificação desta chamada; um aviso de suspeita só a substitui se a atual não o tiver
  private fun alreadyRinging(ctx: Context, id: Int, suspicious: Boolean): Boolean {
    val nm = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // The tag must match too, since notify() and cancel() use TAG.
    val open = nm.activeNotifications.firstOrNull { it.id == id && it.tag == TAG } ?: return false
    // Example: the current one isn't suspicious and the new one is, so this returns false and the
    // warning replaces it. If the current one is suspicious, or the new one isn't, the current
    // notification stays.
    return !suspicious || open.notification.extras.getBoolean(EXTRA_SUSPICIOUS)
  }

  private fun ringtoneUri(ctx: Context): Uri {
    // usa res/raw/ringtone se existir; senão cai no toque padrão em vez de a chamada ficar muda
    val id = ctx.resources.getIdentifier("ringtone", "raw", ctx.packageName)
    // getIdentifier returns 0 when the resource doesn't exist.
    if (id != 0) return Uri.parse("android.resource://${ctx.packageName}/$id")

    return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
  }

  // usa o ícone "notification_icon" se existir; senão o ícone do app
  fun smallIcon(ctx: Context): Int {
    val id = ctx.resources.getIdentifier("notification_icon", "drawable", ctx.packageName)
    return if (id != 0) id else ctx.applicationInfo.icon
  }

  private fun ensureChannel(ctx: Context) {
    // There are no channels before O. There, sound and vibration come from the builder alone.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    val nm = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // An existing channel is never updated, so changing sound, vibration or importance needs a new
    // CHANNEL_ID.
    if (nm.getNotificationChannel(CHANNEL_ID) != null) return
    NotificationChannel(CHANNEL_ID, ctx.getString(R.string.papo_call_channel), NotificationManager.IMPORTANCE_HIGH)
        .apply {
          description = ctx.getString(R.string.papo_call_channel_description)
          setSound(
              ringtoneUri(ctx),
              AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                  .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                  .build(),
          )
          enableVibration(true)
          // Same pattern as the builder: wait 0 ms, vibrate 800, pause 1200, vibrate 800, pause
          // 1200. That is 4000 ms per cycle.
          vibrationPattern = longArrayOf(0, 800, 1200, 800, 1200)
          lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
        }
        .also { nm.createNotificationChannel(it) }
  }

  private fun activityIntent(ctx: Context, callId: String, action: String, requestCode: Int): PendingIntent {
    val launch =
        ctx.packageManager.getLaunchIntentForPackage(ctx.packageName) ?: Intent()
    val intent =
        Intent(launch).apply {
          setPackage(ctx.packageName)
          // NEW_TASK + SINGLE_TOP: com a Activity já no topo, a intent chega em onNewIntent
          // em vez de subir outra instância
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
          putExtra(EXTRA_CALL_ID, callId)
          putExtra(EXTRA_ACTION, action)
        }
    return PendingIntent.getActivity(
        ctx,
        requestCode,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
    )
  }
}
