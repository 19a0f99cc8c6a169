package expo.modules.papocall

import android.content.Context
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import org.json.JSONObject

/** Entrega ao JS os alarmes do AlarmRinger e o aviso de quando um toca. */
class PapoAlarmModule : Module() {
    private var listener: ((AlarmHit) -> Unit)? = null

    private val context: Context
        get() = appContext.reactContext!!

    override fun definition() = ModuleDefinition {
        Name("PapoAlarm")
        Events("onAlarm")

        // Repassa ao JS cada alarme que toca enquanto houver quem ouça.
        OnStartObserving("onAlarm") {
            val ref = java.lang.ref.WeakReference(this@PapoAlarmModule)
            val l: (AlarmHit) -> Unit = { hit -> ref.get()?.sendEvent("onAlarm", mapOf("alarmId" to hit.alarmId, "at" to hit.at)) }
            AlarmRinger.listeners.add(l)
            listener = l
        }
        OnStopObserving("onAlarm") {
            listener?.let { AlarmRinger.listeners.remove(it) }
            listener = null
        }

        // The payload is stored as JSON, which AlarmService reads back when the alarm rings.
        Function("schedule") { key: String, at: Long, payload: Map<String, Any?> ->
            AlarmRinger.schedule(context, key, at, JSONObject(payload).toString())
        }

        Function("cancel") { key: String ->
            AlarmRinger.cancel(context, key)
        }

        Function("canScheduleExact") {
            AlarmRinger.canExact(context)
        }

        Function("stopRinging") {
            AlarmRinger.stopRinging(context)
        }

        Function("isRinging") {
            AlarmService.ringing
        }

        // Returns null when no alarm is pending.
        Function("consumePendingAlarm") {
            AlarmRinger.consume()?.let { mapOf("alarmId" to it.alarmId, "at" to it.at) }
        }
    }
}
