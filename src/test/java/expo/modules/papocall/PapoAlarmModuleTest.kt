/*
 * Robolectric tests of the alarm module. Each case schedules an alarm through host.call and fires
 * it from the shadow AlarmManager. AlarmService is then started by hand from the intent the app
 * asked the system to start. The cases check the notification, sound, vibration and events sent to
 * JS, and the lateness, cancel and boot rules. Static AlarmRinger and AlarmService state is
 * cleared before each test, so one test's pending alarm, listeners or ringing flag cannot leak
 * into the next.
 */
package expo.modules.papocall

import android.app.AlarmManager
import android.app.Notification
import android.content.Intent
import android.media.MediaPlayer
import android.os.Vibrator
import android.provider.Settings
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSystem
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers

// O pacote instrumentado lê o relógio do Robolectric, que o looper avança (rampa, atraso, parada).
@Config(instrumentedPackages = ["expo.modules.papocall"])
@RunWith(RobolectricTestRunner::class)
class PapoAlarmModuleTest {
  private val app = RuntimeEnvironment.getApplication()
  private val host = TestHost(PapoAlarmModule())
  private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
  // O relógio começa perto de zero, e um horário <= 0 não tem atraso: uma hora à frente.
  private val now = ShadowLooper.idleMainLooper(1, TimeUnit.HOURS).let { ShadowSystem.currentTimeMillis().toDouble() }

  @Before
  fun reset() {
    AlarmRinger.pending = null
    AlarmRinger.listeners.clear()
    AlarmService.ringing = false
    // Exact alarms are allowed by default; only the fallback test turns them off.
    ShadowAlarmManager.setCanScheduleExactAlarms(true)
    // Registers the default alarm sound as a one-hour media file, 3,600,000 ms with no preparation
    // delay, so the shadow MediaPlayer can prepare and play it.
    ShadowMediaPlayer.addMediaInfo(
      DataSource.toDataSource(app, Settings.System.DEFAULT_ALARM_ALERT_URI),
      ShadowMediaPlayer.MediaInfo(3_600_000, 0),
    )
  }

  /** Marca como o JS marca: números chegam como Double. */
  private fun schedule(key: String, at: Double, vararg extra: Pair<String, Any?>) =
    host.call("schedule", key, at, mapOf("alarmId" to "id-$key", "at" to at, "title" to "Acorda") + extra)

  /** O despertador do sistema dispara o alarme marcado sob [key]. */
  private fun fire(key: String) {
    // Picks the one scheduled alarm whose PendingIntent action is papo.alarm followed by the key;
    // single fails the test if none or several match.
    alarms.fireAlarm(alarms.scheduledAlarms.single { it.operation.let(::shadowOf).savedIntent.action == "papo.alarm.$key" })
    host.idle()
  }

