// Stand-in for Expo's module runtime (a host program): the context a host gives each module,
// and the calls a host makes on the modules it created over it.
package expo.modules.kotlin

import android.app.Activity
import com.facebook.react.bridge.ReactContext
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinitionData

class AppContext(val reactContext: ReactContext?) {
  /** Receives every event a module sends while that event is observed: module, event, body. */
  var eventListener: ((String, String, Map<String, Any?>) -> Unit)? = null

  private val modules = LinkedHashMap<String, Pair<Module, ModuleDefinitionData>>()

  val currentActivity: Activity?
    get() = reactContext?.currentActivity

  /** Creates the module's definition and keeps it under its name. */
  fun register(module: Module): String {
    module.appContext = this
    val definition = module.definition()
    module.definitionData = definition
    modules[definition.name] = module to definition
    return definition.name
  }

  fun module(name: String): Module = entry(name).first

  private fun entry(name: String) = modules[name] ?: throw IllegalArgumentException("Módulo desconhecido: $name")

  /**
   * Calls a function by name with the JavaScript arguments. A Function's value is returned; an
   * AsyncFunction settles [promise] instead.
   */
  fun call(moduleName: String, functionName: String, args: List<Any?>, promise: Promise? = null): Any? =
    entry(moduleName).second.function(functionName).call(args, promise)

  fun startObserving(moduleName: String, event: String) {
    val (module, definition) = entry(moduleName)
    module.observed.add(event)
    definition.onStartObserving[event]?.invoke()
  }

  fun stopObserving(moduleName: String, event: String) {
    val (module, definition) = entry(moduleName)
    module.observed.remove(event)
    definition.onStopObserving[event]?.invoke()
  }

  /** Runs each module's OnUserLeavesActivity, as the activity's onUserLeaveHint does. */
  fun onUserLeavesActivity() {
    modules.values.forEach { (_, definition) -> definition.onUserLeavesActivity.forEach { it() } }
  }
}
