package unnamed;

import java.util.Objects;

public final class ValueWrapper implements Wrapper {
   public final Value value;

   public ValueWrapper(Value value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (object != null && object.getClass() == ValueWrapper.class) {
         ValueWrapper other = (ValueWrapper)object;
         return Objects.equals(this.value, other.value);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Depends only on value, consistent with equals; null is allowed.
      return Objects.hash(this.value);
   }
}
