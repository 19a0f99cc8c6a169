package com.papo.chat

import android.content.Intent
import android.os.Bundle
import com.facebook.react.ReactActivity
import expo.modules.papocall.AlarmRinger
import expo.modules.papocall.CallNotifier

/** A Activity de entrada: as notificações de chamada e de alarme a abrem com seus extras. */
class MainActivity : ReactActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // sobe o host do React (criado no primeiro uso)
    (application as MainApplication).reactHost.start()
    handleIntent(intent)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    setIntent(intent)
    handleIntent(intent)
  }

  private fun handleIntent(intent: Intent?) {
    CallNotifier.handleIntent(this, intent)
    AlarmRinger.handleIntent(this, intent)
  }
}
