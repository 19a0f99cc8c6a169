/*
 * Starts the app's launch activity under Robolectric and puts a module host over it, so tests can
 * call a module's functions and read the events it sends. The order of the fields matters: the
 * activity is set up first, the React context is resumed with it, and only then are the modules
 * registered. The init block then attaches the event listener and forwards the activity's
 * user-leave hint to the host. Settled is a promise that keeps a single outcome.
 */
package expo.modules.papocall

import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import com.papo.chat.MainActivity
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's launch activity with a module host over it, as the app joins them. */
class TestHost(vararg modules: Module) {
  val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
  val activity: MainActivity = controller.get()
  val reactContext = ReactApplicationContext(RuntimeEnvironment.getApplication()).also { it.onHostResume(activity) }
  val appContext = AppContext(reactContext)
  val events = ArrayList<Pair<String, Map<String, Any?>>>()
  /**
   * Keeps what register returns for each module; call, callAsync and observe use only the first,
   * so at least one module must be passed.
   */
  private val names = modules.map { appContext.register(it) }

  init {
    appContext.eventListener = { _, event, body -> events.add(event to body) }
    activity.userLeaveListeners.add(Runnable { appContext.onUserLeavesActivity() })
  }

  /**
   * Drains the main looper after the call, so work the call posted has run before the test
   * asserts.
   */
  fun call(function: String, vararg args: Any?): Any? = appContext.call(names[0], function, args.toList()).also { idle() }

  fun callAsync(function: String, vararg args: Any?): Settled =
    Settled().also { appContext.call(names[0], function, args.toList(), it); idle() }

  fun observe(event: String) = appContext.startObserving(names[0], event)

  fun idle() = shadowOf(Looper.getMainLooper()).idle()
}

class Settled : Promise {
  var settled = false
  var value: Any? = null
  var code: String? = null

  override fun resolve(value: Any?) {
    check(!settled) { "settled twice" }
    settled = true
    this.value = value
  }

  /**
   * Keeps only the code; the message and cause are dropped, and value stays null.
   */
  override fun reject(code: String, message: String?, cause: Throwable?) {
    check(!settled) { "settled twice" }
    settled = true
    this.code = code
  }
}
