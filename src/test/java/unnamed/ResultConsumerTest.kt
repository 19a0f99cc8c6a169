/*
 * Tests ResultConsumer in its two constructor forms, one with a ResultSource and one without,
 * against a MemoryCache and a next consumer that records what reaches it. The recorder puts status
 * and image pairs and progress values into got, and every forwarded reference into refs. sent
 * clears got first, so each check sees the output of one call only. Images carry a quality, a full
 * flag and a stateful flag.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ResultConsumerTest {
  private val key = CacheKey("photo")
  private val cache = MemoryCache()
  private val got = mutableListOf<Any?>()
  private val refs = mutableListOf<CloseableReference?>()
  private val next = object : Consumer {
    override fun onNewResult(status: Int, result: Any?) {
      refs += result as CloseableReference?
      got += status to result?.get()
    }

    override fun onProgressUpdate(progress: Float) {
      got += progress
    }
  }

  private fun image(quality: Int, full: Boolean = false, stateful: Boolean = false) =
    CloseableReference(CloseableImage(QualityInfo(quality, full), stateful))

  private fun sent(consumer: ResultConsumer, status: Int, result: CloseableReference?): List<Any?> {
    got.clear()
    consumer.onNewResult(status, result)
    return got.toList()
  }

  @Test
  fun kind1ForwardsAndCachesFinalResultsOnly() {
    val consumer = ResultConsumer(next, key, cache, true)
    assertEquals(emptyList<Any?>(), sent(consumer, 0, image(1)))
    assertEquals(emptyList<Any?>(), sent(consumer, 0, null))
    assertNull(cache.get(key))
    val last = image(2)
    // A status 1 result goes on with a progress of 1f first, and the cache takes the same image.
    assertEquals(listOf(1f, 1 to last.get()), sent(consumer, 1, last))
    assertSame(last.get(), cache.get(key).get())
    // The reference handed to next is no longer valid after the call, though the cache still holds
    // its image.
    assertFalse(refs.last()!!.isValid())
    assertEquals(listOf(1 to null), sent(consumer, 1, null))
    // Without the cache the result itself goes on.
    val own = image(3)
    sent(ResultConsumer(next, CacheKey("other"), cache, false), 1, own)
    assertSame(own, refs.last())
    assertNull(cache.get(CacheKey("other")))
  }

  @Test
  fun kind0AnswersFromTheCacheOnlyWhenTheCachedResultIsAsGood() {
    val consumer = ResultConsumer(ResultSource(cache), next, key, true)
    val cached = image(5)
    cache.cache(key, cached)
    // With quality 5 cached and quality 5 arriving, next gets the cached image, not the new one.
    assertEquals(listOf(0 to cached.get()), sent(consumer, 0, image(5)))
    assertFalse(refs.last()!!.isValid())
    val full = image(1, full = true)
    cache.cache(CacheKey("full"), full)
    // A cached image flagged full wins even at quality 1 against an incoming 9.
    assertEquals(listOf(0 to full.get()), sent(ResultConsumer(ResultSource(cache), next, CacheKey("full"), true), 0, image(9)))
    val better = image(6)
    // Quality 6 beats the cached 5, so it is forwarded and replaces the cached image.
    assertEquals(listOf(0 to better.get()), sent(consumer, 0, better))
    assertSame(better.get(), cache.get(key).get())
    assertFalse(refs.last()!!.isValid())
    val last = image(1)
    // With status 1 the result is cached even though its quality 1 is below the cached 6.
    assertEquals(listOf(1f, 1 to last.get()), sent(consumer, 1, last))
    assertSame(last.get(), cache.get(key).get())
    // Stateful and partial results pass through, uncached.
    val animated = image(9, stateful = true)
    val partial = image(9)
    assertEquals(listOf(0 to animated.get()), sent(consumer, 0, animated))
    assertEquals(listOf(8 to partial.get()), sent(consumer, 8, partial))
    assertSame(partial, refs.last())
    assertSame(last.get(), cache.get(key).get())
    assertEquals(emptyList<Any?>(), sent(consumer, 0, null))
    assertEquals(listOf(1 to null), sent(consumer, 1, null))
  }
}
