/*
 * A React Native event named topBlur whose payload map holds one entry, target, set to the view
 * tag given at construction.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public final class TargetBlurEvent extends BaseEvent {
   public TargetBlurEvent(int surfaceId, int viewTag) {
      super(surfaceId, viewTag);
   }

   @Override
   public final String getEventName() {
      return "topBlur";
   }

   @Override
   public final WritableMap toEventMap() {
      WritableMap map = Arguments.createMap();
      map.putInt("target", super.viewTag);
      return map;
   }
}
