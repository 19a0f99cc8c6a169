/*
 * Value-like event recording a switch between two VideoView targets, either of which may be null.
 * Its name is targetViewChange, and canCoalesce always returns false. equals, hashCode and
 * toString all use just the two fields, so events with the same pair of views compare equal.
 */
package unnamed;

import expo.modules.video.VideoView;

public final class TargetViewChanged extends ViewChangedEvent {
   public final VideoView newTargetView;
   public final VideoView oldTargetView;

   public TargetViewChanged(VideoView newTargetView, VideoView oldTargetView) {
      this.newTargetView = newTargetView;
      this.oldTargetView = oldTargetView;
   }

   @Override
   public final boolean canCoalesce() {
      return false;
   }

   @Override
   public final String getEventName() {
      return "targetViewChange";
   }

   @Override
   public final boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof TargetViewChanged)) {
         return false;
      } else {
         TargetViewChanged other = (TargetViewChanged)object;
         // Both the new and the old targets must match under null-tolerant equality.
         if (!EqualityHelper.areEqual(this.newTargetView, other.newTargetView)) {
            return false;
         } else {
            return EqualityHelper.areEqual(this.oldTargetView, other.oldTargetView);
         }
      }
   }

   @Override
   public final int hashCode() {
      int hash;
      if (this.newTargetView == null) {
         hash = 0;
      } else {
         hash = this.newTargetView.hashCode();
      }

      // Null views hash to 0; for example, hashes 7 and 3 give 7 * 31 + 3 = 220, and swapping the
      // two views changes the result.
      int result = hash * 31;
      if (this.oldTargetView == null) {
         hash = 0;
      } else {
         hash = this.oldTargetView.hashCode();
      }

      return result + hash;
   }

   @Override
   public final String toString() {
      VideoView newTarget = this.newTargetView;
      VideoView oldTarget = this.oldTargetView;
      StringBuilder builder = new StringBuilder();
      builder.append("TargetViewChanged");
      builder.append('(');
      builder.append("newTargetView");
      builder.append('=');
      // StringBuilder.append(Object) writes null for a missing view, as in
      // TargetViewChanged(newTargetView=null, oldTargetView=...).
      builder.append(newTarget);
      builder.append(", ");
      builder.append("oldTargetView");
      builder.append('=');
      builder.append(oldTarget);
      builder.append(')');
      return builder.toString();
   }
}
