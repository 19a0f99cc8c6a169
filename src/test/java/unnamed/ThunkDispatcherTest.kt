/*
 * Tests ThunkDispatcher, whose integer kind picks what invoke does with the single argument it was
 * built with. run builds and invokes one in a single step. Each test feeds a group of kinds the
 * holder objects they read, then checks the value returned or the effect on those objects, the
 * React host, the trace sections or the splash view. owner gives a module owner over a given app
 * context, with its own JsRuntime.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.papo.chat.MainActivity
import com.papo.chat.MainApplication
import expo.modules.kotlin.jni.JavaScriptModuleObject
import expo.modules.video.FullscreenPlayerActivity
import expo.modules.video.player.VideoPlayer
import java.util.UUID
import java.util.concurrent.Executor
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTrace

@RunWith(RobolectricTestRunner::class)
class ThunkDispatcherTest {
  private fun run(kind: Int, arg: Any?) = ThunkDispatcher(arg, kind).invoke()

  private fun owner(app: ModuleAppContext) = object : ExpoModuleOwner {
    val js = JsRuntime()
    override fun getAppContext() = app
    override fun getRuntime() = js
  }

  @Test
  fun dismissOnceStateOrdinalsMissingServiceAndUuid() {
    var dismissed = 0
    val state = ReactionState { dismissed++ }
    // Kind 0 dismisses only once: the second run on the same state leaves the counter at 1.
    run(0, state)
    run(0, state)
    assertEquals(1, dismissed)
    assertFalse(state.showing)
    assertEquals(DismissState.DISMISSED, state.phase)
    // A state already in DISMISSING is not dismissed again and stays showing.
    val dismissing = ReactionState { dismissed++ }.apply { phase = DismissState.DISMISSING }
    run(0, dismissing)
    assertEquals(1, dismissed)
    assertTrue(dismissing.showing)

    // Kind 3 gives back the ordinal of the held lifecycle state, for every state.
    Lifecycle.State.values().forEach { assertEquals(it.ordinal, run(3, ActivityHolder(it))) }

    val app = ModuleAppContext(null, null)
    val owner = ContextOwner { app }
    // Kind 9 throws ModuleException with code 13 until the service is in the legacy registry, and
    // then returns that instance.
    assertEquals(13, assertThrows(ModuleException::class.java) { run(9, owner) }.code)
    val service = RegisteredService()
    app.legacyRegistry.modules[RegisteredService::class.java] = service
    assertSame(service, run(9, owner))

    // Kind 15 ignores its argument and returns a new UUID string each time; the round trip through
    // UUID.fromString shows the string is in canonical form.
    val id = run(15, null) as String
    assertEquals(id, UUID.fromString(id).toString())
    assertNotEquals(id, run(15, null))
  }

  @Test
  fun playerReleasedThroughItsJobAndReferenceCleared() {
    val launched = ArrayList<Runnable>()
    // The job here only queues the launched block, so the test decides when the release runs.
    val player = VideoPlayer(ModuleAppContext(null, CoroutineJob { launched.add(it) }))
    val ref = PlayerRef(player)
    run(4, ref)
    assertEquals(1, launched.size)
    launched[0].run()
    assertTrue(player.released)
    // The second run finds the reference already cleared and launches nothing more.
    run(4, ref)
    assertEquals(1, launched.size)
    assertNull(ref.playerRef.get())
    // sem job: nada é lançado, mas a referência é limpa
    val lone = PlayerRef(VideoPlayer(ModuleAppContext(null, null)))
    run(4, lone)
    assertNull(lone.playerRef.get())
  }

  @Test
  fun reactHostBuiltOnceByMainActivityWithPackagesAndHandlers() {
    // Clearing the holder makes starting MainActivity build a new host. The provider is added to
    // the package list so its handlers reach that host, and it is removed in finally so other
    // tests do not see it.
    ReactHostHolder.reactHost = null
    var asked = 0
    val handlers = listOf(HostHandler("a"), HostHandler("b"))
    val provider = HostHandlerProvider { asked++; handlers }
    ExpoPackageList.getPackages().add(provider)
    try {
      val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
      val app = activity.application as MainApplication
      val host = ReactHostHolder.reactHost
      assertTrue(host.started)
      assertSame(host, run(10, app))
      assertSame(host, app.reactHost)
      // The host was built once: kind 10 and app.reactHost both return it, and the provider was
      // asked only once.
      assertEquals(1, asked)
      val delegate = host.delegate
      // Each package prints as its simple class name plus its public kind field when it has one,
      // so a CommunityPackage with kind 1 prints as CommunityPackage1; the string also fixes the
      // order of the packages.
      assertEquals(
        "AppPackage CommunityPackage1 CommunityPackage2 CommunityPackage3 CommunityPackage4 ExtraPackage1 " +
          "CommunityPackage0 ModulesPackage ThirdPartyPackage0 ReanimatedPackage ThirdPartyPackage2 " +
          "ThirdPartyPackage1 WebRTCModulePackage ExtraPackage0 WorkletsPackage",
        delegate.packages.joinToString(" ") { p ->
          p!!.javaClass.simpleName + (p.javaClass.fields.find { it.name == "kind" }?.get(p) ?: "")
        })
      assertEquals(handlers, delegate.handlers)
      assertSame(app, delegate.contextRef.get())
      // Both handlers are registered, each with false.
      assertEquals(mapOf("a" to false, "b" to false), HostRegistry.registered)
      assertSame(host, HostRegistry.getInstance().host.get())
      assertSame(host.binding, HostRegistry.getInstance().binding)
      assertEquals(handlers, (host.instanceEventListeners.single() as HostEventListener).handlers)
    } finally {
      ExpoPackageList.getPackages().remove(provider)
    }
  }

  @Test
  fun moduleJsObjectBuiltFromItsDefinitionInOneTraceSection() {
    val owner = owner(ModuleAppContext(null, null))
    val builder = ModuleObjectBuilder(owner, ModuleDefinition("Foo", mapOf("x" to 1)))
    // Kind 12 builds the JavaScript object from the definition's name and properties, with the
    // runtime's deallocator, and marks the builder as built.
    val obj = run(12, builder) as JavaScriptModuleObject
    assertTrue(builder.jsObjectBuilt)
    assertEquals("Foo", obj.name)
    assertEquals(mapOf("x" to 1), obj.properties)
    assertSame(owner.js.deallocator, obj.deallocator)
    assertEquals("[ExpoModulesCore] Foo.jsObject", ShadowTrace.getPreviousSections().last())
    // falha ao preencher: já marcado como construído, seção fechada
    val failing = ModuleObjectBuilder(owner, ModuleDefinition("Bar", null))
    // Bar has null properties, so the build fails with NullPointerException.
    assertThrows(NullPointerException::class.java) { run(12, failing) }
    assertTrue(failing.jsObjectBuilt)
    assertTrue(ShadowTrace.getCurrentSections().isEmpty())
  }

  @Test
  fun nameSortPutBeforeCursorAndPaging() {
    val where = object : QueryClause {}
    val limit = PagingClause()
    val cursor = CursorClause()
    // Kind 17 returns the clause list with a sort added, placed before a cursor or paging clause
    // if there is one and otherwise at the end.
    fun query(vararg c: QueryClause) = run(17, QueryBuilder(arrayListOf(*c))) as List<*>
    assertEquals(listOf(where, SortClause.DEFAULT, limit), query(where, limit))
    assertEquals(listOf(SortClause.DEFAULT, cursor, limit), query(cursor, limit))
    assertEquals(listOf(where, SortClause.DEFAULT), query(where))
    assertEquals(listOf(SortClause.DEFAULT), query())
    val a = SortField(DocumentFieldPath("a"), SortDirection.ASCENDING)
    val options = Any()
    // A given sort keeps its place, fields and options, and gains the name path as a last field,
    // here ascending like a.
    val sorted = query(SortClause(arrayOf(a), options), limit)
    val sort = sorted[0] as SortClause
    assertEquals(listOf(a.field, DocumentFieldPath.NAME_PATH), sort.fields.map { it.field })
    assertEquals(SortDirection.ASCENDING, sort.fields[1].direction)
    assertSame(options, sort.options)
    assertEquals(listOf(sort, limit), sorted)
    // A sort that already lists __name__ is left as it is.
    val named = SortClause(arrayOf(SortField(DocumentFieldPath("__name__"), SortDirection.ASCENDING), a), options)
    assertEquals(listOf(named), query(named))
  }

  @Test
  fun textToSpeechSetUpAndGoogleVoicesHandedOn() {
    val react = ReactApplicationContext(RuntimeEnvironment.getApplication())
    val holder = SpeechEngineHolder(ModuleAppContext(react, null))
    // Kind 22 creates a TextToSpeech on the React context and keeps it in the holder; a successful
    // init marks the holder ready.
    val tts = run(22, holder) as TextToSpeech
    assertSame(tts, holder.textToSpeech)
    assertSame(react, shadowOf(tts).context)
    shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
    assertTrue(holder.ready)
    var voices: List<Map<String, Any?>>? = null
    // Kind 2 hands a list of voice maps to the given callback.
    run(2, { list: List<Map<String, Any?>> -> voices = list })
    assertNotNull(voices)
  }

  @Test
  fun splashViewInflatedForMainActivityAndDismissedFromSplashActivity() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Kind 23 inflates the splash view detached and without layout params.
    val splash = run(23, ActivityViewHolder(activity)) as ViewGroup
    assertNull(splash.parent)
    assertNull(splash.layoutParams)
    FrameLayout(activity).addView(splash)
    val screen = SplashActivity().apply { controller = SplashController(splash) }
    val react = ReactContext(activity).apply { onHostResume(activity) }
    // Kind 24 leaves the splash attached while the view's context is resumed on MainActivity. It
    // removes the splash from its parent once the resumed activity is the SplashActivity holding
    // its controller.
    run(24, FragmentHolder(View(react)))
    assertNotNull(splash.parent)
    react.onHostResume(screen)
    run(24, FragmentHolder(View(react)))
    assertNull(splash.parent)
  }

  @Test
  fun theRestHandBackWhatTheyAreGiven() {
    val playerActivity = FullscreenPlayerActivity()
    val factory = PlayerFactory(playerActivity)
    (run(1, factory) as PlayerHolder).let { assertSame(factory, it.factory); assertSame(playerActivity, it.activity) }
    val element = Any()
    assertSame(element, run(5, DeclarationHolder(JavaDeclaration(element))))
    // Kind 5 returns the element only from a JavaDeclaration, and null from anything else.
    assertNull(run(5, DeclarationHolder(element)))
    val app = ModuleAppContext(null, null)
    assertSame(app, (run(6, AppContextOwner { app }) as ModuleViewRegistry).appContext)
    // Kind 7 gives the info's double 1.5 back as a Float.
    assertEquals(1.5f, run(7, ModuleSpec(ModuleSpec.Info(1.5))))
    val views = ViewHolderFactory()
    assertSame(views, (run(8, views) as ViewWrapper).factory)
    val owner = owner(app)
    val module = run(11, owner) as ModuleInstance
    assertSame(owner, module.owner)
    val definition = ModuleDefinition("M", emptyMap())
    assertSame(definition, (run(13, DefinitionHolder(definition)) as ModuleWrapper).definition)
    val descriptor = DescriptorHolder()
    assertSame(descriptor, (run(14, descriptor) as DescriptorWrapper).holder)
    val source = ComponentSource()
    assertSame(source, (run(18, source) as ComponentSourceFactory).source)
    val screen = LifecycleScreen()
    run(19, screen)
    run(19, screen)
    // Kind 19 adds an observer on each run, so two runs leave two observers.
    assertEquals(2, (screen.lifecycle as LifecycleRegistry).observerCount)
    val viewState = ViewStateHolder()
    assertSame(viewState, (run(20, viewState) as ViewStateWrapper).holder)
    assertSame(element, run(21, element))
    val handler = Handler(Looper.getMainLooper())
    assertSame(handler, run(25, Factory { handler }))
    val executor = Executor {}
    assertSame(executor, run(26, ProviderSupplier { executor }))
    assertSame(module, run(29, module))
    // Kind 29 casts its argument to ModuleInstance, so an argument of any other type fails.
    assertThrows(ClassCastException::class.java) { run(29, element) }
  }
}
