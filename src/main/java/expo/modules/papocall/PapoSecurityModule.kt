/*
 * Exposes a native Expo module to JavaScript that reports whether the device has a secure lock
 * screen, shows a system prompt accepting weak biometrics or the device PIN/pattern/password,
 * copies text to the clipboard, and toggles FLAG_SECURE on the current window. The authenticate
 * call resolves its promise with true or false and never rejects. A module-wide flag makes a
 * second authenticate call resolve false while a prompt is still open.
 */
package expo.modules.papocall

import android.app.Activity
import android.app.KeyguardManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import android.util.Log
import android.view.WindowManager

import expo.modules.kotlin.Promise
import expo.modules.kotlin.functions.Queues
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

/**
 * Segurança do app:
 *  - FLAG_SECURE: bloqueia screenshot e prévia de app (Recents).
 *  - Trava do aplicativo via biometria/PIN do aparelho.
 * Usa a senha (Keyguard) como blindagem de fallback.
 */
class PapoSecurityModule : Module() {
  /**
   * Set while a prompt is open and cleared only inside finish, so every authenticate path must end
   * through finish or later calls would keep resolving false.
   */
  private var authenticating = false

  /**
   * isDeviceSecure needs API 29 (Q); on older versions or without a React context this yields
   * false, which makes authenticate resolve false too.
   */
  private fun deviceSecure(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
      (appContext.reactContext?.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager)
        ?.isDeviceSecure == true

  override fun definition() = ModuleDefinition {
    Name("PapoSecurity")

    Function("lockAvailable") { deviceSecure() }

    // The block runs on the main queue (runOnQueue below), so the authenticating check and set
    // happen on one thread and the prompt is built on the UI thread.
    AsyncFunction("authenticate") { title: String, subtitle: String, promise: Promise ->
      val activity = appContext.currentActivity
      if (activity == null || authenticating || !deviceSecure()) {
        promise.resolve(false)
        return@AsyncFunction
      }
      authenticating = true
      // Garante que a promise seja resolvida uma única vez
      var done = false
      // Besides settling the promise, finish releases the authenticating flag, so the lock ends
      // exactly when the result is delivered.
      fun finish(success: Boolean) {
        if (!done) {
          done = true
          authenticating = false
          promise.resolve(success)
        }
      }
      try {
        @Suppress("DEPRECATION")
        val prompt = BiometricPrompt.Builder(activity)
          .setTitle(title)
          .setSubtitle(subtitle)
          .also {
            // From API 30 the allowed authenticators are set explicitly; older versions fall back
            // to the deprecated device-credential switch, which is why the deprecation warning is
            // suppressed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
              it.setAllowedAuthenticators(
                BiometricManager.Authenticators.BIOMETRIC_WEAK or
                  BiometricManager.Authenticators.DEVICE_CREDENTIAL
              )
            } else {
              it.setDeviceCredentialAllowed(true)
            }
          }
          .build()

        prompt.authenticate(
          CancellationSignal(),
          activity.mainExecutor,
          object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) =
              finish(true)

            // onAuthenticationFailed is not overridden, so a rejected fingerprint leaves the
            // prompt open for another try; only a terminal error, such as the user cancelling,
            // ends with false.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) =
              finish(false)
          }
        )
      } catch (e: Exception) {
        Log.w("papo-security", "trava do app", e)
        // A builder or prompt exception still resolves false and frees the flag.
        finish(false)
      }
    }.runOnQueue(Queues.MAIN)

    /** Copia texto ao clipboard nativamente. */
    Function("copyText") { text: String ->
      val cm = appContext.reactContext?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
      cm?.setPrimaryClip(ClipData.newPlainText("Fala Aí", text))
      // True means only that a clipboard service was found, not that the clip was confirmed as
      // set.
      cm != null
    }

    Function("setSecureScreen") { enabled: Boolean ->
      val activity: Activity? = appContext.currentActivity
      if (activity != null) {
        // Window flags are changed on the UI thread; with no current activity the call does
        // nothing.
        activity.runOnUiThread {
          if (enabled) activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
          else activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
      }
    }
  }
}
