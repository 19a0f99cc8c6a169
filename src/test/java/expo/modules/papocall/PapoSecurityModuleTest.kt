/*
 * Robolectric tests of the security module. lockAvailable tracks whether the device is secure, and
 * authenticate resolves through the shadow BiometricPrompt session. The clipboard and FLAG_SECURE
 * helpers act on the host activity. The prompt shadow is reset after each test so that an open
 * session cannot carry over.
 */
package expo.modules.papocall

import android.app.KeyguardManager
import android.content.ClipboardManager
import android.content.Context
import android.view.WindowManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt

@RunWith(RobolectricTestRunner::class)
class PapoSecurityModuleTest {
  private val host = TestHost(PapoSecurityModule())

  /**
   * Marks the device as having a screen lock, which lockAvailable reports and authenticate needs.
   */
  private fun secureDevice() =
    shadowOf(host.activity.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)

  @After
  fun reset() = ShadowBiometricPrompt.reset()

  @Test
  fun lockAvailableFollowsTheDeviceLock() {
    assertEquals(false, host.call("lockAvailable"))
    secureDevice()
    assertEquals(true, host.call("lockAvailable"))
  }

  @Test
  fun authenticateResolvesTrueAfterThePromptSucceeds() {
    secureDevice()
    val result = host.callAsync("authenticate", "Papo", "Desbloqueie")
    // The result stays unsettled until the prompt succeeds.
    assertFalse(result.settled)
    ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
    host.idle()
    assertEquals(true, result.value)
  }

  @Test
  fun authenticateResolvesFalseOnErrorCancelNoLockOrWhileAnotherPromptIsOpen() {
    // Without a device lock, authenticate resolves false at once.
    assertEquals(false, host.callAsync("authenticate", "Papo", "").value)
    secureDevice()
    val first = host.callAsync("authenticate", "Papo", "")
    // A second call while the first prompt is open does not stack a prompt.
    assertEquals(false, host.callAsync("authenticate", "Papo", "").value)
    // An error from the open prompt resolves the first call false.
    ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "bloqueado")
    host.idle()
    assertEquals(false, first.value)
    val cancelled = host.callAsync("authenticate", "Papo", "")
    // Cancelling the session resolves false as well.
    ShadowBiometricPrompt.cancelCurrentSession()
    host.idle()
    assertEquals(false, cancelled.value)
  }

  @Test
  fun copyTextPutsTheTextOnTheClipboard() {
    assertEquals(true, host.call("copyText", "olá"))
    val clipboard = host.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    assertEquals("olá", clipboard.primaryClip!!.getItemAt(0).text.toString())
  }

  @Test
  fun setSecureScreenSetsAndClearsFlagSecure() {
    host.call("setSecureScreen", true)
    // Reads only the FLAG_SECURE bit of the window flags, afresh on each call.
    val flags = { host.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE }
    assertTrue(flags() != 0)
    host.call("setSecureScreen", false)
    assertEquals(0, flags())
  }
}
