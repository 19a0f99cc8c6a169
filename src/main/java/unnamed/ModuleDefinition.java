package unnamed;

import java.util.Map;

/** A module's name and the constants its JavaScript object carries. */
public final class ModuleDefinition {
    public final String name;
    public final Map<String, Object> constants;

    public ModuleDefinition(String name, Map<String, Object> constants) {
        this.name = name;
        this.constants = constants;
    }
}
