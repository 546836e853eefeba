/* Stand-in for Minecraft's DataTracker: tracked values by key, with no syncing, as one process holds both sides. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private final Map<class_2940<?>, Object> values = new HashMap<>();

    public <T> void method_12778(final class_2940<T> key, final T value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(final class_2940<T> key) {
        return (T) values.get(key);
    }
}
