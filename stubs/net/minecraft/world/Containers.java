// Stand-in for Minecraft's Containers.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class Containers {
    private Containers() {
    }

    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            if (!container.getItem(slot).m_41619_()) {
                // Copies are listed; Minecraft spawns item entities instead.
                level.drops.add(container.getItem(slot).m_41777_());
            }
        }
    }
}
