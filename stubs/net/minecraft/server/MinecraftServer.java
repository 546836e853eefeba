/* Stand-in for Minecraft's server: only its task queue, which the host's single thread runs. */
package net.minecraft.server;

public class MinecraftServer {
    // The game runs a task at once when it is handed one on its own thread; here every caller is on it.
    public void execute(final Runnable task) {
        task.run();
    }
}
