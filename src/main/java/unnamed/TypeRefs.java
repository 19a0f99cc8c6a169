/*
 * Four static helpers forward their arguments to kotlin.jvm.internal.Reflection; the nullable pair
 * mark the resulting type as accepting null, the other pair as not.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

/**
 * Kotlin type references of Java classes, through kotlin-stdlib's reflection.
 */
public final class TypeRefs {
   public static KType typeOf(Class type) {
      return Reflection.typeOf(type);
   }

   /**
    * The two projections become the type's arguments in the order given, such as a map's key and
    * then its value.
    */
   public static KType typeOf(Class type, KTypeProjection first, KTypeProjection second) {
      return Reflection.typeOf(type, first, second);
   }

   public static KType nullableTypeOf(Class type) {
      return Reflection.nullableTypeOf(type);
   }

   public static KType nullableTypeOf(Class type, KTypeProjection first, KTypeProjection second) {
      return Reflection.nullableTypeOf(type, first, second);
   }
}
