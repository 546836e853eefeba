/* Stand-in for Minecraft's KeyBinding: whether the key is held, which the host sets. */
package net.minecraft;

public class class_304 {
    private boolean pressed;

    public class_304(final String translationKey, final class_3675.class_307 type, final int code, final String category) {
    }

    public boolean method_1434() {
        return pressed;
    }

    public void method_23481(final boolean pressed) {
        this.pressed = pressed;
    }
}
