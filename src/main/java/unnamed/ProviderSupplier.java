package unnamed;

/** A provider: invoke() hands back the value it provides. */
public interface ProviderSupplier extends Factory {
}
