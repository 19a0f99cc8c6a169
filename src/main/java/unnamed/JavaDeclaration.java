package unnamed;

/** A declaration backed by a Java element. */
public final class JavaDeclaration {
    private final Object javaDeclaration;

    public JavaDeclaration(Object javaDeclaration) {
        this.javaDeclaration = javaDeclaration;
    }

    public final Object findJavaDeclaration() {
        return this.javaDeclaration;
    }
}
