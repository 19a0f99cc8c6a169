package expo.modules.papocall

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import org.json.JSONArray
import org.json.JSONObject
import org.vosk.Model
import org.vosk.Recognizer
import org.vosk.android.RecognitionListener
import org.vosk.android.SpeechService
import java.io.File
import java.io.IOException

/**
 * Ouve, em primeiro plano, os nomes salvos por setNames (Vosk, modelo pequeno em português) e abre
 * o app quando escuta um deles.
 */
class WakeWordService : Service(), RecognitionListener {

  private var model: Model? = null
  private var recognizer: Recognizer? = null
  private var speech: SpeechService? = null
  private var names: List<String> = emptyList()

  override fun onBind(intent: Intent?): IBinder? = null

  override fun onCreate() {
    super.onCreate()
    running = true
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    when (intent?.action) {
      ACTION_STOP -> stopSelf()
      ACTION_PAUSE -> speech?.setPause(true)
      ACTION_RESUME -> speech?.setPause(false)
      else -> if (foreground()) listen()
    }
    return START_NOT_STICKY
  }

  private fun foreground(): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      nm.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Chamado por voz", NotificationManager.IMPORTANCE_LOW))
    }
    val notification = NotificationCompat.Builder(this, CHANNEL_ID)
      .setSmallIcon(CallNotifier.smallIcon(this))
      .setContentTitle("Ouvindo seu chamado")
      .setContentText("Diga um nome para abrir o Papo")
      .setOngoing(true)
      .build()
    return try {
      ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
      true
    } catch (e: Exception) {
      // sem permissão de microfone o sistema recusa o serviço
      stopSelf()
      false
    }
  }

  private fun listen() {
    if (speech != null) return
    val saved = getSharedPreferences("papo_voice", Context.MODE_PRIVATE).getString("names", null) ?: "[]"
    val list = JSONArray(saved)
    names = (0 until list.length()).map { list.getString(it) }
    try {
      val m = Model(modelDir(this).path).also { model = it }
      // o modelo só conhece palavras minúsculas; "[unk]" takes any other speech, so it is not
      // forced onto a name.
      val rec = Recognizer(m, SAMPLE_RATE, JSONArray(names.map { it.lowercase() }).put("[unk]").toString()).also { recognizer = it }
      speech = SpeechService(rec, SAMPLE_RATE).also { it.startListening(this) }
    } catch (e: IOException) {
      // sem modelo ou sem microfone não há o que ouvir
      stopSelf()
    }
  }

  override fun onResult(hypothesis: String) {
    val text = " ${JSONObject(hypothesis).optString("text")} "
    val heard = names.firstOrNull { it.isNotBlank() && text.contains(" ${it.lowercase()} ") } ?: return
    val launch = packageManager.getLaunchIntentForPackage(packageName) ?: return
    startActivity(
      launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra(EXTRA_HEARD, heard)
    )
  }

  // só um resultado completo chama o app; o parcial, o fim da escuta e o tempo esgotado não
  override fun onPartialResult(hypothesis: String) {}

  override fun onFinalResult(hypothesis: String) {}

  override fun onError(exception: Exception) {
    stopSelf()
  }

  override fun onTimeout() {}

  override fun onDestroy() {
    running = false
    speech?.stop()
    speech?.shutdown()
    recognizer?.close()
    model?.close()
    super.onDestroy()
  }

  companion object {
    const val ACTION_STOP = "papo.voice.STOP"
    const val ACTION_PAUSE = "papo.voice.PAUSE"
    const val ACTION_RESUME = "papo.voice.RESUME"
    /** The name heard, on the intent that opens the app. */
    const val EXTRA_HEARD = "papo.voice.heard"
    private const val CHANNEL_ID = "wake-word-v1"
    private const val NOTIFICATION_ID = 7501
    private const val SAMPLE_RATE = 16000f

    /** True while the service lives. */
    @Volatile
    var running = false
      private set

    /** Vosk's small Portuguese model; prepareModel replaces its parent folder. */
    fun modelDir(ctx: Context) = File(ctx.filesDir, "vosk/vosk-model-small-pt-0.3")
  }
}
