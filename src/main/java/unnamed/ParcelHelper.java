package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
   /**
    * A presence marker, 1 or 0, then the object's own contents when it is there.
    */
   public static void writeTypedObject(Parcel parcel, Parcelable value) {
      if (value != null) {
         parcel.writeInt(1);
         value.writeToParcel(parcel, 0);
      } else {
         parcel.writeInt(0);
      }
   }
}
