// Stand-in for Expo's module runtime (a host program): the definition builder a module fills,
// and what a host reads of it. JavaScript numbers arrive as Double and are narrowed to the
// parameter's type; a Promise parameter receives the host's promise.
@file:Suppress("FunctionName")

package expo.modules.kotlin.modules

import android.os.Handler
import android.os.Looper
import expo.modules.kotlin.Promise
import expo.modules.kotlin.functions.Queues

fun ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
  ModuleDefinitionBuilder().apply(block).build()

class ModuleDefinitionData(
  val name: String,
  val events: List<String>,
  val functions: Map<String, FunctionDefinition>,
  val onStartObserving: Map<String, () -> Unit>,
  val onStopObserving: Map<String, () -> Unit>,
  val onUserLeavesActivity: List<() -> Unit>,
) {
  fun function(name: String): FunctionDefinition =
    functions[name] ?: throw IllegalArgumentException("Função desconhecida: ${this.name}.$name")
}

class FunctionDefinition(
  val name: String,
  private val types: Array<Class<*>>,
  private val async: Boolean,
  private val body: (Array<Any?>) -> Any?,
) {
  private var queue = Queues.DEFAULT

  fun runOnQueue(queue: Queues): FunctionDefinition {
    this.queue = queue
    return this
  }

  fun call(args: List<Any?>, promise: Promise?): Any? {
    val given = args.iterator()
    // Missing arguments become null here, whereas Expo rejects a call that passes fewer arguments
    // than the function requires.
    val values = Array(types.size) { i ->
      if (types[i] == Promise::class.java) promise else convert(if (given.hasNext()) given.next() else null, types[i])
    }
    if (!async) return body(values)
    val run = Runnable {
      try {
        val result = body(values)
        // Without a Promise parameter the function's value settles the promise.
        if (types.none { it == Promise::class.java }) promise?.resolve(result)
      } catch (e: Exception) {
        promise?.reject("ERR_UNEXPECTED", e.message, e)
      }
    }
    // With the default queue the body runs at once on the caller's thread here, unlike Expo, which
    // runs async functions on its own background queue.
    if (queue == Queues.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
      Handler(Looper.getMainLooper()).post(run)
    } else {
      run.run()
    }
    return null
  }

  /**
   * Values that are not numbers pass through unconverted in this stub, while Expo's type
   * converters check each argument and reject a mismatch.
   */
  private fun convert(value: Any?, type: Class<*>): Any? =
    if (value !is Number) value
    else when (type) {
      Int::class.java, Integer::class.java -> value.toInt()
      Long::class.java, java.lang.Long::class.java -> value.toLong()
      Float::class.java, java.lang.Float::class.java -> value.toFloat()
      Double::class.java, java.lang.Double::class.java -> value.toDouble()
      else -> value
    }
}

class ModuleDefinitionBuilder {
  private var name = ""
  private val events = ArrayList<String>()
  private val functions = LinkedHashMap<String, FunctionDefinition>()
  private val startObserving = HashMap<String, () -> Unit>()
  private val stopObserving = HashMap<String, () -> Unit>()
  private val userLeaves = ArrayList<() -> Unit>()

  fun Name(name: String) {
    this.name = name
  }

  fun Events(vararg names: String) {
    events.addAll(names)
  }

  fun OnStartObserving(event: String, body: () -> Unit) {
    startObserving[event] = body
  }

  fun OnStopObserving(event: String, body: () -> Unit) {
    stopObserving[event] = body
  }

  fun OnUserLeavesActivity(body: () -> Unit) {
    userLeaves.add(body)
  }

  fun addFunction(name: String, types: Array<Class<*>>, async: Boolean, body: (Array<Any?>) -> Any?): FunctionDefinition =
    FunctionDefinition(name, types, async, body).also { functions[name] = it }

  fun build() = ModuleDefinitionData(name, events, functions, startObserving, stopObserving, userLeaves)

  fun Function(name: String, body: () -> Any?) = addFunction(name, arrayOf(), false) { body() }

  inline fun <reified R, reified P0> Function(name: String, crossinline body: (P0) -> R) =
    addFunction(name, arrayOf(P0::class.java), false) { body(it[0] as P0) }

  inline fun <reified R, reified P0, reified P1> Function(name: String, crossinline body: (P0, P1) -> R) =
    addFunction(name, arrayOf(P0::class.java, P1::class.java), false) { body(it[0] as P0, it[1] as P1) }

  inline fun <reified R, reified P0, reified P1, reified P2> Function(name: String, crossinline body: (P0, P1, P2) -> R) =
    addFunction(name, arrayOf(P0::class.java, P1::class.java, P2::class.java), false) {
      body(it[0] as P0, it[1] as P1, it[2] as P2)
    }

  inline fun <reified R, reified P0> AsyncFunction(name: String, crossinline body: (P0) -> R) =
    addFunction(name, arrayOf(P0::class.java), true) { body(it[0] as P0) }

  inline fun <reified R, reified P0, reified P1> AsyncFunction(name: String, crossinline body: (P0, P1) -> R) =
    addFunction(name, arrayOf(P0::class.java, P1::class.java), true) { body(it[0] as P0, it[1] as P1) }

  inline fun <reified R, reified P0, reified P1, reified P2> AsyncFunction(name: String, crossinline body: (P0, P1, P2) -> R) =
    addFunction(name, arrayOf(P0::class.java, P1::class.java, P2::class.java), true) {
      body(it[0] as P0, it[1] as P1, it[2] as P2)
    }

  inline fun <reified R, reified P0, reified P1, reified P2, reified P3> AsyncFunction(
    name: String,
    crossinline body: (P0, P1, P2, P3) -> R,
  ) = addFunction(
    name,
    arrayOf(P0::class.java, P1::class.java, P2::class.java, P3::class.java),
    true,
  ) { body(it[0] as P0, it[1] as P1, it[2] as P2, it[3] as P3) }

  inline fun <reified R, reified P0, reified P1, reified P2, reified P3, reified P4> AsyncFunction(
    name: String,
    crossinline body: (P0, P1, P2, P3, P4) -> R,
  ) = addFunction(
    name,
    arrayOf(P0::class.java, P1::class.java, P2::class.java, P3::class.java, P4::class.java),
    true,
  ) { body(it[0] as P0, it[1] as P1, it[2] as P2, it[3] as P3, it[4] as P4) }

  inline fun <reified R, reified P0, reified P1, reified P2, reified P3, reified P4, reified P5> AsyncFunction(
    name: String,
    crossinline body: (P0, P1, P2, P3, P4, P5) -> R,
  ) = addFunction(
    name,
    arrayOf(
      P0::class.java, P1::class.java, P2::class.java,
      P3::class.java, P4::class.java, P5::class.java,
    ),
    true,
  ) { body(it[0] as P0, it[1] as P1, it[2] as P2, it[3] as P3, it[4] as P4, it[5] as P5) }
}