  /**
   * Builds AlarmService from the next intent the app asked to start, as the system would, then
   * delivers one start command with startId 1.
   */
  private fun ring() = Robolectric.buildService(AlarmService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

  /**
   * The player is a private field of the service, so it is read by reflection.
   */
  private fun player(service: AlarmService) = ReflectionHelpers.getField<MediaPlayer>(service, "player")

  @Test
  fun scheduledAlarmRingsThroughTheReceiverReportsToJsAndStops() {
    host.observe("onAlarm")
    schedule("k1", now + 60_000)
    val armed = alarms.scheduledAlarms.single()
    // A non-null alarmClockInfo means the alarm went through setAlarmClock, the exact path.
    assertNotNull(armed.alarmClockInfo)
    // now is a Double, so the expected trigger is its whole milliseconds plus 60,000.
    assertEquals(now.toLong() + 60_000, armed.triggerAtMs)
    fire("k1")
    val controller = ring()
    val service = controller.get()
    assertEquals(true, host.call("isRinging"))
    val n = shadowOf(service).lastForegroundNotification
    assertEquals("Acorda", n.extras.getString(Notification.EXTRA_TITLE))
    assertTrue(player(service).isPlaying)
    assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
    // The payload is the alarm's own alarmId and at, not its title or key.
    val hit = mapOf("alarmId" to "id-k1", "at" to now + 60_000)
    assertEquals(listOf("onAlarm" to hit), host.events)
    // consumePendingAlarm hands the pending alarm out once; the next call gets null.
    assertEquals(hit, host.call("consumePendingAlarm"))
    assertNull(host.call("consumePendingAlarm"))

    // Tocar no aviso abre a MainActivity, que avisa o JS de novo.
    val open = shadowOf(n.contentIntent).savedIntent
    assertEquals("com.papo.chat.MainActivity", open.component!!.className)
    host.controller.newIntent(open)
    assertEquals(listOf("onAlarm" to hit, "onAlarm" to hit), host.events)
    // Reopening stores the alarm as pending again, so it can be consumed a second time.
    assertEquals(hit, host.call("consumePendingAlarm"))

    // The Parar action's intent, sent back to the running service as a second command, makes it
    // stop itself.
    val stop = shadowOf(n.actions.single { it.title == "Parar" }.actionIntent).savedIntent
    controller.withIntent(stop).startCommand(0, 2)
    assertTrue(shadowOf(service).isStoppedBySelf)
    controller.destroy()
    assertEquals(false, host.call("isRinging"))
    // stopRinging still asks the system to stop AlarmService after the ringing has ended.
    host.call("stopRinging")
    assertEquals(AlarmService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
  }

  @Test
  fun refusedExactAlarmsFallBackToAnInexactWakeUp() {
    // With exact alarms refused, the module still arms an RTC_WAKEUP alarm, with no alarm clock
    // info and allowed while idle, so it can wake the device in Doze.
    ShadowAlarmManager.setCanScheduleExactAlarms(false)
    assertEquals(false, host.call("canScheduleExact"))
    schedule("k2", now + 60_000)
    val armed = alarms.scheduledAlarms.single()
    assertNull(armed.alarmClockInfo)
    assertEquals(AlarmManager.RTC_WAKEUP, armed.type)
    assertTrue(armed.isAllowWhileIdle)
  }

  @Test
  fun alarmOverHalfAnHourLateOrCancelledDoesNotRing() {
    // 31 minutes late is past the half-hour limit, so firing starts no service; 29 minutes late
    // still rings.
    schedule("late", now - 31 * 60_000)
    fire("late")
    assertNull(shadowOf(app).nextStartedService)
    schedule("ok", now - 29 * 60_000)
    fire("ok")
    assertNotNull(shadowOf(app).nextStartedService)
    schedule("off", now + 60_000)
    val armed = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.action == "papo.alarm.off" }
    host.call("cancel", "off")
    assertTrue(alarms.scheduledAlarms.none { it.operation == armed.operation })
    // The old PendingIntent is sent by hand after cancel, and still no service starts, so a
    // cancelled alarm is refused even if its intent arrives.
    armed.operation!!.send()
    host.idle()
    assertNull(shadowOf(app).nextStartedService)
  }

  @Test
  fun gradualVolumeRampsToFullInTenSecondsAndRingingStopsAfterTenMinutes() {
    // Scheduled at now, so it fires with no lateness.
    schedule("k3", now)
    fire("k3")
    val service = ring().get()
    val player = shadowOf(player(service))
    // The volume starts at 0.4 and fits a linear climb: after 5 of 10 seconds it is 0.4 + 0.6 ×
    // 5/10 = 0.7, and at 10 s exactly 1.
    assertEquals(0.4f, player.leftVolume, 0.01f)
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
    assertEquals(0.7f, player.leftVolume, 0.01f)
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
    assertEquals(1f, player.leftVolume, 0f)
    // Ten more minutes of looper time end the ringing without any stop call.
    ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES)
    assertTrue(shadowOf(service).isStoppedBySelf)
  }

  @Test
  fun bootRearmsStoredAlarmsAndDropsStaleOnes() {
    schedule("future", now + 3_600_000)
    schedule("justLate", now - 30_000)
    schedule("stale", now - 120_000)
    // At boot, one alarm an hour ahead keeps its time, one 30 s late is re-armed one second from
    // now, and one 2 minutes late is dropped from storage.
    app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
    host.idle()
    assertEquals(setOf("future", "justLate"), AlarmRinger.keys(app).toSet())
    val armed = alarms.scheduledAlarms.associate { shadowOf(it.operation).savedIntent.action to it.triggerAtMs }
    assertEquals(now.toLong() + 3_600_000, armed["papo.alarm.future"])
    assertEquals(now.toLong() + 1_000, armed["papo.alarm.justLate"])
  }
}
