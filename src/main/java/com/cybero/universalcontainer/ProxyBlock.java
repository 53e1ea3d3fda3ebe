/*
 * Makes an invisible, block-entity-backed cell that stands in for one part of a multi-block
 * container. Each behaviour first resolves the cell's ProxyBlockEntity and, through it, the linked
 * container block entity (the master). Opening, shapes, breaking, hardness, harvest rules, light,
 * explosion resistance and particles are then answered by the container or by the block state it
 * copies. Every override falls back to the default behaviour, or to doing nothing, when the cell
 * has no reachable master. The breaking logic depends on the removal flags kept in
 * ProxyBlockEntity, which the container sets before it clears its own cells.
 */
package com.cybero.universalcontainer;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.TerrainParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.client.extensions.common.IClientBlockExtensions;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

/**
 * Most overrides go through sourceState and use the plain block result only when it returns null,
 * so an unlinked cell behaves like an ordinary block.
 */
public final class ProxyBlock extends BaseEntityBlock {
    public ProxyBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(0.2F).m_60955_().m_222994_());
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ProxyBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        var proxy = proxy(level, pos);
        var master = proxy == null ? null : proxy.master();
        // The screen opens only on the server and only for a real ServerPlayer, and it is keyed to
        // the master's position, so every cell of one container opens the same menu.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer && master != null) {
            NetworkHooks.openScreen(serverPlayer, master, master.m_58899_());
            master.definition().playOpenSound(level, master.m_58899_());
        }
        // PASS when unlinked lets other interaction handling continue; otherwise the result
        // depends on whether this is the client side.
        return master == null ? InteractionResult.PASS : InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return delegatedShape(level, pos, false);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return delegatedShape(level, pos, true);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        // Removing a proxy cell also breaks its container, unless the container itself is removing the cell.
        if (!state.m_60713_(newState.m_60734_()) && !level.f_46443_) {
            var proxy = proxy(level, pos);
            var masterPos = proxy == null ? null : proxy.masterPos();
            // Checking the block at masterPos keeps this from destroying whatever now stands there
            // if the container is already gone or was replaced.
            if (proxy != null && !proxy.isRemovingFromMaster() && masterPos != null
                    && level.m_8055_(masterPos).m_60734_() instanceof UniversalContainerBlock) {
                // The drop flag defaults to true and is lowered by onDestroyedByPlayer when the
                // player cannot harvest, so breaking a cell drops the container only when a
                // harvest happens.
                level.m_46961_(masterPos, proxy.shouldDropMaster());
            }
        }
        super.m_6810_(state, level, pos, newState, moving);
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // The cell drops nothing itself; any items come from breaking the container above, which
        // avoids dropping twice.
        return List.of();
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        var proxy = proxy(level, pos);
        if (proxy != null) {
            // This must run before super, because super removes the block and that removal
            // triggers the override above, which reads this flag.
            proxy.setDropMaster(willHarvest);
        }
        return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
    }

    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        var source = sourceState(level, pos);
        // Dig speed comes from the copied state, so a cell is as hard to mine as the block the
        // container imitates.
        return source == null ? super.m_5880_(state, player, level, pos) : source.m_60625_(player, level, pos);
    }

    @Override
    public boolean addLandingEffects(BlockState state, ServerLevel level, BlockPos pos, BlockState otherState,
                                     LivingEntity entity, int numberOfParticles) {
        var source = sourceState(level, pos);
        if (source == null) {
            return false;
        }

        double x = entity.m_20185_();
        double y = entity.m_20186_();
        double z = entity.m_20189_();
        var entityPos = entity.m_20183_();
        // When the entity stands over a neighbouring column, the particle x/z are pushed onto this
        // cell's edge. Example: cell at x=10, z=5 and entity at x=11.3, z=5.2 give offsets 0.8 and
        // -0.3, max 0.8, so x=11.0 and z=5.3125. Differing columns mean an offset of at least 0.5,
        // so the division never uses zero.
        if (pos.m_123341_() != entityPos.m_123341_() || pos.m_123343_() != entityPos.m_123343_()) {
            double offsetX = x - pos.m_123341_() - 0.5;
            double offsetZ = z - pos.m_123343_() - 0.5;
            double maxOffset = Math.max(Math.abs(offsetX), Math.abs(offsetZ));
            x = pos.m_123341_() + 0.5 + offsetX / maxOffset * 0.5;
            z = pos.m_123343_() + 0.5 + offsetZ / maxOffset * 0.5;
        }

        // Sends numberOfParticles dust particles of the copied state with no spread and speed
        // 0.15, tagged with this cell's position.
        level.m_8767_(
                new BlockParticleOption(ParticleTypes.f_123794_, source).setPos(pos),
                x, y, z, numberOfParticles, 0.0D, 0.0D, 0.0D, 0.15D);
        return true;
    }

    @Override
    public boolean canHarvestBlock(BlockState state, BlockGetter level, BlockPos pos, Player player) {
        var source = sourceState(level, pos);
        return source == null ? super.canHarvestBlock(state, level, pos, player) : source.canHarvestBlock(level, pos, player);
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        var source = sourceState(level, pos);
        return source == null ? super.m_7420_(state, level, pos) : source.m_60631_(level, pos);
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        var source = sourceState(level, pos);
        return source == null ? super.m_7753_(state, level, pos) : source.m_60739_(level, pos);
    }

    @Override
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        var source = sourceState(level, pos);
        return source == null ? super.m_7749_(state, level, pos) : source.m_60792_(level, pos);
    }

    @Override
    public boolean m_7923_(BlockState state) {
        return false;
    }

    @Override
    public float getExplosionResistance(BlockState state, BlockGetter level, BlockPos pos, Explosion explosion) {
        var source = sourceState(level, pos);
        return source == null ? super.getExplosionResistance(state, level, pos, explosion)
                : source.getExplosionResistance(level, pos, explosion);
    }

    @Override
    public void initializeClient(Consumer<IClientBlockExtensions> consumer) {
        // Client particle hooks show the copied state's texture; returning false leaves the
        // default particles in place.
        consumer.accept(new IClientBlockExtensions() {
            @Override
            public boolean addDestroyEffects(BlockState state, Level level, BlockPos pos, ParticleEngine particleEngine) {
                var source = sourceState(level, pos);
                if (source == null) {
                    return false;
                }
                particleEngine.m_107355_(pos, source);
                return true;
            }

            @Override
            public boolean addHitEffects(BlockState state, Level level, HitResult target, ParticleEngine particleEngine) {
                // Only block hits in a client level can produce a terrain particle; any other case
                // falls back.
                if (!(level instanceof ClientLevel clientLevel) || !(target instanceof BlockHitResult hit)) {
                    return false;
                }
                var source = sourceState(level, hit.m_82425_());
                if (source == null) {
                    return false;
                }

                Vec3 location = hit.m_82450_();
                particleEngine.m_107344_(new TerrainParticle(
                        clientLevel, location.f_82479_, location.f_82480_, location.f_82481_,
                        0.0D, 0.0D, 0.0D, source, hit.m_82425_()));
                return true;
            }
        });
    }

    /**
     * The collision flag picks between the two shape queries above; the result is the container's
     * shape clipped to this one cell.
     */
    private static VoxelShape delegatedShape(BlockGetter level, BlockPos pos, boolean collision) {
        var proxy = proxy(level, pos);
        var master = proxy == null ? null : proxy.master();
        // An unlinked cell keeps a fixed fallback shape instead of asking ContainerShape.
        if (master == null || proxy.masterPos() == null) {
            return Shapes.m_83144_();
        }

        // Offset of this cell from the master, e.g. cell (5,65,3) with master (5,64,3) gives
        // (0,1,0).
        var offset = pos.m_121996_(proxy.masterPos());
        return ContainerShape.shapeInProxyCell(master.definition(), level, proxy.masterPos(), offset, collision);
    }

    @Nullable
    private static ProxyBlockEntity proxy(BlockGetter level, BlockPos pos) {
        var blockEntity = level.m_7702_(pos);
        return blockEntity instanceof ProxyBlockEntity proxy ? proxy : null;
    }

    @Nullable
    private static BlockState sourceState(BlockGetter level, BlockPos pos) {
        var proxy = proxy(level, pos);
        var master = proxy == null ? null : proxy.master();
        // Null whenever the cell is unlinked or the master's block entity is missing; every caller
        // treats null as the default case.
        return master == null ? null : master.definition().block().sourceState(master.m_58900_());
    }
}
