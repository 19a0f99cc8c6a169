// Stand-in for Expo's module runtime (a host program): the base class of a native module.
package expo.modules.kotlin.modules

import expo.modules.kotlin.AppContext

abstract class Module {
  lateinit var appContext: AppContext
  internal var definitionData: ModuleDefinitionData? = null
  internal val observed = HashSet<String>()

  abstract fun definition(): ModuleDefinitionData

  /** Reaches the host's listener only while the host observes [name]. */
  fun sendEvent(name: String, body: Map<String, Any?> = emptyMap()) {
    if (name !in observed) return
    appContext.eventListener?.invoke(definitionData?.name ?: javaClass.simpleName, name, body)
  }
}
