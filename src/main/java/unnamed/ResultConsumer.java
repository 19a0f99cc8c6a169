/*
 * Forwards image results to a wrapped consumer while writing them into a memory cache. With kind 0
 * it handles every result. For an intermediate result, it may deliver an equal or better cached
 * result instead. It bypasses the cache for stateful images and for results whose status has bit 8
 * set. With kind 1 it forwards only final results and caches each one first. Each cache reference
 * obtained here is closed after delivery.
 */
package unnamed;

public final class ResultConsumer extends ForwardingConsumer {
   // 0: the source is a ResultSource, 1: the source is the MemoryCache itself
   public final int kind;
   public final Object source;
   public final CacheKey cacheKey;
   public final boolean useCache;

   public ResultConsumer(Consumer consumer, CacheKey cacheKey, MemoryCache memoryCache, boolean useCache) {
      super(consumer);
      this.kind = 1;
      this.cacheKey = cacheKey;
      this.source = memoryCache;
      this.useCache = useCache;
   }

   public ResultConsumer(ResultSource resultSource, Consumer consumer, CacheKey cacheKey, boolean useCache) {
      super(consumer);
      this.kind = 0;
      this.source = resultSource;
      this.cacheKey = cacheKey;
      this.useCache = useCache;
   }

   @Override
   public final void onNewResultImpl(int status, Object result) {
      Consumer consumer = this.consumer;
      CloseableReference cachedResult = null;
      switch (this.kind) {
         case 0: {
            CloseableReference newResult = (CloseableReference)result;
            MemoryCache memoryCache = ((ResultSource)this.source).memoryCache;
            try {
               TraceHelper.isTracing();
               // Bit 1 marks the final result; for example, status 9 has bits 1 and 8 set, so it
               // is final but takes the uncached branch at the bottom.
               boolean isLast = (status & 1) == 1;
               // A null result is forwarded only when final; intermediate nulls are dropped.
               if (newResult == null) {
                  if (isLast) {
                     consumer.onNewResult(status, null);
                  }
               } else if (!((CloseableImage)newResult.get()).isStateful() && (status & 8) != 8) {
                  if (!isLast) {
                     // Only intermediate results are checked against the cache; the finally below
                     // closes the lookup reference on both exits.
                     CloseableReference currentCached = memoryCache.get(this.cacheKey);
                     if (currentCached != null) {
                        try {
                           QualityInfo newInfo = ((CloseableImage)newResult.get()).getQualityInfo();
                           QualityInfo cachedInfo = ((CloseableImage)currentCached.get()).getQualityInfo();
                           // Keep the cached result when it is at least as good as the new one
                           if (cachedInfo.fullQuality || cachedInfo.quality >= newInfo.quality) {
                              consumer.onNewResult(status, currentCached);
                              return;
                           }
                        } finally {
                           currentCached.close();
                        }
                     }
                  }

                  // When useCache is false or cache returns null, the original newResult is
                  // delivered instead.
                  if (this.useCache) {
                     cachedResult = memoryCache.cache(this.cacheKey, newResult);
                  }

                  try {
                     if (isLast) {
                        // Progress is reported as complete before the final result is delivered.
                        consumer.onProgressUpdate(1.0F);
                     }

                     consumer.onNewResult(status, cachedResult != null ? cachedResult : newResult);
                  } finally {
                     // Only the reference returned by cache is closed; newResult is not closed
                     // here.
                     CloseableReference.closeSafely(cachedResult);
                  }
               } else {
                  // Stateful images and results with status bit 8 skip both the quality check and
                  // the cache write.
                  consumer.onNewResult(status, newResult);
               }
            } finally {
               TraceHelper.isTracing();
            }
            return;
         }
         default: {
            CloseableReference newResult = (CloseableReference)result;
            // Kind 1 drops intermediate results, null or not; only final ones reach the consumer.
            if (newResult == null) {
               if ((status & 1) == 1) {
                  consumer.onNewResult(status, null);
               }
            } else if ((status & 1) == 1) {
               if (this.useCache) {
                  cachedResult = ((MemoryCache)this.source).cache(this.cacheKey, newResult);
               }

               try {
                  consumer.onProgressUpdate(1.0F);
                  if (cachedResult != null) {
                     newResult = cachedResult;
                  }

                  consumer.onNewResult(status, newResult);
               } finally {
                  CloseableReference.closeSafely(cachedResult);
               }
            }
            return;
         }
      }
   }
}
