/*
 * Exposes three asynchronous functions to JavaScript under the module name PapoExtras: on-device
 * language identification and translation via ML Kit, and sharing a file with accompanying text
 * through an Android send intent. Each ML Kit call creates its own client and closes it once its
 * promise settles, so no client state survives between calls. Sharing turns a file path into a
 * FileProvider content URI, tries the requested app first and falls back to the system chooser,
 * with startIntent deciding whether a new task flag is needed.
 */
package expo.modules.papocall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import java.io.File

class PapoExtrasModule : Module() {
  
  override fun definition() = ModuleDefinition {
    Name("PapoExtras")

    // ── Detecção de Idioma (ML Kit On-Device) ─────────────────────────────
    AsyncFunction("identifyLanguage") { text: String, promise: Promise ->
      val languageIdentifier = LanguageIdentification.getClient()
      // Resolves with the language code ML Kit reports for the text; the client is closed in both
      // outcomes so each call releases its own identifier.
      languageIdentifier.identifyLanguage(text)
        .addOnSuccessListener { languageCode ->
          promise.resolve(languageCode)
          languageIdentifier.close()
        }
        .addOnFailureListener { e ->
          promise.reject("ERR_LANGUAGE_ID", e.message, e)
          languageIdentifier.close()
        }
    }

    // ── Tradução (ML Kit On-Device) ───────────────────────────────────────
    AsyncFunction("translate") { 
        text: String, sourceCode: String, targetCode: String, promise: Promise 
    ->
        val sourceLang = TranslateLanguage.fromLanguageTag(sourceCode)
        val targetLang = TranslateLanguage.fromLanguageTag(targetCode)
        
        // fromLanguageTag yields null for a tag ML Kit cannot translate, so an unsupported source
        // or target rejects before any model download starts.
        if (sourceLang == null || targetLang == null) {
            promise.reject("ERR_LANGUAGE", "Sem tradução de $sourceCode para $targetCode", null)
            return@AsyncFunction
        }

        val options = TranslatorOptions.Builder()
            .setSourceLanguage(sourceLang)
            .setTargetLanguage(targetLang)
            .build()

        val translator = Translation.getClient(options)
        
        // Garante o download do modelo no dispositivo
        val conditions = DownloadConditions.Builder().build()
        // Translation is chained after the download task, so the first request for a language pair
        // may wait on the model download before translating.
        translator.downloadModelIfNeeded(conditions)
            .continueWithTask {
                translator.translate(text)
            }
            .addOnSuccessListener { translatedText ->
                promise.resolve(translatedText)
                translator.close() // fecha o client
            }
            .addOnFailureListener { e ->
                promise.reject("ERR_TRANSLATE", e.message, e)
                translator.close()
            }
    }

    // ── Compartilhamento de arquivo com texto ─────────────────────────────
    AsyncFunction("shareWithText") { 
        filePath: String, 
        mimeType: String, 
        text: String, 
        packageName: String?, 
        targetNumber: String?, 
        promise: Promise
    ->
        val activity = appContext.currentActivity
        // Without a foreground activity the React context is used instead, which forces
        // startIntent to add FLAG_ACTIVITY_NEW_TASK.
        val context = activity ?: appContext.reactContext

        if (context == null) {
            promise.reject("ERR_NO_CONTEXT", "O app não está na tela", null)
            return@AsyncFunction
        }

        try {
            val uri = Uri.parse(filePath)
            val path = uri.path ?: throw IllegalArgumentException("Arquivo inválido")
            val file = File(path)
            // getUriForFile throws IllegalArgumentException when the file lies outside the
            // provider's configured roots, which the outer catch turns into ERR_SHARE.
            val fileUri = FileProvider.getUriForFile(
                context, 
                "${context.packageName}.FileSystemFileProvider", 
                file
            )

            // Tenta abrir primeiro no app indicado, se houver
            if (packageName != null) {
                val waIntent = Intent(Intent.ACTION_SEND).apply {
                    type = mimeType
                    putExtra(Intent.EXTRA_STREAM, fileUri)
                    putExtra(Intent.EXTRA_TEXT, text)
                    // Grants the receiving app read access to the content URI, which it could not
                    // otherwise open.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    setPackage(packageName)
                    
                    // Se tiver target number, monta a JID do WhatsApp só com os dígitos
                    if (targetNumber != null) {
                        // Keeps only digits, so "+55 (11) 98765-4321" becomes "5511987654321"
                        // before the suffix is appended.
                        val cleanNumber = targetNumber.filter { it.isDigit() }
                        putExtra("jid", "$cleanNumber@s.whatsapp.net")
                    }
                }

                // An uninstalled target app throws ActivityNotFoundException and falls through to
                // the chooser; any other exception goes to the outer catch instead.
                try {
                    startIntent(activity, context, waIntent)
                    promise.resolve(true)
                    return@AsyncFunction
                } catch (e: android.content.ActivityNotFoundException) {
                    // Target app not installed — fall through to the system chooser
                }
            }

            // Abre o Sheet Genérico do Android
            val chooserIntent = Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
                type = mimeType
                putExtra(Intent.EXTRA_STREAM, fileUri)
                putExtra(Intent.EXTRA_TEXT, text)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }, null)

            startIntent(activity, context, chooserIntent)
            // Resolves true as soon as the chooser is launched, not when the user finishes
            // sharing.
            promise.resolve(true)

        } catch (e: Exception) {
            promise.reject("ERR_SHARE", e.message, e)
        }
    }
  }

  private fun startIntent(activity: Activity?, context: Context, intent: Intent) {
    // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, otherwise
    // startActivity throws.
    if (activity == null) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
  }
}
