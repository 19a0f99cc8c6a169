/*
 * Wraps one Info, whose only field is a double; getInfo returns the same Info that was passed in.
 */
package unnamed;

public final class ModuleSpec {
    private final Info info;

    public ModuleSpec(Info info) {
        this.info = info;
    }

    public final Info getInfo() {
        return this.info;
    }

    public static final class Info {
        public final double value;

        public Info(double value) {
            this.value = value;
        }
    }
}
