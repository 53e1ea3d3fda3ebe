// Stand-in for Minecraft's TerrainParticle.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class TerrainParticle {
    public final BlockState blockState;

    /**
     * Keeps only the state; the game's particle uses position and speed.
     */
    public TerrainParticle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz, BlockState state, BlockPos pos) {
        this.blockState = state;
    }
}
