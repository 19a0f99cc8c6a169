/*
 * Robolectric tests for a set of small types: the types TypeFactory gives per index, ColorCompat
 * across API levels, two view events, lazily computed type info, continuations, a pipeline stage,
 * registration chains and a few value types. Each test builds its objects by hand and checks their
 * results, equality, hashes or thrown exceptions. The only global state a test changes is SDK_INT,
 * which it restores.
 */
package unnamed

import android.graphics.Color
import android.os.Build
import android.widget.ListView
import expo.modules.contacts.ContactQuery
import expo.modules.contacts.next.Contact
import expo.modules.contacts.next.records.contact.CreateContactRecord
import expo.modules.contacts.next.records.contact.PatchContactRecord
import expo.modules.contacts.next.records.fields.AddressRecord
import expo.modules.contacts.next.records.fields.EmailRecord
import expo.modules.contacts.next.records.fields.PhoneRecord
import expo.modules.video.VideoView
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.reflect.typeOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class UnnamedTypesTest {
  @Test
  fun typeFactoryGivesTheTypeOfEachIndex() {
    val s = typeOf<String?>()
    val field = typeOf<ContactFieldValue>()
    val contact = typeOf<Contact>()
    val phone = typeOf<PhoneRecord.Existing>()
    // Position i of the list is the type TypeFactory(i) gives, so index 10 is ContactQuery and
    // index 17 is a non-null String.
    assertEquals(
      listOf(
        s, typeOf<Map<String, Any>?>(), s, s, s, typeOf<Map<String, Any?>?>(), field, field, field, field,
        typeOf<ContactQuery>(), s, typeOf<Map<String, Any>>(), typeOf<Map<String, Any?>>(), field, field,
        contact, typeOf<String>(), typeOf<EmailRecord.Existing>(), contact, contact, typeOf<PhoneRecord.New>(),
        contact, phone, typeOf<CreateContactRecord>(), contact, phone, contact, contact, typeOf<AddressRecord.New>(),
      ),
      (0..29).map { TypeFactory(it).invoke() },
    )
  }

  @Test
  fun colorCompatMakesColoursFromFloatsAndFromAnInt() {
    // At the current SDK, a colour made from an int gives back the same ARGB int.
    assertEquals(Color.argb(128, 255, 0, 51), ColorCompat.createColorFromInt(Color.argb(128, 255, 0, 51)).toArgb())
    // Below API 26 only the clamped RGB components are kept.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 25)
    try {
      // Each float is clamped to 0..1, so 1.3 becomes 1 and -0.2 becomes 0; alpha is not kept.
      val old = ColorCompat.createColorFromFloats(1.3f, .5f, -.2f, 2f) as ColorValue
      assertEquals(listOf(1f, .5f, 0f), listOf(old.r, old.g, old.b))
      val fromInt = ColorCompat.createColorFromInt(Color.argb(128, 255, 0, 51)) as ColorValue
      // Int channels come back divided by 255: 255 gives 1, 0 gives 0 and 51 gives 0.2.
      assertEquals(listOf(1f, 0f, .2f), listOf(fromInt.r, fromInt.g, fromInt.b))
    } finally {
      // Restored in finally, so a failed assertion does not leave later tests running at SDK 25.
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
    }
  }

  @Test
  fun eventsGiveTheirNamePayloadEqualityHashAndText() {
    val blur = TargetBlurEvent(1, 42)
    assertEquals("topBlur", blur.eventName)
    // Only the target goes into the map; the first constructor argument does not appear.
    assertEquals(mapOf("target" to 42), blur.toEventMap())
    val a = VideoView()
    val b = VideoView()
    val changed = TargetViewChanged(a, b)
    assertEquals("targetViewChange", changed.eventName)
    assertFalse(changed.canCoalesce())
    assertEquals(changed, TargetViewChanged(a, b))
    assertNotEquals(changed, TargetViewChanged(b, a))
    assertNotEquals(changed, TargetViewChanged(a, null))
    // The hash is 31 times the new view's hash plus the old view's, with a null view counting as
    // 0, so with no new view it is just b's hash.
    assertEquals(31 * a.hashCode() + b.hashCode(), changed.hashCode())
    assertEquals(b.hashCode(), TargetViewChanged(null, b).hashCode())
    assertEquals("TargetViewChanged(newTargetView=null, oldTargetView=$b)", TargetViewChanged(null, b).toString())
  }

  @Test
  fun lazyTypeInfoComputesItsValuesOnceOnFirstRead() {
    val ref = DelegateTypeRef()
    val components = ResolverComponents(StorageManager())
    val owner = TypeOwner("a.B")
    val info = DelegatedTypeInfo(ResolutionContext(components), ProtoType(listOf(ref), emptyList<Any>()), owner)
    // compute is set until the first read and cleared after it, and later reads give the same
    // object.
    assertNotNull(info.lazyType.compute)
    val type = info.type as SimpleTypeModel
    assertSame(owner, type.owner)
    assertSame(type, info.type)
    assertNull(info.lazyType.compute)
    val arguments = ArgumentsDescriptor(AnnotationSource(listOf(ref)), ResolverContext(components, StorageManager()))
    assertNotNull(arguments.allValueArgumentsCache.compute)
    val values = arguments.typeArguments
    assertEquals(mapOf("value" to ref), values)
    assertSame(values, arguments.typeArguments)
  }

  @Test
  fun continuationsFindTheRootCauseAndResumeTheContact() {
    val parent = Deferred()
    val job = Deferred()
    val await = AwaitContinuation(null, job)
    val root = IllegalStateException("root")
    job.state = CompletedExceptionally(RuntimeException("outer", root))
    // With the job failed, the cause of its exception is returned: root, not outer.
    assertSame(root, await.getRootCause(parent))
    // A job completed with root as its value also gives root.
    job.state = CompletedValue(root)
    assertSame(root, await.getRootCause(parent))
    parent.state = CompletedExceptionally(root)
    // When the job has no failure cause or is still running, the result is a new
    // CancellationException caused by the parent's failure.
    for (state in listOf(CompletedExceptionally(null), "running")) {
      job.state = state
      val cause = await.getRootCause(parent)
      assertTrue(cause is CancellationException)
      assertSame(root, cause.cause)
    }

    // The callee answers, the caller's contact suspends.
    val calls = mutableListOf<List<Any?>>()
    class Recording(val answer: Any) : Contact() {
      // Records the receiver, the patch, and the result and label read from the continuation, then
      // answers; an answer of COROUTINE_SUSPENDED makes that contact suspend.
      override suspend fun patch(patch: PatchContactRecord?): Any = suspendCoroutineUninterceptedOrReturn {
        val resumed = it as ContactContinuation
        calls.add(listOf(this, patch, resumed.result, resumed.label))
        answer
      }
    }
    val caller = Recording(COROUTINE_SUSPENDED)
    val callee = Recording("updated")
    // Resuming with "saved" runs callee.patch with that result. Its answer "updated" resumes the
    // outer continuation, which runs caller.patch, and the caller's suspend marker ends the chain.
    // Both records read the label Int.MIN_VALUE.
    ContactContinuation(callee, ContactContinuation(caller, null)).resumeWith(Result.success("saved"))
    assertEquals(listOf(listOf(callee, null, "saved", Int.MIN_VALUE), listOf(caller, null, "updated", Int.MIN_VALUE)), calls)
  }

  private class Where(options: StageOptions) : Stage("where", options) {
    override fun getStageName() = name

    override fun withConfig(options: StageOptions) = Where(options)

    /**
     * Its one step argument is 7, passed through the serializer.
     */
    override fun createStepStage(serializer: StageSerializer) = StageArguments(listOf(serializer.encode(7)))
  }

  @Test
  fun stageFailsOfflineBuildsItsMessageAndTakesATarget() {
    val stage = Where(StageOptions(mapOf("index" to "a")))
    // Offline evaluation is refused, with a message that names the stage.
    val failure = assertThrows(EvaluationException::class.java) { stage.evaluateOffline(object : EvaluationContext {}, emptyList<Any>()) }
    assertEquals("Stage where does not support offline evaluation", failure.message)
    // createResult passes each argument and each option value through the lambda, so 7 becomes
    // "<7>" and "a" becomes "<a>".
    val message = stage.createResult { "<$it>" }
    assertEquals("where", message.name)
    assertEquals(listOf("<7>"), message.arguments.values)
    assertEquals(mapOf("index" to "<a>"), message.options)
    // withTarget returns a stage whose config has the target added beside the existing options.
    val targeted = stage.withTarget(OptionKey("target"), "db")
    assertEquals(mapOf("index" to "a", "target" to "db"), targeted.config.values)
  }

  @Test
  fun registrationVisitorsBuildTheirChainsOnceAndReject() {
    val visitors = listOf(ColorVisitorRegistration.INSTANCE, EncodedFieldRegistration.INSTANCE, EncodedPropertyRegistration.INSTANCE)
    // Prints each level as its annotation name and level, going inward, and ends with the
    // innermost level's class name.
    fun chain(level: Registration): String =
      "${level.annotation.simpleName}${level.level}" + (level.inner?.let { " " + chain(it) } ?: " " + level.javaClass.simpleName)
    assertEquals(
      setOf(
        "Registrable2 Registrable1 Registration",
        "EncodedField5 EncodedField4 EncodedField3 EncodedField2 EncodedField1 EncodedFieldTag",
        "EncodedProperty3 EncodedProperty2 EncodedProperty1 EncodedPropertyTag",
      ),
      DescriptorChains.FINISHED.map { chain(it as Registration) }.toSet(),
    )
    // FINISHED holds these three chains and nothing else.
    assertEquals(3, DescriptorChains.FINISHED.size)
    for (visitor in visitors) {
      // reject fails with NullPointerException on null and with ClassCastException on an Int.
      assertThrows(NullPointerException::class.java) { visitor.reject(null, null) }
      assertThrows(ClassCastException::class.java) { visitor.reject(1, null) }
    }
  }

  @Test
  fun smallValueTypesKeepTheirRules() {
    val key = Key()
    val wrapper = ValueWrapper(key)
    // clone is shallow: it makes a new wrapper over the same value, equal to the first.
    val copy = wrapper.clone()
    assertNotSame(wrapper, copy)
    assertSame(key, copy.value)
    assertEquals(wrapper, copy)
    assertTrue(wrapper.valueEquals(copy))
    assertFalse(wrapper.valueEquals(ValueWrapper(Key())))
    assertTrue(ValueWrapper(null).valueEquals(ValueWrapper(null)))
    assertEquals(key.hashCode(), wrapper.valueHash())
    // A null value hashes to 0, and two null wrappers are value-equal.
    assertEquals(0, ValueWrapper(null).valueHash())

    assertEquals(IdentityMarker.instance, IdentityMarker.instance)
    assertNotEquals(IdentityMarker.instance, Any())
    // IdentityMarker's hash is the hash of its class name string.
    assertEquals("unnamed.IdentityMarker".hashCode(), IdentityMarker.instance.hashCode())
    assertThrows(NullPointerException::class.java) { NamedReference(null, null) }
    assertEquals(listOf("NONE", "BOX_NONE", "BOX_ONLY", "AUTO"), ClipMode.values().map { it.name })

    val data = ContactData()
    val draft = ContactUpdateDraft().apply { id = 5L; this.data = data; isFavorite = true }
    val options = ContactUpdateOptions(draft)
    // The options copy id, data and isFavorite from the draft; the fields that were never set read
    // null.
    assertEquals(listOf(5L, data, true, null, null), listOf(options.id, options.data, options.isFavorite, options.isPrimary, options.isDeleted))
    draft.isDeleted = "yes"
    // A String in isDeleted makes the constructor fail with ClassCastException.
    assertThrows(ClassCastException::class.java) { ContactUpdateOptions(draft) }

    assertTrue(AbsListViewReflection.REFLECTION_AVAILABLE)
    val list = ListView(RuntimeEnvironment.getApplication())
    // The reflected method sets the next selected position, which selectedItemPosition then
    // reports.
    AbsListViewReflection.SET_NEXT_SELECTED_POSITION_INT_METHOD.invoke(list, 2)
    assertEquals(2, list.selectedItemPosition)
  }
}
