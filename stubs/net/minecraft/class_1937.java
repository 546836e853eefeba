/* Stand-in for Minecraft's World: the entities in it, by id. */
package net.minecraft;

import java.util.Map;

public class class_1937 {
    final Map<Integer, class_1297> entities;

    protected class_1937(final Map<Integer, class_1297> entities) {
        this.entities = entities;
    }

    public boolean method_8649(final class_1297 entity) {
        entities.put(entity.method_5628(), entity);
        return true;
    }

    public class_1297 method_8469(final int id) {
        return entities.get(id);
    }
}
