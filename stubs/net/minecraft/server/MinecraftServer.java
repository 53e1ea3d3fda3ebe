// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final Map<ResourceLocation, List<ItemStack>> lootData = new HashMap<>();

    private int ticks;

    public void m_6937_(TickTask task) {
        tasks.add(task);
    }

    public int m_129921_() {
        return ticks;
    }

    public void runAllTasks() {
        // The tick count advances only per call here, not on Minecraft's tick loop.
        ticks++;
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }

    public Map<ResourceLocation, List<ItemStack>> getLootData() {
        return lootData;
    }
}
