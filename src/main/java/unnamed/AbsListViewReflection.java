/*
 * Looks up three non-public framework methods by reflection once, when the class loads, and shares
 * them as static Method handles. The static initializer resolves them in order and makes each one
 * accessible. It sets REFLECTION_AVAILABLE only after all three resolve, so callers should check
 * that flag before invoking any handle.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class AbsListViewReflection {
   public static final boolean REFLECTION_AVAILABLE;
   public static final Method POSITION_SELECTOR_METHOD;
   public static final Method SET_SELECTED_POSITION_INT_METHOD;
   public static final Method SET_NEXT_SELECTED_POSITION_INT_METHOD;

   static {
      Method positionSelector = null;
      Method setSelectedPositionInt = null;
      Method setNextSelectedPositionInt = null;
      boolean available = false;
      try {
         // The parameter types must match the declared signature exactly (int, View, boolean,
         // float, float), or getDeclaredMethod throws NoSuchMethodException.
         positionSelector = AbsListView.class.getDeclaredMethod("positionSelector", int.class, View.class, boolean.class, float.class, float.class);
         positionSelector.setAccessible(true);
         setSelectedPositionInt = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", int.class);
         setSelectedPositionInt.setAccessible(true);
         setNextSelectedPositionInt = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", int.class);
         setNextSelectedPositionInt.setAccessible(true);
         // Reached only when all three lookups succeed; a failure on a later lookup skips this, so
         // handles found earlier can stay non-null while the flag stays false.
         available = true;
      } catch (NoSuchMethodException e) {
         e.printStackTrace();
      }
      POSITION_SELECTOR_METHOD = positionSelector;
      SET_SELECTED_POSITION_INT_METHOD = setSelectedPositionInt;
      SET_NEXT_SELECTED_POSITION_INT_METHOD = setNextSelectedPositionInt;
      REFLECTION_AVAILABLE = available;
   }
}
