/*
 * Robolectric tests of the call module, driven by name through a TestHost. They cover the
 * incoming-call notice and its actions, the foreground call service, picture-in-picture,
 * lock-screen and permission helpers, the full-screen-intent settings and the message bubble
 * activity. Notices are looked up in the shadow NotificationManager by tag and by the call id's
 * hash. Actions are replayed by taking the saved intent out of each PendingIntent and delivering
 * it as a new intent to the host activity. Static CallNotifier and CallPip state is cleared before
 * each test, so listeners and pending actions do not carry over.
 */
package expo.modules.papocall

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.MotionEvent
import android.widget.FrameLayout
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class PapoCallModuleTest {
  private val app = RuntimeEnvironment.getApplication()
  private val host = TestHost(PapoCallModule())
  private val manager = app.getSystemService(NotificationManager::class.java)!!
  private val notices = shadowOf(manager)

  @Before
  fun reset() {
    CallNotifier.pending = null
    CallNotifier.listeners.clear()
    CallPip.actionListeners.clear()
  }

  /**
   * Finds a notice by the tag papo-call with the call id's hashCode as its id, so posting the same
   * call again lands in the same slot.
   */
  private fun notice(callId: String) = notices.getNotification("papo-call", callId.hashCode())

  /**
   * Delivers the intent to the already running activity, as onNewIntent would receive it, then
   * idles the host.
   */
  private fun open(intent: Intent) {
    host.controller.newIntent(intent)
    host.idle()
  }

  /** Runs [block] as if the device ran Android [sdk]. */
  private fun atSdk(sdk: Int, block: () -> Unit) {
    val real = Build.VERSION.SDK_INT
    // SDK_INT is a static final field, so it is rewritten by reflection; the finally restores it
    // even when an assertion in the block fails, so later tests see the real level.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
    try { block() } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", real) }
  }

  @Test
  fun incomingCallRingsOnceWithDeclineAndAnswerUntilCancelled() {
    host.call("showIncomingCall", "c1", "Ana", false)
    val n = notice("c1")
    assertEquals("Ana", n.extras.getString(Notification.EXTRA_TITLE))
    // Decline comes first and answer second; the answer test relies on index 1.
    assertEquals(listOf("Recusar", "Atender"), n.actions.map { it.title.toString() })
    assertNotNull(n.smallIcon)
    // Mesma chamada de novo: nada é postado outra vez.
    host.call("showIncomingCall", "c1", "Ana", true)
    assertEquals(1, notices.size())
    // The repeat with a different last argument changed nothing: the text is still the one from
    // the first post.
    assertEquals("Chamada de voz · WuApp", notice("c1").extras.getString(Notification.EXTRA_TEXT))
    host.call("cancelIncomingCall", "c1")
    assertEquals(0, notices.size())
  }

  @Test
  fun answerFromTheNoticeOpensMainActivityReachesJsOnceAndStopsRinging() {
    host.observe("onCallAction")
    host.call("showIncomingCall", "c2", "Bia", true)
    // The answer PendingIntent targets MainActivity directly, so the module learns of the answer
    // only when the activity receives the intent.
    val answer = shadowOf(notice("c2").actions[1].actionIntent).savedIntent
    assertEquals("com.papo.chat.MainActivity", answer.component!!.className)
    open(answer)
    val action = mapOf("callId" to "c2", "action" to "answer")
    // The answer reaches JS once as an event and is also kept pending until it is consumed once;
    // answering also clears the ringing notice.
    assertEquals(listOf("onCallAction" to action), host.events)
    assertEquals(action, host.call("consumePendingAction"))
    assertNull(host.call("consumePendingAction"))
    assertEquals(0, notices.size())
  }

  @Test
  fun openKeepsRingingAndWaitsUnobservedWhileEachButtonKeepsItsAction() {
    host.call("showIncomingCall", "c3", "Caio", false)
    val n = notice("c3")
    open(shadowOf(n.contentIntent).savedIntent)
    // Nothing is observed here, so no event is recorded, yet the open action is still kept pending
    // for JS to collect.
    assertTrue(host.events.isEmpty())
    assertEquals(mapOf("callId" to "c3", "action" to "open"), host.call("consumePendingAction"))
    // Open leaves the notice up, while decline from the first button removes it.
    assertEquals(1, notices.size())
    open(shadowOf(n.actions[0].actionIntent).savedIntent)
    assertEquals(mapOf("callId" to "c3", "action" to "decline"), host.call("consumePendingAction"))
    assertEquals(0, notices.size())
  }

  @Test
  fun callServiceShowsTheOngoingNoticeWhoseHangUpReachesJsUntilStopped() {
    host.observe("onPipAction")
    host.call("startCallService", true, "Davi")
    val started = shadowOf(app).nextStartedService
    // The service is built from the intent the module asked to start and is given one start
    // command.
    val service = Robolectric.buildService(CallForegroundService::class.java, started).create().startCommand(0, 1).get()
    val n = shadowOf(service).lastForegroundNotification
    assertEquals("Chamada em andamento", n.extras.getString(Notification.EXTRA_TITLE))
    // The name passed to startCallService becomes the text of the ongoing notice.
    assertEquals("Davi", n.extras.getString(Notification.EXTRA_TEXT))
    n.actions.single { it.title == "Desligar" }.actionIntent.send()
    host.idle()
    // The Desligar action reaches JS as an onPipAction hangup, the same event the PiP controls
    // send.
    assertEquals(listOf("onPipAction" to mapOf("action" to "hangup")), host.events)
    host.call("stopCallService")
    // stopCallService asks the system to stop CallForegroundService.
    assertEquals(CallForegroundService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
  }

  @Test
  fun pipReportsModeChangeAndMuteAndLeaves() {
    // PiP support follows the system feature, false until the shadow package manager declares it.
    assertEquals(false, host.call("isPipSupported"))
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
    assertEquals(true, host.call("isPipSupported"))
    host.observe("onPipChange")
    host.observe("onPipAction")
    host.call("setPipEnabled", true, false)
    host.call("setPipEnabled", true, true)
    // After the two setPipEnabled calls, a fragment tagged papo-call-pip is attached to the
    // activity.
    assertNotNull(host.activity.supportFragmentManager.findFragmentByTag("papo-call-pip"))
    host.activity.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
    // The mode change is delivered to the activity by hand after entering PiP, which is what emits
    // onPipChange.
    host.activity.onPictureInPictureModeChanged(true, Configuration())
    // The mute PendingIntent from CallPip.actionIntent, once sent, reaches JS as a mute action.
    CallPip.actionIntent(host.activity, CallPip.ACTION_MUTE).send()
    host.idle()
    assertEquals(listOf("onPipChange" to mapOf("inPip" to true), "onPipAction" to mapOf("action" to "mute")), host.events)
    host.call("leavePip")
    // leavePip moves the activity's task to the back.
    assertTrue(shadowOf(host.activity).isTaskMovedToBack)
  }

  @Test
  fun leavingTheAppEntersPipOnlyBelowAndroid12WhenEnabled() {
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
    host.call("setPipEnabled", true, false)
    // Do Android 12 em diante a entrada é automática, pelos parâmetros.
    host.controller.userLeaving()
    // At the default SDK, userLeaving does not enter PiP.
    assertFalse(host.activity.isInPictureInPictureMode)
    // At SDK 30, a disabled PiP stays out on leaving and an enabled one enters, and the mode is
    // still set once the level is restored.
    atSdk(30) {
      host.call("setPipEnabled", false, false)
      host.controller.userLeaving()
      assertFalse(host.activity.isInPictureInPictureMode)
      host.call("setPipEnabled", true, false)
      host.controller.userLeaving()
    }
    assertTrue(host.activity.isInPictureInPictureMode)
  }

  @Test
  fun lockScreenAndPermissionHelpersFollowTheSystem() {
    assertEquals(false, host.call("isLocked"))
    shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
    assertEquals(true, host.call("isLocked"))
    assertEquals(false, host.call("canDrawOverApps"))
    ShadowSettings.setCanDrawOverlays(true)
    assertEquals(true, host.call("canDrawOverApps"))
    // O serviço do sistema nega; antes do Android 14 a permissão vem na instalação.
    assertEquals(false, host.call("canUseFullScreenIntent"))
    atSdk(33) { assertEquals(true, host.call("canUseFullScreenIntent")) }
    host.call("openFullScreenIntentSettings")
    val settings = shadowOf(app).nextStartedActivity
    assertEquals(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, settings.action)
    // The settings screen is opened for this app through a package: URI.
    assertEquals("package:com.papo.chat", settings.dataString)
    host.call("setShowOverLockScreen", true)
    // One call sets both show-when-locked and turn-screen-on on the activity.
    assertTrue(shadowOf(host.activity).showWhenLocked && shadowOf(host.activity).turnScreenOn)
  }

  @Test
  fun fullScreenSettingsFallBackToTheAppDetails() {
    val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.papo.chat"))
    val screen = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "Details" } }
    shadowOf(app.packageManager).addResolveInfoForIntent(details, screen)
    // With checkActivities on, only intents with a registered activity resolve; the
    // full-screen-intent screen has none, so the module falls back to the app-details screen
    // registered above.
    shadowOf(app).checkActivities(true)
    host.call("openFullScreenIntentSettings")
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
  }

  /**
   * Launches BubbleActivity with title, text and chat extras. It returns the BubbleView, which is
   * the first child of a backdrop FrameLayout that is itself the first child of the content frame.
   */
  private fun bubble(): Pair<BubbleActivity, BubbleView> {
    val intent = Intent(app, BubbleActivity::class.java)
      .putExtra("bubble_title", "Ana").putExtra("bubble_text", "Oi!").putExtra("bubble_chat", "chat9")
    val activity = Robolectric.buildActivity(BubbleActivity::class.java, intent).setup().get()
    host.idle()
    val root = activity.findViewById<FrameLayout>(android.R.id.content)!!.getChildAt(0) as FrameLayout
    return activity to root.getChildAt(0) as BubbleView
  }

  /**
   * Sends only an ACTION_UP at (x, y) with no DOWN before it, so the bubble is expected to act on
   * the up event alone.
   */
  private fun BubbleView.touch(x: Float, y: Float) =
    dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))

  /**
   * Taps the horizontal centre, 76 dp down, converted to pixels by the density; at density 1.5
   * that is y = 114 px.
   */
  private fun BubbleView.tapCloud() = touch(width / 2f, resources.displayMetrics.density * 76f)

  @Test
  fun bubbleSettingAndTapOpensTheChatInPlaceOfTheLockNotice() {
    assertEquals(true, host.call("hasMessageBubble"))
    // The bubble setting is off until setMessageBubbleOn(true).
    assertEquals(false, host.call("isMessageBubbleOn"))
    host.call("setMessageBubbleOn", true)
    assertEquals(true, host.call("isMessageBubbleOn"))
    manager.notify(MessageBubble.LOCK_TAG, MessageBubble.LOCK_ID, Notification())
    val (activity, view) = bubble()
    // The lock notice posted under MessageBubble's tag and id is gone once the bubble shows.
    assertEquals(0, notices.size())
    view.tapCloud()
    val chat = shadowOf(activity).nextStartedActivity
    assertEquals("com.papo.chat.MainActivity", chat.component!!.className)
    assertEquals("chat9", chat.getStringExtra(MessageBubble.EXTRA_CHAT))
    // A tap while unlocked opens MainActivity with the chat id extra and finishes the bubble.
    assertTrue(activity.isFinishing)
  }

  @Test
  fun bubbleOpensAfterUnlockAndClosesByCrossBackdropOrAfterTenSeconds() {
    val keyguard = shadowOf(app.getSystemService(KeyguardManager::class.java))
    keyguard.setKeyguardLocked(true)
    val (locked, view) = bubble()
    view.tapCloud()
    // While locked, the tap starts nothing; once the keyguard unlocks, the chat opens and the
    // bubble finishes.
    assertNull(shadowOf(locked).nextStartedActivity)
    keyguard.setKeyguardLocked(false)
    assertEquals("chat9", shadowOf(locked).nextStartedActivity.getStringExtra(MessageBubble.EXTRA_CHAT))
    assertTrue(locked.isFinishing)

    val (crossed, cross) = bubble()
    val density = cross.resources.displayMetrics.density
    // The close cross sits 48 dp in from the right edge and 40 dp down; on a 1080 px wide view at
    // density 2 that is (984, 80).
    cross.touch(cross.width - 48f * density, 40f * density)
    assertTrue(crossed.isFinishing)
    assertNull(shadowOf(crossed).nextStartedActivity)

    val (backdrop, inner) = bubble()
    (inner.parent as FrameLayout).performClick()
    // A click on the backdrop around the bubble closes it too.
    assertTrue(backdrop.isFinishing)

    val (idle, _) = bubble()
    ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS)
    // The bubble times out at exactly 10 s: still open at 9 s, finishing after one more second.
    assertFalse(idle.isFinishing)
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    assertTrue(idle.isFinishing)
  }
}
