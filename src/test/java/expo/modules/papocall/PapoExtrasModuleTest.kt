/*
 * Robolectric tests of the extras module's asynchronous calls: language identification,
 * translation, and sharing a file with text. Sharing is checked against an activity installed in
 * the shadow package manager, then against the chooser fallback. It is also checked with a file
 * outside the shared folders and with a module registered in an AppContext built with null.
 */
package expo.modules.papocall

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.core.content.FileProvider
import com.google.mlkit.nl.translate.Translation
import expo.modules.kotlin.AppContext
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PapoExtrasModuleTest {
  private val host = TestHost(PapoExtrasModule())

  // FileProvider guarda as pastas do primeiro teste, e cada teste tem outra pasta de dados.
  @Before
  fun forgetProviderRoots() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

  /**
   * Writes a small file in the activity's cache dir, which the provider maps under /cache/ in the
   * shared URI.
   */
  private fun sharedFile() = File(host.activity.cacheDir, "foto.jpg").apply { writeText("jpg") }

  // Só resolvem as activities instaladas aqui; as outras dão ActivityNotFoundException.
  private fun install(app: ComponentName, filter: IntentFilter) {
    val pm = shadowOf(host.activity.packageManager)
    pm.addActivityIfNotPresent(app)
    // The filter gets CATEGORY_DEFAULT because implicit activity intents carry that category and
    // only match filters that list it.
    pm.addIntentFilterForActivity(app, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
    shadowOf(host.activity.application).checkActivities(true)
  }

  /**
   * Shares with the text Olha, a phone number and an optional target package; callAsync returns
   * the settled result.
   */
  private fun share(path: String, pkg: String?) = host.callAsync("shareWithText", path, "image/jpeg", "Olha", pkg, "+55 (11) 91234-5678")

  @Test
  fun identifyLanguageGivesPortugueseAndEnglish() {
    assertEquals("pt", host.callAsync("identifyLanguage", "Bom dia, como você está? Vamos almoçar juntos amanhã na praia.").value)
    assertEquals("en", host.callAsync("identifyLanguage", "Good morning, how are you? Let's have lunch together tomorrow at the beach.").value)
  }

  @Test
  fun translateResolvesThroughTheChainAndClosesTheTranslator() {
    val result = host.callAsync("translate", "Bom dia", "pt", "en")
    // The translation comes back as the input here, and no translator client is left open
    // afterwards; an unknown target code rejects with ERR_LANGUAGE.
    assertEquals("Bom dia", result.value)
    assertTrue(Translation.openClients.isEmpty())
    assertEquals("ERR_LANGUAGE", host.callAsync("translate", "Bom dia", "pt", "xx").code)
  }

  @Test
  fun shareSendsTheFileToTheInstalledApp() {
    val app = ComponentName("com.example.mensageiro", "com.example.mensageiro.Compartilhar")
    install(app, IntentFilter(Intent.ACTION_SEND, "image/jpeg"))
    assertEquals(true, share(sharedFile().path, app.packageName).value)
    val sent = shadowOf(host.activity).nextStartedActivity
    assertEquals(app.packageName, sent.`package`)
    // The file goes out as a content URI with read permission granted.
    assertEquals("content://com.papo.chat.FileSystemFileProvider/cache/foto.jpg", sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
    assertTrue(sent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    assertEquals("Olha", sent.getStringExtra(Intent.EXTRA_TEXT))
    // The jid extra is built from the phone number's digits followed by a fixed suffix.
    assertEquals("5511912345678@s.whatsapp.net", sent.getStringExtra("jid"))
  }

  @Test
  fun shareFallsBackToTheChooserAndRejectsBadFilesAndNoContext() {
    install(ComponentName("android", "com.android.internal.app.ChooserActivity"), IntentFilter(Intent.ACTION_CHOOSER))
    // A target package that is not installed falls back to the chooser, and a path outside the
    // cache rejects with ERR_SHARE.
    assertEquals(true, share(sharedFile().path, "com.example.ausente").value)
    assertEquals(Intent.ACTION_CHOOSER, shadowOf(host.activity).nextStartedActivity.action)
    assertEquals("ERR_SHARE", share("/etc/hosts", null).code)
    val settled = Settled()
    // A module registered in an AppContext built with null settles with ERR_NO_CONTEXT.
    AppContext(null).run { call(register(PapoExtrasModule()), "shareWithText", listOf(sharedFile().path, "image/jpeg", "", null, null), settled) }
    assertEquals("ERR_NO_CONTEXT", settled.code)
  }
}
