// Stand-in for Minecraft's TerrainParticle.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class TerrainParticle extends Particle {
    public final BlockState blockState;
    public final BlockPos pos;

    public TerrainParticle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz, BlockState state, BlockPos pos) {
        super(level, x, y, z);
        this.blockState = state;
        this.pos = pos;
    }
}
