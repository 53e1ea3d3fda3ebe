// Stand-in for Minecraft's ParticleEngine: records particles.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientBlockExtensions;

public class ParticleEngine {
    public final List<TerrainParticle> particles = new ArrayList<>();
    public final List<BlockState> destroyed = new ArrayList<>();
    private final ClientLevel level;

    public ParticleEngine(ClientLevel level) {
        this.level = level;
    }

    public void m_107344_(TerrainParticle particle) {
        particles.add(particle);
    }

    public void m_107355_(BlockPos pos, BlockState state) {
        // Records the state instead of spawning particles; the game also skips air.
        if (!IClientBlockExtensions.of(state).addDestroyEffects(state, level, pos, this)) {
            destroyed.add(state);
        }
    }
}
