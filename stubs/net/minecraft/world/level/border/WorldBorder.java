// Stand-in for Minecraft's WorldBorder.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    private static final int SIZE = 29999984;

    public boolean m_61937_(BlockPos pos) {
        // The bounds are fixed here, while the game's border can be resized and moved.
        return pos.m_123341_() >= -SIZE && pos.m_123341_() < SIZE && pos.m_123343_() >= -SIZE && pos.m_123343_() < SIZE;
    }
}
