/*
 * Robolectric tests of the voice module. A wake-word service listens for saved names through a
 * speech recognizer and opens the app with the name heard. Other cases install a model from a zip
 * served on a loopback HTTP server and cap the saved names. Text to speech goes through a system
 * engine, and the overlay permission is checked with its settings screen. The service is driven by
 * hand from started intents, and each test tears down the service, the server and the speech
 * shadow afterwards.
 */
package expo.modules.papocall

import android.content.Context
import android.content.pm.PackageInfo
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowTextToSpeech
import org.vosk.android.SpeechService
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class PapoVoiceModuleTest {
  private val host = TestHost(PapoVoiceModule())
  private val app = shadowOf(RuntimeEnvironment.getApplication())
  /**
   * Kept across deliver calls so later commands reach the same service; null once it has stopped.
   */
  private var service: ServiceController<WakeWordService>? = null
  private var server: HttpServer? = null

  @After
  fun reset() {
    service?.destroy()
    server?.stop(0)
    ShadowTextToSpeech.reset()
  }

  /** Plays the system: hands each started intent to the service, and ends it once it stops itself. */
  private fun deliver() {
    // Loops until no started intent is left. A service is built only when none is running, and one
    // that stopped itself is destroyed and forgotten so the next start builds a new one.
    while (true) {
      val intent = app.nextStartedService ?: return
      val c = service ?: Robolectric.buildService(WakeWordService::class.java, intent).create().also { service = it }
      c.withIntent(intent).startCommand(0, 1)
      if (shadowOf(c.get()).isStoppedBySelf) c.destroy().also { service = null }
    }
  }

  /**
   * The name in the started activity's extra, or null when no activity was started.
   */
  private fun heard(): String? = app.nextStartedActivity?.getStringExtra(WakeWordService.EXTRA_HEARD)

  @Test
  fun wakeWordListensForTheSavedNamesAndOpensTheAppWithTheNameHeard() {
    // An empty model folder lets start proceed; without one the service ends, as the next test
    // shows.
    WakeWordService.modelDir(host.activity).mkdirs()
    host.call("setNames", listOf("Maria", "João"))
    host.call("start")
    deliver()
    assertEquals(true, host.call("isRunning"))
    assertNotNull(shadowOf(service!!.get()).lastForegroundNotification)
    val mic = SpeechService.last
    // The grammar is the lowercased names plus an [unk] entry.
    assertEquals("[\"maria\",\"joão\",\"[unk]\"]", mic.recognizer.grammar)
    mic.hear("oi joão")
    // A phrase that contains a name reports that name as it was saved, with its original case.
    assertEquals("João", heard())
    host.call("pause")
    deliver()
    mic.hear("maria")
    // While paused nothing is reported; resume brings reporting back.
    assertNull(heard())
    host.call("resume")
    deliver()
    mic.hear("maria")
    assertEquals("Maria", heard())
    host.call("stop")
    deliver()
    assertEquals(false, host.call("isRunning"))
  }

  @Test
  fun controlCallsStartNothingWhileNotRunningAndNoModelEndsTheService() {
    listOf("stop", "pause", "resume").forEach { host.call(it) }
    // Control calls while not running start no service.
    assertNull(app.nextStartedService)
    host.call("start")
    deliver()
    // Start without a model folder leaves isRunning false.
    assertEquals(false, host.call("isRunning"))
  }

  private fun serve(vararg entries: String): String {
    val zip = ByteArrayOutputStream().also { bytes ->
      ZipOutputStream(bytes).use { z -> entries.forEach { z.putNextEntry(ZipEntry(it)); z.write(1) } }
    }.toByteArray()
    // Port 0 lets the system pick a free port, which is read back into the URL.
    val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also { server = it }
    s.createContext("/") { it.sendResponseHeaders(200, zip.size.toLong()); it.responseBody.use { b -> b.write(zip) } }
    s.start()
    return "http://${s.address.hostString}:${s.address.port}/modelo.zip"
  }

  /**
   * Polls up to 500 times at 20 ms, about 10 s, waiting for the download to settle.
   */
  private fun settle(p: Settled) = p.also { repeat(500) { if (!p.settled) Thread.sleep(20) } }

  @Test
  fun prepareModelInstallsTheDownloadedModelFolder() {
    val name = WakeWordService.modelDir(host.activity).name
    assertEquals(false, host.call("modelReady"))
    // The entry sits under a folder named like the model dir, so it unpacks into place and
    // modelReady turns true.
    assertEquals(true, settle(host.callAsync("prepareModel", serve("$name/am/final.mdl"))).value)
    assertEquals(true, host.call("modelReady"))
  }

  @Test
  fun prepareModelRejectsAnEntryOutsideTheFolder() {
    // An entry that climbs out with .. rejects with ERR_VOSK_MODEL and installs nothing.
    val p = settle(host.callAsync("prepareModel", serve("../fora.txt")))
    assertEquals("ERR_VOSK_MODEL", p.code)
    assertEquals(false, host.call("modelReady"))
  }

  @Test
  fun setNamesKeepsTheFirst200() {
    host.call("setNames", List(250) { "n$it" })
    val saved = JSONArray(host.activity.getSharedPreferences("papo_voice", Context.MODE_PRIVATE).getString("names", null))
    // Of 250 names only the first 200 are saved, as a JSON array in the papo_voice preferences;
    // the last one kept is n199.
    assertEquals(200, saved.length())
    assertEquals("n199", saved.getString(199))
  }

  private fun engine() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())

  @Test
  fun googleVoiceSpeaksWithTheChosenVoiceAndListsTheEngineVoices() {
    assertEquals(false, host.call("hasGoogleVoice"))
    shadowOf(host.activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.tts" })
    // hasGoogleVoice turns true only once the engine's package is installed.
    assertEquals(true, host.call("hasGoogleVoice"))
    ShadowTextToSpeech.addVoice(Voice("pt-br-x-afs-network", Locale("pt", "BR"), 400, 200, true, emptySet()))
    val spoken = host.callAsync("speakGoogle", "Olá", 1.0, "pt-br-x-afs-network", 1.0)
    // The shadow engine does not initialise by itself, so the test reports success to its init
    // listener.
    engine().onInitListener.onInit(TextToSpeech.SUCCESS)
    host.idle()
    assertEquals(true, spoken.value)
    assertEquals("Olá", engine().lastSpokenText)
    assertEquals("pt-br-x-afs-network", engine().currentVoice.name)
    val voices = host.callAsync("googleVoices")
    engine().onInitListener.onInit(TextToSpeech.SUCCESS)
    // Each voice is listed with its name, language tag and network flag.
    assertEquals(listOf(mapOf("name" to "pt-br-x-afs-network", "language" to "pt-BR", "network" to true)), voices.value)
    host.call("stopGoogle")
    assertEquals(true, engine().isStopped)
  }

  @Test
  fun speakGoogleResolvesFalseWhenTheEngineCannotStart() {
    val spoken = host.callAsync("speakGoogle", "Olá", 1.0, "", 1.0)
    engine().onInitListener.onInit(TextToSpeech.ERROR)
    // An init error resolves the speak call false.
    assertEquals(false, spoken.value)
  }

  @Test
  fun overlayPermissionAndItsSettings() {
    assertEquals(false, host.call("canOpenFromBackground"))
    ShadowSettings.setCanDrawOverlays(true)
    // Opening from the background follows the overlay permission, and its settings screen is
    // opened for this app through a package: URI.
    assertEquals(true, host.call("canOpenFromBackground"))
    host.call("openOverlaySettings")
    val opened = app.nextStartedActivity
    assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.action)
    assertEquals("package:com.papo.chat", opened.dataString)
  }
}
