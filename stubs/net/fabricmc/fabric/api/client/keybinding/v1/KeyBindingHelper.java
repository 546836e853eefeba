/* Stand-in for Fabric API's key registration; the host presses the keys registered here. */
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static final List<class_304> REGISTERED = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(final class_304 key) {
        REGISTERED.add(key);
        return key;
    }
}
