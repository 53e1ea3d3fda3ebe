// Stand-in for Forge's IClientBlockExtensions.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;

public interface IClientBlockExtensions {
    IClientBlockExtensions DEFAULT = new IClientBlockExtensions() {
    };

    static IClientBlockExtensions of(BlockState state) {
        return state.m_60734_().getRenderPropertiesInternal() instanceof IClientBlockExtensions extensions ? extensions : DEFAULT;
    }

    default boolean addDestroyEffects(BlockState state, Level level, BlockPos pos, ParticleEngine engine) {
        return false;
    }

    default boolean addHitEffects(BlockState state, Level level, HitResult target, ParticleEngine engine) {
        return false;
    }
}
