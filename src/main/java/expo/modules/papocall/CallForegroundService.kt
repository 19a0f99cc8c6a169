package expo.modules.papocall

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat

/**
 * Mantém a chamada viva em segundo plano, como serviço em primeiro plano com notificação fixa.
 */
class CallForegroundService : Service() {

  override fun onBind(intent: Intent?): IBinder? = null

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    // A null intent falls back to a voice call with an empty name.
    val isVideo = intent?.getBooleanExtra(EXTRA_VIDEO, false) ?: false
    val name = intent?.getStringExtra(EXTRA_NAME) ?: ""
    ensureChannel()

    // Tocar na notificação traz o app de volta; FLAG_SINGLE_TOP reaproveita a Activity que já
    // está no topo em vez de criar outra por cima.
    val reopenIntent = packageManager.getLaunchIntentForPackage(packageName)?.apply {
      addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
    val contentPending = reopenIntent?.let {
      PendingIntent.getActivity(
        this,
        REQUEST_OPEN,
        it,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
      )
    }

    val notification = NotificationCompat.Builder(this, CHANNEL_ID)
      .setSmallIcon(CallNotifier.smallIcon(this))
      .setContentTitle(getString(R.string.papo_call_ongoing))
      .setContentText(name.ifEmpty { getString(if (isVideo) R.string.papo_call_video else R.string.papo_call_voice) })
      .setCategory(NotificationCompat.CATEGORY_CALL)
      .setOngoing(true)
      .setContentIntent(contentPending)
      // Botão persistente de desligar.
      .addAction(
        R.drawable.papo_call_end,
        getString(R.string.papo_call_hangup),
        CallPip.actionIntent(this, CallPip.ACTION_HANGUP),
      )
      .build()

    // Microphone is always requested and camera only for video. Every type passed must also be
    // declared for this service in the manifest.
    val type = (if (isVideo) ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA else 0) or
      ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE

    try {
      // After a foreground-service start, startForeground must be called promptly or the system
      // fails the app. The fallback below still makes that call when the call types are refused.
      ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, type)
    } catch (e: Exception) {
      // O sistema pode recusar o serviço com tipo microfone/câmera (por exemplo, sem a permissão
      // necessária no momento).
      Log.w(TAG, "chamada em segundo plano recusada", e)
      // Tenta ao menos mostrar o aviso fixo com outro tipo antes de encerrar o serviço.
      try {
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
      } catch (e2: Exception) {
        Log.w(TAG, "aviso de chamada recusado", e2)
      }
      // Runs even if the fallback succeeded, so the notice only shows briefly.
      stopSelf()
    }
    // START_NOT_STICKY: se o sistema matar o processo, não faz sentido recriar o serviço sozinho.
    return START_NOT_STICKY
  }

  override fun onTaskRemoved(rootIntent: Intent?) {
    // Tirou o app da lista de recentes: encerra o serviço.
    stopSelf()
    super.onTaskRemoved(rootIntent)
  }

  private fun ensureChannel() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // A channel's sound and importance cannot be changed once it exists. Different settings need a
    // new CHANNEL_ID.
    if (nm.getNotificationChannel(CHANNEL_ID) == null) {
      val channel = NotificationChannel(
        CHANNEL_ID,
        getString(R.string.papo_call_ongoing),
        NotificationManager.IMPORTANCE_LOW,
      ).apply {
        setShowBadge(false)
        setSound(null, null)
      }
      nm.createNotificationChannel(channel)
    }
  }

  companion object {
    private const val CHANNEL_ID = "ongoing-call-v1"
    /**
     * The same id on every start, so repeated starts update one notification instead of adding
     * more.
     */
    private const val NOTIFICATION_ID = 7301
    private const val REQUEST_OPEN = 7302
    private const val EXTRA_VIDEO = "papo.video"
    private const val EXTRA_NAME = "papo.name"
    private const val TAG = "papo-call"

    fun intent(ctx: Context, video: Boolean, name: String): Intent =
      Intent(ctx, CallForegroundService::class.java)
        .putExtra(EXTRA_VIDEO, video)
        .putExtra(EXTRA_NAME, name)
  }
}
