/*
 * A mutable, cloneable holder for one Key, with two equality methods: valueEquals accepts any
 * ValueWrapper instance, while equals checks for the exact ValueWrapper class.
 */
package unnamed;

import java.util.Objects;

public final class ValueWrapper implements Cloneable {
   public Key value;

   public ValueWrapper(Key value) {
      this.value = value;
   }

   @Override
   public final ValueWrapper clone() {
      // Object.clone is shallow, so the copy shares the same Key object.
      try { return (ValueWrapper) super.clone(); }
      catch (CloneNotSupportedException e) { Errors.handle(e); return null; }
   }

   public final boolean valueEquals(Object o) {
      if (o instanceof ValueWrapper) {
         ValueWrapper other = (ValueWrapper) o;
         return EqualityHelper.areEqual(value, other.value);
      }
      return false;
   }
   /**
    * Returns the key's hash, or 0 for null; hashCode instead goes through Objects.hash, which
    * gives 31 plus that value, for example 31 for null.
    */
   public final int valueHash() {
      Key key = this.value;
      if (key != null)
         return key.hashCode();
      return 0;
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
      return Objects.hash(this.value);
   }
}
