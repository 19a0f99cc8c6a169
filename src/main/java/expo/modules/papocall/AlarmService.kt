/*
 * Rings an alarm from a foreground service. A start command with a JSON payload posts an ongoing
 * full-screen notification with an optional stop action, loops a sound with alarm usage, may
 * vibrate in a repeating pattern, and holds a partial wake lock. A main-thread handler stops the
 * service after ten minutes and, for gradual alarms, raises the volume step by step. The stop
 * action restarts this same service with ACTION_STOP, which only calls stopSelf. onDestroy undoes
 * all of it, and AlarmRinger.announce is told the alarm id and time once ringing starts.
 */
package expo.modules.papocall

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat

import org.json.JSONObject

/**
 * O servico que toca no horario. Toca o som como alarme, vibra o aparelho e
 * mostra o aviso. Para sozinho ao completar 10 minutos.
 */
class AlarmService : Service() {

    companion object {
        const val EXTRA_PAYLOAD = "papo.alarmPayload"
        const val ACTION_STOP = "papo.alarm.STOP"
        /**
         * Set in onCreate and cleared in onDestroy, so it is true for as long as an instance
         * exists; volatile so other threads read the current value.
         */
        @Volatile var ringing = false
        private const val TAG = "papo-alarm"
        private const val CHANNEL_ID = "alarm-ringing-v1"
        private const val NOTIFICATION_ID = 7400
        /**
         * 600000 ms; the wake lock timeout uses this value plus five seconds.
         */
        private const val MAX_RING_MS = 10 * 60 * 1000L
    }

    private var player: MediaPlayer? = null
    private var wake: PowerManager.WakeLock? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Shared by play, which sets the starting level, and rampVolume, which raises it.
     */
    private var volume = 1f

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        ringing = true
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        releasePlayer()
        vibrate(false)
        try {
            // The lock was acquired with a timeout and may already have lapsed, so isHeld is
            // checked before releasing it.
            if (wake?.isHeld == true) wake?.release()
        } catch (_: Exception) {}
        ringing = false
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Sent by the notification's stop action; stopSelf leads to onDestroy, which silences
        // everything.
        if (intent?.action == ACTION_STOP) {
            stopSelf()
            return START_NOT_STICKY
        }

        val payload = intent?.getStringExtra(EXTRA_PAYLOAD)
            ?.let { runCatching { JSONObject(it) }.getOrNull() }
        // A missing or unparsable payload ends the service without posting any notification.
        if (payload == null) {
            stopSelf()
            return START_NOT_STICKY
        }

        val alarmId = payload.optString("alarmId")
        // Without an "at" field, the announced time is the moment the service started.
        val at = payload.optDouble("at", System.currentTimeMillis().toDouble())

        ensureChannel()

        val openIntent = openIntent(alarmId, at)

        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(CallNotifier.smallIcon(this))
            .setContentTitle(payload.optString("title", "⏰"))
            .setContentText(payload.optString("body", ""))
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(true)
            .setAutoCancel(false)
            .setSound(null)
            .setVibrate(null)
            .setOnlyAlertOnce(true)
            .setContentIntent(openIntent)
            .setFullScreenIntent(openIntent, true)
            .apply {
                // The stop button is shown unless the payload sets canStop to false.
                if (payload.optBoolean("canStop", true)) {
                    addAction(
                        0,
                        payload.optString("stopLabel", "Parar"),
                        PendingIntent.getService(
                            this@AlarmService,
                            7402,
                            Intent(this@AlarmService, AlarmService::class.java)
                                .setAction(ACTION_STOP),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                        ),
                    )
                }
            }
            .build()

        try {
            // On Android 10 and later the media playback type is declared. A refusal is only
            // logged, and sound, vibration and the timeout still go ahead.
            ServiceCompat.startForeground(
                this,
                NOTIFICATION_ID,
                notification,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                else 0,
            )
        } catch (e: Exception) {
            Log.w(TAG, "aviso do alarme recusado", e)
        }

        acquireWake()
        play(payload.optString("sound"), payload.optBoolean("gradual", true))
        if (payload.optBoolean("vibrate", true)) vibrate(true)

        // Clears the timeout and any ramp left from an earlier start, so a second alarm restarts
        // the ten-minute clock.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ stopSelf() }, MAX_RING_MS)
        if (payload.optBoolean("gradual", true)) rampVolume()

