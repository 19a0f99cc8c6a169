// Stand-in for ML Kit's language identification (not served): it hands the text on to the
// served language-detector library and yields the BCP-47 code of the likeliest language, or
// "und" when no language reaches ML Kit's default confidence of 0.5.
package com.google.mlkit.nl.languageid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.optimaize.langdetect.LanguageDetectorBuilder
import com.optimaize.langdetect.ngram.NgramExtractors
import com.optimaize.langdetect.profiles.LanguageProfileReader
import com.optimaize.langdetect.text.CommonTextObjectFactories

object LanguageIdentification {
  @JvmStatic
  fun getClient() = LanguageIdentifier
}

object LanguageIdentifier {
  // Os perfis dos idiomas são lidos uma vez só
  private val detector by lazy {
    LanguageDetectorBuilder.create(NgramExtractors.standard())
      .withProfiles(LanguageProfileReader().readAllBuiltIn())
      .build()
  }
  private val texts = CommonTextObjectFactories.forDetectingShortCleanText()

  /** Runs on the main thread's task executor; the listeners follow there. */
  fun identifyLanguage(text: String): Task<String> = Tasks.call {
    detector.getProbabilities(texts.forText(text))
      .maxByOrNull { it.probability }
      ?.takeIf { it.probability >= 0.5 }
      ?.locale?.toString() ?: "und"
  }

  /** Nothing to release: one detector serves every client. */
  fun close() {}
}
