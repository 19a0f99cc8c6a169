package expo.modules.papocall

import android.content.Context
import android.content.pm.PackageManager
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

/** Fala pelo TextToSpeech com o motor do Google. */
object GoogleVoice {
  private const val ENGINE = "com.google.android.tts"

  // o motor aberto por último; stop e notifyVoices usam este
  private var tts: TextToSpeech? = null

  fun installed(ctx: Context): Boolean = try {
    ctx.packageManager.getPackageInfo(ENGINE, 0)
    true
  } catch (e: PackageManager.NameNotFoundException) {
    false
  }

  /** Opens Google's engine; [ready] gets it once it has started, or null when it cannot start. */
  private fun open(ctx: Context, ready: (TextToSpeech?) -> Unit) {
    var engine: TextToSpeech? = null
    engine = TextToSpeech(ctx.applicationContext, { status ->
      if (status == TextToSpeech.SUCCESS && engine != null) {
        tts = engine
        ready(engine)
      } else {
        engine?.shutdown()
        ready(null)
      }
    }, ENGINE)
  }

  fun speak(ctx: Context, text: String, rate: Float, voice: String, pitch: Float, done: (Boolean) -> Unit) {
    open(ctx) { engine ->
      if (engine == null) return@open done(false)
      // Voices are chosen by name; an unknown name keeps the engine's default voice.
      engine.voices?.firstOrNull { it.name == voice }?.let { engine.voice = it }
      engine.setSpeechRate(rate)
      engine.setPitch(pitch)
      engine.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {}

        override fun onDone(utteranceId: String?) = finish(true)

        @Deprecated("Deprecated in Java")
        override fun onError(utteranceId: String?) = finish(false)

        // interrompida por stop()
        override fun onStop(utteranceId: String?, interrupted: Boolean) = finish(false)

        fun finish(ok: Boolean) {
          engine.shutdown()
          done(ok)
        }
      })
      if (engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, "papo-google") != TextToSpeech.SUCCESS) {
        engine.shutdown()
        done(false)
      }
    }
  }

  fun voices(ctx: Context, cb: (List<Map<String, Any?>>) -> Unit) {
    open(ctx) { engine ->
      if (engine == null) return@open cb(emptyList())
      notifyVoices(cb)
      engine.shutdown()
    }
  }

  /** Hands [cb] the voices of the engine opened last: name, language and whether a network is needed. */
  @JvmStatic
  fun notifyVoices(cb: (List<Map<String, Any?>>) -> Unit): Any {
    cb(tts?.voices.orEmpty().map {
      mapOf("name" to it.name, "language" to it.locale.toLanguageTag(), "network" to it.isNetworkConnectionRequired)
    })
    return Unit
  }

  fun stop() {
    tts?.stop()
  }
}