        AlarmRinger.announce(AlarmHit(alarmId, at))
        return START_NOT_STICKY
    }

    // --- som --------------------------------------------------------------

    private fun play(sound: String, gradual: Boolean) {
        releasePlayer()
        // A gradual alarm starts at 0.4 and a normal one at full volume; playStart applies this
        // value before start.
        volume = if (gradual) 0.4f else 1f

        val uri = soundUri(sound)
        // If the chosen sound fails, the system's default alarm is tried. If that also fails,
        // nothing plays, but the vibration and notification remain.
        if (!playStart(uri)) {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                ?.let { playStart(it) }
        }
    }

    private fun rampVolume() {
        // 0.4 -> 1.0 em uns 10s, em passos de 500ms.
        val started = System.currentTimeMillis()
        val step = object : Runnable {
            override fun run() {
                val elapsed = System.currentTimeMillis() - started
                // Linear from 0.4 to 1.0 over ten seconds. For example, after 5000 ms it is 0.4 +
                // 0.5 × 0.6 = 0.7, and from 10000 ms on it is capped at 1, so about twenty steps
                // run.
                volume = (0.4f + (elapsed / 10_000f) * 0.6f).coerceAtMost(1f)
                try {
                    player?.setVolume(volume, volume)
                } catch (_: Exception) {
                    // If the player is in a bad state, the ramp ends without rescheduling itself.
                    return
                }
                // Once full volume is reached, no more steps are posted.
                if (volume < 1f) handler.postDelayed(this, 500)
            }
        }
        handler.postDelayed(step, 500)
    }

    private fun playStart(uri: Uri): Boolean = try {
        MediaPlayer().apply {
            // Guardado já aqui, para que uma falha o solte em releasePlayer.
            player = this
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build(),
            )
            setDataSource(this@AlarmService, uri)
            isLooping = true
            // prepare is synchronous, so a bad or unreadable URI throws here and playStart returns
            // false.
            prepare()
            setVolume(volume, volume)
            start()
        }
        true
    } catch (e: Exception) {
        Log.w(TAG, "som do alarme", e)
        releasePlayer()
        false
    }

    private fun releasePlayer() {
        player?.let {
            try {
                // stop can throw when the player never reached a started or prepared state;
                // release still runs afterwards.
                it.stop()
            } catch (_: Exception) {}
            it.release()
        }
        player = null
    }

    private fun soundUri(sound: String): Uri {
        // A bundled raw resource named alarm_ plus the payload's sound is used first. Otherwise
        // the default alarm URI is used, then the default ringtone.
        val resId = resources.getIdentifier("alarm_$sound", "raw", packageName)
        if (resId != 0) return Uri.parse("android.resource://$packageName/$resId")
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
            ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
    }

    // --- vibracao ---------------------------------------------------------

    private fun vibrator(): Vibrator? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (getSystemService(VIBRATOR_MANAGER_SERVICE) as? VibratorManager)
                ?.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            getSystemService(VIBRATOR_SERVICE) as? Vibrator
        }
    }

    private fun vibrate(on: Boolean) {
        val vib = vibrator() ?: return
        try {
            if (!on) {
                vib.cancel()
                return
            }
            // Starts at once, vibrates 900 ms, then pauses 600 ms; repeat index 0 loops the whole
            // pattern until cancel.
            val pattern = longArrayOf(0, 900, 600)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vib.vibrate(
                    VibrationEffect.createWaveform(pattern, 0),
                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build(),
                )
            } else {
                @Suppress("DEPRECATION")
                vib.vibrate(pattern, 0)
            }
        } catch (e: Exception) {
            Log.w(TAG, "vibrar", e)
        }
    }

    // --- wake lock --------------------------------------------------------

    private fun acquireWake() {
        if (wake?.isHeld == true) return
        val pm = getSystemService(POWER_SERVICE) as PowerManager
        wake = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WuApp:alarm").apply {
            // Five seconds longer than the ring limit, so the CPU stays awake until the timed
            // stopSelf.
            acquire(MAX_RING_MS + 5_000L)
        }
    }

    // --- abertura ---------------------------------------------------------

    private fun openIntent(alarmId: String, at: Double): PendingIntent {
        // The app's launch intent is copied, and AlarmRinger.handleIntent later reads the alarm id
        // and time extras. SINGLE_TOP sends the intent to an existing top activity instead of
        // creating another one.
        val launch = packageManager.getLaunchIntentForPackage(packageName) ?: Intent()
        val intent = Intent(launch).apply {
            setPackage(packageName)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra(AlarmRinger.EXTRA_ALARM_ID, alarmId)
            putExtra(AlarmRinger.EXTRA_AT, at)
        }
        // The request code is fixed, so with FLAG_UPDATE_CURRENT each new alarm replaces the
        // extras of the one shared PendingIntent.
        return PendingIntent.getActivity(
            this,
            7401,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    // --- canal ------------------------------------------------------------

    private fun ensureChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val mgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channel settings cannot be changed by the app after creation, so an existing channel is
        // left as it is.
        if (mgr.getNotificationChannel(CHANNEL_ID) != null) return
        mgr.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "Alarmes", NotificationManager.IMPORTANCE_HIGH)
                .apply {
                    description = "Alarmes do papo"
                    // The channel is silent and does not vibrate because the service plays the
                    // sound and drives the vibrator itself.
                    setSound(null, null)
                    enableVibration(false)
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                },
        )
    }
}
