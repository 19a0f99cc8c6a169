package expo.modules.papocall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** O despertador do sistema chegou: toca o alarme guardado sob a chave. */
class AlarmFireReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val key = intent.getStringExtra(AlarmRinger.EXTRA_KEY) ?: return
        AlarmRinger.fire(context, key)
    }
}
