// Stand-in for Minecraft's TickTask: a task queued for the server's next task run.
package net.minecraft.server;

public record TickTask(int tick, Runnable runnable) implements Runnable {
    public void run() {
        runnable.run();
    }
}
