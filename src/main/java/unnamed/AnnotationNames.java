/*
 * Holds a single constant TypeOwner built from the name java.lang.annotation.Target.
 */
package unnamed;

public final class AnnotationNames {
   public static final TypeOwner ANNOTATION_NAME = new TypeOwner("java.lang.annotation.Target");
}
