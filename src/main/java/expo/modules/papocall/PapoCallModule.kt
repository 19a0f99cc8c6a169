package expo.modules.papocall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class PapoCallModule : Module() {
    private var listener: ((CallAction) -> Unit)? = null
    private var pipActionListener: ((String) -> Unit)? = null
    private var pipEnabled = false
    private var pipMuted = false

    // Última Activity em que o fragment invisível foi anexado.
    private var pipFragmentActivity = java.lang.ref.WeakReference<Activity?>(null)

    // Usado para reavaliar o estado do host depois que a janela flutuante se estabiliza.
    private val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    // Anexa o fragment invisível na Activity atual para detectar a transição da janela
    // flutuante, já que o módulo não é ligado à Activity.
    internal fun attachPipFragment(activity: Activity) {
        val fragmentActivity = activity as? FragmentActivity ?: return
        // Same-instance check, so repeated enables on one Activity never add a second fragment. A
        // new Activity gets its own fragment.
        if (pipFragmentActivity.get() === activity) return
        pipFragmentActivity = java.lang.ref.WeakReference(activity)
        // The fragment lives as long as the Activity. Holding the module only weakly lets the
        // module be released first, and the callback then does nothing.
        val self = java.lang.ref.WeakReference(this)
        val fragment = CallPipFragment { inPip ->
            self.get()?.onPipChanged(activity, inPip)
        }
        fragmentActivity.supportFragmentManager
            .beginTransaction()
            .add(fragment, "papo-call-pip")
            .commitAllowingStateLoss()
    }

    /**
     * Avisa o JS da mudança da janela flutuante e ajusta o estado do host React: na hora ao
     * entrar, e de novo depois de [PIP_SETTLE_MS].
     */
    private fun onPipChanged(activity: Activity, inPip: Boolean) {
        sendEvent("onPipChange", mapOf("inPip" to inPip))
        val reactContext = appContext.reactContext ?: return
        val task = Runnable {
            try {
                val inAndroidPip = CallPip.isInPip(activity)
                val stillResumed = (activity as? FragmentActivity)
                    ?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true
                when {
                    inPip && inAndroidPip -> reactContext.onHostResume(activity)
                    // Pause only when the flag, the window and the lifecycle all agree the app has
                    // left the floating window. This covers a dismissed window, but not one
                    // expanded back to a resumed Activity.
                    !inPip && !inAndroidPip && !stillResumed -> reactContext.onHostPause()
                }
            } catch (e: Exception) {
                // The task runs from the main handler, so a failure is only logged and never
                // reaches the caller.
                Log.w("papo-call", "janela flutuante: estado do app", e)
            }
        }
        // On entering, the host is resumed at once so React keeps running in the floating window.
        // Both directions are checked again after PIP_SETTLE_MS, when the window state has
        // settled.
        if (inPip) {
            task.run()
        }
        mainHandler.postDelayed(task, PIP_SETTLE_MS)
    }

    private companion object {
        /** Espera até reavaliar o estado do host depois de uma mudança da janela flutuante. */
        const val PIP_SETTLE_MS = 500L
    }

    /**
     * Throws if the React context is gone, so every function using it fails instead of returning.
     */
    private val context: Context
        get() = appContext.reactContext!!

    override fun definition() = ModuleDefinition {
        Name("PapoCall")
        Events("onCallAction", "onPipChange", "onPipAction")

        Function("setPipEnabled") { enabled: Boolean, muted: Boolean ->
            pipEnabled = enabled
            pipMuted = muted
            // Configura a janela flutuante na UI thread da Activity atual.
            appContext.currentActivity?.let { activity ->
                activity.runOnUiThread {
                    // Disabling does not detach the fragment. CallPip.configure still receives
                    // enabled=false.
                    if (enabled) attachPipFragment(activity)
                    CallPip.configure(activity, enabled, muted)
                }
            }
        }

        Function("isPipSupported") {
            val activity = appContext.currentActivity ?: return@Function false
            CallPip.isSupported(activity)
        }

        Function("leavePip") {
            // Se estiver na janela flutuante, apenas move a task para o fundo.
            appContext.currentActivity?.let { activity ->
                activity.runOnUiThread {
                    if (CallPip.isInPip(activity)) activity.moveTaskToBack(true)
                }
            }
        }

        OnStartObserving("onPipAction") {
            // Repassa ao JS as ações tocadas na janela flutuante.
            val ref = java.lang.ref.WeakReference(this@PapoCallModule)
            // Any action other than the MUTE string is reported as "hangup".
            val l: (String) -> Unit = { action -> ref.get()?.sendEvent("onPipAction", mapOf("action" to (if (action == CallPip.ACTION_MUTE) "mute" else "hangup"))) }
            CallPip.actionListeners.add(l)
            // Kept so OnStopObserving can remove this exact lambda from the shared set.
            pipActionListener = l
        }

        OnStopObserving("onPipAction") {
            pipActionListener?.let { CallPip.actionListeners.remove(it) }
            pipActionListener = null
        }

        // Abaixo do Android 12, entra na janela flutuante quando o usuário sai do app.
        OnUserLeavesActivity {
            // Only below Android 12 is entry triggered here, on leaving the Activity. It uses the
            // muted flag last passed to setPipEnabled.
            if (pipEnabled && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                appContext.currentActivity?.let { activity ->
                    CallPip.enter(activity, pipMuted)
                }
            }
        }

        // Subscribe the emitter to the call notifier listener set while observed.
        OnStartObserving("onCallAction") {
            val ref = java.lang.ref.WeakReference(this@PapoCallModule)
            val l: (CallAction) -> Unit = { action -> ref.get()?.sendEvent("onCallAction", mapOf("callId" to action.callId, "action" to action.action)) }
            CallNotifier.listeners.add(l)
            // Kept so OnStopObserving can remove this exact lambda from CallNotifier.listeners.
            listener = l
        }
        OnStopObserving("onCallAction") {
            listener?.let { CallNotifier.listeners.remove(it) }
            listener = null
        }

        Function("showIncomingCall") { callId: String, callerName: String, isVideo: Boolean ->
            CallNotifier.show(context, callId, callerName, isVideo)
        }

        // Starts the call foreground service.
        Function("startCallService") { isVideo: Boolean, callerName: String ->
            CallForegroundService.intent(context, isVideo, callerName).let {
                ContextCompat.startForegroundService(context, it)
            }
        }

        Function("stopCallService") {
            context.stopService(Intent(context, CallForegroundService::class.java))
            // Returns Unit, so JS gets no value instead of stopService's Boolean.
            Unit
        }

        Function("cancelIncomingCall") { callId: String ->
            CallNotifier.cancel(context, callId)
        }

        // Returns and consumes the pending call action, if any.
        Function("consumePendingAction") {
            // Returns null when no action is pending.
            CallNotifier.consume()?.let { mapOf("callId" to it.callId, "action" to it.action) }
        }

        // Whether the incoming-call notification may use a full-screen intent.
        Function("canUseFullScreenIntent") {
            CallNotifier.canUseFullScreen(context)
        }

        // Whether the device is locked.
        Function("isLocked") {
            CallNotifier.isLocked(context)
        }

        // Always true on this platform. The bubble's actual state comes from isMessageBubbleOn.
        Function("hasMessageBubble") { true }

        Function("isMessageBubbleOn") {
            MessageBubble.isEnabled(context)
        }

        Function("setMessageBubbleOn") { enabled: Boolean ->
            MessageBubble.setEnabled(context, enabled)
        }

        Function("canDrawOverApps") {
            Settings.canDrawOverlays(context)
        }

        // Opens the app's full-screen intent settings, falling back to the app details page.
        Function("openFullScreenIntentSettings") {
            val intent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    Intent(
                        Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT,
                        Uri.parse("package:" + context.packageName),
                    )
                } else {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
                }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // If the chosen settings screen cannot be opened, the app details page is tried. An
            // error there is not caught.
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
                    .also { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                    .let(context::startActivity)
            }
        }

        // Toggles showing the current Activity over the lock screen.
        Function("setShowOverLockScreen") { enabled: Boolean ->
            appContext.currentActivity?.let { activity ->
                activity.runOnUiThread { CallNotifier.showOverLockScreen(activity, enabled) }
            }
        }
    }
}
