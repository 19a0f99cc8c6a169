package unnamed;

public final class ValueWrapper implements Cloneable {
    public Key value;

    @Override
    public final ValueWrapper clone() {
        // Shallow copy: the clone refers to the same Key instance, so changes made through that
        // Key show in both.
        try { return (ValueWrapper) super.clone(); }
        catch (CloneNotSupportedException e) { Errors.handle(e); return null; }
    }

    public final boolean valueEquals(Object o) {
        if (o instanceof ValueWrapper) {
            ValueWrapper wg = (ValueWrapper) o;
            return Objects2.equal(value, wg.value);
        }
        return false;
    }
    /**
     * Null value hashes to 0.
     */
    public final int valueHash() {
        Key key = this.value;
        if (key != null)
            return key.hashCode();
        return 0;
    }

    // java.lang.Object
    @Override public final boolean equals(Object o) { return o instanceof ValueWrapper && valueEquals(o); }
    @Override public final int hashCode() { return valueHash(); }

}
