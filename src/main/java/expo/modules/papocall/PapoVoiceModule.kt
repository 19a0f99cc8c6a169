/*
 * Exposes a JS module named PapoVoice that drives WakeWordService through intents, installs a Vosk
 * model on demand, stores a name list, hands speech to GoogleVoice and checks the overlay
 * permission. Start launches the service in the foreground, while stop, pause and resume only send
 * when WakeWordService.running is true. prepareModel downloads a zip to the cache, extracts it
 * into a staging folder, then swaps it in by rename, serialized on the class lock.
 */
package expo.modules.papocall

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import org.json.JSONArray
import java.io.File
import kotlin.concurrent.thread

class PapoVoiceModule : Module() {

  /**
   * Throws if the React context is gone, and every function below reads it.
   */
  private val ctx: Context get() = requireNotNull(appContext.reactContext)

  private fun send(action: String?) {
    val intent = Intent(ctx, WakeWordService::class.java)
    if (action != null) intent.action = action
    // start precisa de serviço em primeiro plano; as ações de controle vão
    // para o serviço que já está no ar.
    if (action == null) ContextCompat.startForegroundService(ctx, intent)
    else ctx.startService(intent)
  }

  override fun definition() = ModuleDefinition {
    Name("PapoVoice")

    Function("start") { send(null) }
    Function("stop") { if (WakeWordService.running) send(WakeWordService.ACTION_STOP) }
    Function("pause") { if (WakeWordService.running) send(WakeWordService.ACTION_PAUSE) }
    Function("resume") { if (WakeWordService.running) send(WakeWordService.ACTION_RESUME) }
    Function("isRunning") { WakeWordService.running }

    Function("hasVosk") { true }
    Function("modelReady") { WakeWordService.modelDir(ctx).isDirectory }

    AsyncFunction("prepareModel") { url: String, promise: Promise ->
      val dest = WakeWordService.modelDir(ctx)
      // Fast path: an installed model resolves true without starting a thread.
      if (dest.isDirectory) { promise.resolve(true); return@AsyncFunction }
      // o download é rede+zip e roda numa thread própria
      // Um download por vez: o segundo pedido espera o primeiro e encontra o modelo pronto.
      thread(name = "papo-vosk-download") { synchronized(PapoVoiceModule::class.java) {
      // Checked again inside the lock, so a request that waited sees the model the first one just
      // installed.
      if (dest.isDirectory) { promise.resolve(true); return@thread }
      // The staging folder becomes dest's parent, so the archive must hold a top-level folder
      // named like dest, or the promise resolves false.
      val parent = dest.parentFile!!
      val zip = File(ctx.cacheDir, "vosk-pt.zip")
      try {
        (java.net.URL(url).openConnection() as java.net.HttpURLConnection).apply {
          connectTimeout = 20000
          readTimeout = 60000
        }.inputStream.use { input -> zip.outputStream().use { input.copyTo(it) } }
        // extrai numa staging e só troca o modelo por rename no fim
        val staging = File(ctx.filesDir, "vosk-pt-staging")
        staging.deleteRecursively()
        staging.mkdirs()
        java.util.zip.ZipInputStream(zip.inputStream()).use { entries ->
          var entry = entries.nextEntry
          while (entry != null) {
            val out = File(staging, entry.name)
            // o zip não pode apontar para fora da staging (zip slip)
            if (!out.canonicalPath.startsWith("${staging.canonicalPath}${File.separator}")) throw SecurityException("zip inválido")
            if (entry.isDirectory) out.mkdirs()
            else {
              out.parentFile?.mkdirs()
              out.outputStream().use { entries.copyTo(it) }
            }
            entry = entries.nextEntry
          }
        }
        // The old folder is removed before the rename; if the rename fails, check throws and the
        // promise is rejected.
        parent.deleteRecursively()
        check(staging.renameTo(parent)) { "não deu para guardar o modelo" }
        promise.resolve(dest.isDirectory)
      } catch (e: Exception) {
        promise.reject("ERR_VOSK_MODEL", e.message, e)
      } finally {
        // Runs on success and failure alike, so the cached zip never outlives the call.
        zip.delete()
      }
      } }
    }

    Function("setNames") { names: List<String> ->
      ctx.getSharedPreferences("papo_voice", Context.MODE_PRIVATE).edit()
        .putString("names", JSONArray(names.take(200)).toString()).apply()
    }

    // --- voz do Google ---
    Function("hasGoogleVoice") { GoogleVoice.installed(ctx) }

    AsyncFunction("speakGoogle") { text: String, rate: Double, voice: String, pitch: Double, promise: Promise ->
      GoogleVoice.speak(ctx, text, rate.toFloat(), voice, pitch.toFloat()) { ok -> promise.resolve(ok) }
    }

    AsyncFunction("googleVoices") { promise: Promise ->
      GoogleVoice.voices(ctx) { list -> promise.resolve(list) }
    }

    Function("stopGoogle") { GoogleVoice.stop() }

    Function("canOpenFromBackground") {
      // Returns true on every version below Android 10; from 10 on it follows the overlay
      // permission.
      Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || android.provider.Settings.canDrawOverlays(ctx)
    }

    Function("openOverlaySettings") {
      // NEW_TASK is needed because ctx is not an Activity.
      ctx.startActivity(
        Intent(
          android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
          android.net.Uri.parse("package:${ctx.packageName}")
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      )
    }
  }
}
