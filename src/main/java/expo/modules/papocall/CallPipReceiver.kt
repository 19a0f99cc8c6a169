package expo.modules.papocall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Recebe os botões da janela flutuante e da notificação da chamada (mutar/desligar). */
class CallPipReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    val action = intent.action ?: return
    CallPip.actionListeners.forEach { it(action) }
  }
}
