package expo.modules.papocall

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

/** A bolha de mensagem: a preferência do usuário e o que a bolha faz ao assumir ou abrir. */
object MessageBubble {
  private const val PREFS = "papo_bubble"
  private const val KEY_ENABLED = "enabled"

  // Aviso de mensagem na tela de bloqueio que a bolha substitui.
  const val LOCK_TAG = "papo-lock-message"
  const val LOCK_ID = 7310
  const val EXTRA_CHAT = "papo.chatId"

  private fun prefs(ctx: Context) = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

  fun isEnabled(ctx: Context): Boolean = prefs(ctx).getBoolean(KEY_ENABLED, false)

  fun setEnabled(ctx: Context, enabled: Boolean) {
    prefs(ctx).edit().putBoolean(KEY_ENABLED, enabled).apply()
  }

  fun clearLockNotification(ctx: Context) {
    NotificationManagerCompat.from(ctx).cancel(LOCK_TAG, LOCK_ID)
  }

  /** Abre a Activity de entrada do app com a conversa. */
  fun openChat(activity: Activity, chatId: String) {
    val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    activity.startActivity(launch.putExtra(EXTRA_CHAT, chatId))
  }
}
