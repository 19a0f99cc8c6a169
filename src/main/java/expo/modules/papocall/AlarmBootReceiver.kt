package expo.modules.papocall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * Depois que o aparelho reinicia, os alarmes no android somem. Esse receiver
 * garante que eles voltem a tocar por conta propria, a partir do que o app
 * deixou salvo em disco. Quem dispara e o proprio despertador do sistema,
 * entao nada depende do javascript ser acordado.
 */
class AlarmBootReceiver : BroadcastReceiver() {
    /**
     * A failure is only logged, so the receiver never crashes at boot. Entries not reached stay on
     * disk.
     */
    override fun onReceive(context: Context, intent: Intent) {
        try {
            AlarmRinger.rearmAll(context.applicationContext)
        } catch (e: Exception) {
            Log.w("papo-alarm", "refazer alarmes", e)
        }
    }
}
