/*
 * A pool of thirty shared factories, FACTORY_0 to FACTORY_29, each fixed to one index. invoke
 * switches on that index to return a type reference built with TypeRefs and TypeProjections. Many
 * indices share a result. Any index not listed, which includes 29, falls to the default case.
 */
package unnamed;

import expo.modules.contacts.ContactQuery;
import expo.modules.contacts.next.Contact;
import expo.modules.contacts.next.records.contact.CreateContactRecord;
import expo.modules.contacts.next.records.fields.AddressRecord;
import expo.modules.contacts.next.records.fields.EmailRecord;
import expo.modules.contacts.next.records.fields.PhoneRecord;

import java.util.Map;

public final class TypeFactory implements Factory {
   public static final TypeFactory FACTORY_0 = new TypeFactory(0);
   public static final TypeFactory FACTORY_1 = new TypeFactory(1);
   public static final TypeFactory FACTORY_2 = new TypeFactory(2);
   public static final TypeFactory FACTORY_3 = new TypeFactory(3);
   public static final TypeFactory FACTORY_4 = new TypeFactory(4);
   public static final TypeFactory FACTORY_5 = new TypeFactory(5);
   public static final TypeFactory FACTORY_6 = new TypeFactory(6);
   public static final TypeFactory FACTORY_7 = new TypeFactory(7);
   public static final TypeFactory FACTORY_8 = new TypeFactory(8);
   public static final TypeFactory FACTORY_9 = new TypeFactory(9);
   public static final TypeFactory FACTORY_10 = new TypeFactory(10);
   public static final TypeFactory FACTORY_11 = new TypeFactory(11);
   public static final TypeFactory FACTORY_12 = new TypeFactory(12);
   public static final TypeFactory FACTORY_13 = new TypeFactory(13);
   public static final TypeFactory FACTORY_14 = new TypeFactory(14);
   public static final TypeFactory FACTORY_15 = new TypeFactory(15);
   public static final TypeFactory FACTORY_16 = new TypeFactory(16);
   public static final TypeFactory FACTORY_17 = new TypeFactory(17);
   public static final TypeFactory FACTORY_18 = new TypeFactory(18);
   public static final TypeFactory FACTORY_19 = new TypeFactory(19);
   public static final TypeFactory FACTORY_20 = new TypeFactory(20);
   public static final TypeFactory FACTORY_21 = new TypeFactory(21);
   public static final TypeFactory FACTORY_22 = new TypeFactory(22);
   public static final TypeFactory FACTORY_23 = new TypeFactory(23);
   public static final TypeFactory FACTORY_24 = new TypeFactory(24);
   public static final TypeFactory FACTORY_25 = new TypeFactory(25);
   public static final TypeFactory FACTORY_26 = new TypeFactory(26);
   public static final TypeFactory FACTORY_27 = new TypeFactory(27);
   public static final TypeFactory FACTORY_28 = new TypeFactory(28);
   public static final TypeFactory FACTORY_29 = new TypeFactory(29);
   /**
    * The switch key for invoke; the public constructor accepts any int, and values outside 0 to 28
    * all give the default result.
    */
   public final int index;

   public TypeFactory(int index) {
      this.index = index;
   }

   @Override
   public final Object invoke() {
      switch (index) {
         case 0:
         case 2:
         case 3:
         case 4:
         case 11:
            // Indices 0, 2, 3, 4 and 11 give the same nullable String type.
            return TypeRefs.nullableTypeOf(String.class);
         case 1:
            // Cases 1 and 5 differ only in whether the map's Object value type is nullable; both
            // allow the map itself to be null.
            return TypeRefs.nullableTypeOf(Map.class, TypeProjections.invariant(TypeRefs.typeOf(String.class)), TypeProjections.invariant(TypeRefs.typeOf(Object.class)));
         case 5:
            return TypeRefs.nullableTypeOf(Map.class, TypeProjections.invariant(TypeRefs.typeOf(String.class)), TypeProjections.invariant(TypeRefs.nullableTypeOf(Object.class)));
         case 6:
         case 7:
         case 8:
         case 9:
         case 14:
         case 15:
            // Indices 6 to 9, 14 and 15 share the non-null ContactFieldValue type.
            return TypeRefs.typeOf(ContactFieldValue.class);
         case 10:
            return TypeRefs.typeOf(ContactQuery.class);
         case 12:
            // Cases 12 and 13 mirror cases 1 and 5, but the map type itself is non-null.
            return TypeRefs.typeOf(Map.class, TypeProjections.invariant(TypeRefs.typeOf(String.class)), TypeProjections.invariant(TypeRefs.typeOf(Object.class)));
         case 13:
            return TypeRefs.typeOf(Map.class, TypeProjections.invariant(TypeRefs.typeOf(String.class)), TypeProjections.invariant(TypeRefs.nullableTypeOf(Object.class)));
         case 16:
         case 19:
         case 20:
         case 22:
         case 25:
         case 27:
         case 28:
            // Seven indices share the non-null Contact type.
            return TypeRefs.typeOf(Contact.class);
         case 17:
            // Unlike cases 0, 2, 3, 4 and 11, this String type is non-null.
            return TypeRefs.typeOf(String.class);
         case 18:
            return TypeRefs.typeOf(EmailRecord.Existing.class);
         case 21:
            return TypeRefs.typeOf(PhoneRecord.New.class);
         case 23:
         case 26:
            return TypeRefs.typeOf(PhoneRecord.Existing.class);
         case 24:
            return TypeRefs.typeOf(CreateContactRecord.class);
         default:
            // Reached by FACTORY_29 and by any index not listed above.
            return TypeRefs.typeOf(AddressRecord.New.class);
      }
   }
}
