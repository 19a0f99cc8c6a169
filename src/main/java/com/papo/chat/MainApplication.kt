package com.papo.chat

import android.app.Application
import com.facebook.react.runtime.ReactHostImpl
import unnamed.ThunkDispatcher

class MainApplication : Application() {
  /** The React host: built on first use by ThunkDispatcher kind 10, the same one afterwards. */
  val reactHost: ReactHostImpl
    get() = ThunkDispatcher(this, 10).invoke() as ReactHostImpl
}
