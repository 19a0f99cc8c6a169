/*
 * Wraps one DescriptorHolder in a public final field that is set once at construction.
 */
package unnamed;

public final class DescriptorWrapper {
    public final DescriptorHolder holder;

    public DescriptorWrapper(DescriptorHolder holder) {
        this.holder = holder;
    }
}
