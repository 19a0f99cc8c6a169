package expo.modules.papocall

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.core.content.ContextCompat

import org.json.JSONObject

/**
 * Fala com o despertador do proprio android (AlarmManager).
 *
 * Cada alarme carrega dentro dele tudo o que sera preciso na hora de tocar
 * (o som, a mensagem, se vibra, se sobe de leve) e fica salvo em disco, para
 * poder ser refeito depois de um reinicio. Quando toca, avisa quem estiver
 * ouvindo e guarda o aviso para quem chegar depois.
 */
object AlarmRinger {

    private const val PREFS = "papo_alarms_v1"
    private const val TAG = "papo-alarm"

    const val EXTRA_ALARM_ID = "papo.alarmId"
    const val EXTRA_AT = "papo.alarmAt"
    const val EXTRA_KEY = "papo.alarmKey"

    /**
     * announce calls the listeners from a copy, so a listener may remove itself while it is being
     * called.
     */
    val listeners = mutableSetOf<(AlarmHit) -> Unit>()
    /**
     * Holds only the latest hit. A new announce overwrites one that was not consumed.
     */
    @Volatile var pending: AlarmHit? = null

    /** Se o sistema deixa marcar alarmes exatos (sempre, antes do Android 12). */
    fun canExact(ctx: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            (ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()

    /** Marca o horario. No horario certo, o android tira o aparelho do sono. */
    private fun arm(ctx: Context, key: String, at: Long) {
        val mgr = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pi = fireIntent(ctx, key)
        var scheduled = false
        try {
            if (canExact(ctx)) {
                mgr.setAlarmClock(
                    AlarmManager.AlarmClockInfo(at, showIntent(ctx)),
                    pi,
                )
                scheduled = true
            }
        } catch (e: SecurityException) {
            Log.w(TAG, "alarme exato recusado", e)
        }
        if (!scheduled) {
            // Sem alarme exato: horario aproximado, mas ainda acordando o aparelho.
            mgr.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pi)
        }
    }

    private fun fireIntent(ctx: Context, key: String): PendingIntent {
        // The action includes the key, so each key gets its own PendingIntent even when two keys
        // share a hashCode. FLAG_UPDATE_CURRENT replaces the extras when a key is armed again.
        val intent = Intent(ctx, AlarmFireReceiver::class.java)
            .setAction("papo.alarm.$key")
            .putExtra(EXTRA_KEY, key)
        return PendingIntent.getBroadcast(
            ctx,
            key.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    /** Guarda o alarme e liga o despertador. */
    fun schedule(ctx: Context, key: String, at: Long, payload: String) {
        // The payload is written before arming because fire reads it back by key and does nothing
        // when it is missing.
        prefs(ctx).edit().putString(key, payload).apply()
        arm(ctx, key, at)
    }

    /** Apaga o alarme do disco e desliga tambem o despertador. */
    fun cancel(ctx: Context, key: String) {
        prefs(ctx).edit().remove(key).apply()
        val mgr = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The PendingIntent is rebuilt from the key with the same action and request code, so it
        // matches the one that arm registered.
        mgr.cancel(fireIntent(ctx, key))
    }

    fun keys(ctx: Context): List<String> = prefs(ctx).all.keys.toList()

    fun payload(ctx: Context, key: String): JSONObject? {
        val raw = prefs(ctx).getString(key, null) ?: return null
        return runCatching { JSONObject(raw) }.getOrNull()
    }

    /**
     * Refaz todos os alarmes salvos em disco, por exemplo depois de um reinicio.
     */
    fun rearmAll(ctx: Context) {
        val now = System.currentTimeMillis()
        for (k in keys(ctx)) {
            val m = payload(ctx, k)
            // A missing or non-numeric "at" becomes 0, which is stale and gets removed. Example:
            // at 10:00:00 and now 10:00:45, it is armed for 10:00:46. At 10:01:30 it is dropped.
            val at = m?.optDouble("at", 0.0)?.toLong() ?: 0L
            if (m == null || at < now - 60_000) {
                prefs(ctx).edit().remove(k).apply()
                continue
            }
            // Um alarme atrasado em ate um minuto toca daqui a um segundo.
            arm(ctx, k, maxOf(at, now + 1_000))
        }
    }

    /**
     * Alarme na hora: tira do disco e liga o servico que toca. Se atrasou mais
     * de meia hora, nao toca.
     */
    fun fire(ctx: Context, key: String) {
        val m = payload(ctx, key) ?: return
        // The entry is removed before the service starts, so a second delivery for the same key
        // finds nothing and returns.
        prefs(ctx).edit().remove(key).apply()
        val at = m.optDouble("at", 0.0)
        // An at of 0 or less skips the lateness check. Example: an alarm for 08:00 that fires at
        // 08:31 is dropped silently.
        if (at > 0 && System.currentTimeMillis() - at > 30 * 60_000) return
        val intent = Intent(ctx, AlarmService::class.java).putExtra(AlarmService.EXTRA_PAYLOAD, m.toString())
        try {
            // If the start is refused, the alarm is lost because its entry was already removed
            // above.
            ContextCompat.startForegroundService(ctx, intent)
        } catch (e: Exception) {
            Log.w(TAG, "servi\u00e7o do alarme recusado", e)
        }
    }

    fun stopRinging(ctx: Context) {
        ctx.stopService(Intent(ctx, AlarmService::class.java))
    }

    private fun prefs(ctx: Context) =
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun showIntent(ctx: Context): PendingIntent? {
        val launch = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)
            ?: return null
        return PendingIntent.getActivity(
            ctx,
            7400,
            launch,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    // --- abertura ---------------------------------------------------------

    /** Para quem nao se inscreveu ainda. */
    fun consume(): AlarmHit? = pending.also { pending = null }

    fun announce(hit: AlarmHit) {
        // The hit is stored before the listeners are notified, so an activity that subscribes
        // later can still consume it. Listeners do not clear it.
        pending = hit
        listeners.toList().forEach { it(hit) }
    }

    fun handleIntent(activity: Activity?, intent: Intent?) {
        // An intent without an alarm id is ignored. A missing time defaults to 0.
        val id = intent?.getStringExtra(EXTRA_ALARM_ID) ?: return
        val at = intent.getDoubleExtra(EXTRA_AT, 0.0)
        // So processa uma vez: tira os extras para a mesma intent nao ser
        // tratada de novo.
        intent.removeExtra(EXTRA_ALARM_ID)
        intent.removeExtra(EXTRA_AT)

        // Window flags are changed on the UI thread. announce runs on the caller's thread.
        activity?.runOnUiThread { CallNotifier.showOverLockScreen(activity, true) }
        announce(AlarmHit(id, at))
    }
}
