package unnamed;

import com.facebook.react.bridge.WritableMap;

/**
 * An event of a native view, sent to JavaScript by name with its payload.
 */
public abstract class BaseEvent {
   public final int surfaceId;
   public final int viewTag;

   public BaseEvent(int surfaceId, int viewTag) {
      this.surfaceId = surfaceId;
      this.viewTag = viewTag;
   }

   public abstract String getEventName();

   public abstract WritableMap toEventMap();
}
