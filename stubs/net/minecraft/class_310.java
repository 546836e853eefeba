/* Stand-in for Minecraft's client: the player, world, options and open screen, which the host sets. */
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    // The game runs a task at once when it is handed one on its own thread; here every caller is on it.
    public void execute(final Runnable task) {
        task.run();
    }
}
