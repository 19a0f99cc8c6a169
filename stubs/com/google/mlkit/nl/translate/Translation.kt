// Plain stand-in for ML Kit's on-device translation (not served, and no served package holds a
// translation model): the "download" finishes at once and translate hands the text back
// unchanged. Its tasks are real play-services tasks; a closed translator fails them.
package com.google.mlkit.nl.translate

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.model.DownloadConditions
import java.io.Closeable

object Translation {
  /** The translators handed out and not yet closed. */
  val openClients: MutableSet<Translator> = HashSet()

  @JvmStatic
  fun getClient(options: TranslatorOptions) = Translator().also { openClients.add(it) }
}

class Translator internal constructor() : Closeable {
  fun downloadModelIfNeeded(conditions: DownloadConditions): Task<Void?> = ifOpen { null }

  fun translate(text: String): Task<String> = ifOpen { text }

  override fun close() {
    Translation.openClients.remove(this)
  }

  private fun <T> ifOpen(result: () -> T): Task<T> =
    if (this in Translation.openClients) Tasks.forResult(result())
    else Tasks.forException(IllegalStateException("Tradutor fechado"))
}
