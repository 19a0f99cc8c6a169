// The example host: plays the JavaScript side. It starts MainApplication and MainActivity under
// Robolectric, creates each module that expo-module.config.json lists on an AppContext over that
// activity, observes their events, and performs the calls in the file named by -Dcalls (one a line:
// `Module.function` then the arguments as a JSON array), printing each return value, each promise's
// settlement and each event sent.
import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import com.papo.chat.MainActivity
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExampleHost {
  @Test
  fun run() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val reactContext = ReactApplicationContext(RuntimeEnvironment.getApplication())
    reactContext.onHostResume(activity)
    val appContext = AppContext(reactContext)
    appContext.eventListener = { module, event, body -> println("event $module.$event ${JSONObject(body)}") }
    activity.userLeaveListeners.add(Runnable { appContext.onUserLeavesActivity() })

    val config = JSONObject(File("expo-module.config.json").readText()).getJSONObject("android").getJSONArray("modules")
    for (i in 0 until config.length()) {
      val module = Class.forName(config.getString(i)).getDeclaredConstructor().newInstance() as Module
      val name = appContext.register(module)
      module.definition().events.forEach { appContext.startObserving(name, it) }
      println("module $name")
    }

    val calls = File(System.getProperty("calls") ?: "example/security.calls")
    for (line in calls.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
      val target = line.substringBefore(' ')
      val args = jsValues(JSONArray(line.substringAfter(' ', "[]"))) as List<Any?>
      val promise = object : Promise {
        override fun resolve(value: Any?) = println("$target resolved ${show(value)}")

        override fun reject(code: String, message: String?, cause: Throwable?) = println("$target rejected $code $message")
      }
      try {
        val value = appContext.call(target.substringBefore('.'), target.substringAfter('.'), args, promise)
        println("$target returned ${show(value)}")
      } catch (e: Exception) {
        println("$target threw $e")
      }
      shadowOf(Looper.getMainLooper()).idle()
    }
  }

  /** JSON as JavaScript hands it over: numbers as Double, arrays as lists, objects as maps. */
  private fun jsValues(value: Any?): Any? = when (value) {
    JSONObject.NULL -> null
    is Number -> value.toDouble()
    is JSONArray -> (0 until value.length()).map { jsValues(value.get(it)) }
    is JSONObject -> value.keys().asSequence().associateWith { jsValues(value.get(it)) }
    else -> value
  }

  private fun show(value: Any?): String = when (value) {
    null, Unit -> "undefined"
    is Map<*, *> -> JSONObject(value).toString()
    is List<*> -> JSONArray(value).toString()
    else -> JSONObject.quote(value.toString()).takeIf { value is String } ?: value.toString()
  }
}
