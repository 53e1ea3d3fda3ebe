/*
 * Defines a container block that takes its look, physical behavior and break rules from the source
 * block named by a ContainerDefinition, while a UniversalContainerBlockEntity stores the items.
 * Placement takes a FACING from the source block's own placement result and refuses the spot
 * unless every position from ContainerShape.proxyOffsets passes two level checks. After placement,
 * ensureProxies fills those positions with proxy blocks that point back at the master and records
 * the resulting offsets on the block entity. Most queries near the end of the class are delegated
 * to the state built by sourceState. When the block is replaced by a different one, the proxies
 * are removed before the contents drop.
 */
package com.cybero.universalcontainer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public final class UniversalContainerBlock extends BaseEntityBlock {
    /**
     * Sole orientation stored by the container; placementFacing derives it from the source block,
     * and sourceState maps it back onto the source block's facing or axis property.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;

    private final ContainerDefinition definition;

    public UniversalContainerBlock(ContainerDefinition definition) {
        super(createProperties(definition));
        this.definition = definition;
    }

    /**
     * Builds the properties from values read off the source block and its default state, so the
     * container matches the source. The three conditional calls at the end add settings only when
     * the matching source-state checks hold. The lambda ignores the container's own state and
     * always returns the value read from the source default state.
     */
    private static BlockBehaviour.Properties createProperties(ContainerDefinition definition) {
        Block source = definition.sourceBlock();
        BlockState sourceState = source.m_49966_();
        BlockBehaviour.Properties properties = BlockBehaviour.Properties.m_284310_()
                .m_284180_(sourceState.m_284242_(EmptyBlockGetter.INSTANCE, BlockPos.f_121853_))
                .m_60913_(source.m_155943_(), source.m_7325_())
                .m_60911_(source.m_49958_())
                .m_60956_(source.m_49961_())
                .m_60967_(source.m_49964_())
                .m_60918_(source.m_49962_(sourceState))
                .m_60953_(state -> sourceState.m_60791_())
                .m_278166_(sourceState.m_60811_());
        if (!sourceState.m_60815_()) {
            properties.m_60955_();
        }
        // Evaluated against EmptyBlockGetter.INSTANCE rather than a real level, so the result is
        // fixed once when the definition builds the block and does not vary by placement.
        if (sourceState.m_60812_(EmptyBlockGetter.INSTANCE, BlockPos.f_121853_).m_83281_()) {
            properties.m_60910_();
        }
        if (sourceState.m_60834_()) {
            properties.m_60999_();
        }
        return properties;
    }

    public ContainerDefinition definition() {
        return definition;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    /**
     * Returns the source block's default state, with its "facing" or "axis" property aligned to
     * FACING; NORTH is used when the given state has no FACING. For a facing property, FACING is
     * used if allowed, else a second direction derived from FACING, else the source default stays.
     * For an "axis" enum, the axis of FACING is applied through setAxis. Every delegating override
     * below rebuilds this state on each call.
     */
    public BlockState sourceState(BlockState state) {
        BlockState source = definition.sourceBlock().m_49966_();
        Direction facing = state.m_61138_(FACING) ? state.m_61143_(FACING) : Direction.NORTH;
        for (Property<?> property : source.m_61147_()) {
            if (property instanceof DirectionProperty directionProperty && property.m_61708_().equals("facing")) {
                Direction value = directionProperty.m_6908_().contains(facing)
                        ? facing
                        : directionProperty.m_6908_().contains(facing.m_122424_())
                        ? facing.m_122424_()
                        : source.m_61143_(directionProperty);
                source = source.m_61124_(directionProperty, value);
            } else if (property instanceof EnumProperty<?> enumProperty && property.m_61708_().equals("axis")) {
                source = setAxis(enumProperty, source, facing.m_122434_());
            }
        }
        return source;
    }

    /**
     * Picks the enum constant whose name equals the axis's string form, ignoring case. If no
     * constant matches, the state comes back unchanged, so an axis property with unrelated
     * constants keeps its default.
     */
    private static <T extends Enum<T> & StringRepresentable> BlockState setAxis(
            EnumProperty<T> property, BlockState state, Direction.Axis axis) {
        for (T value : property.m_6908_()) {
            if (value.name().equalsIgnoreCase(axis.m_122477_())) {
                return state.m_61124_(property, value);
            }
        }
        return state;
    }

    @Override
    public MutableComponent m_49954_() {
        // Same definition name as the item and the block entity use, so the block, its item and
        // the open screen all show one title.
        return definition.displayName();
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        // Lets the source block compute its own placement first and reads the facing from that
        // result; a null result falls back to a direction derived from the context. The candidate
        // state is then passed to ContainerShape.proxyOffsets, and returning null cancels
        // placement as soon as one proxy position fails either level check.
        BlockPos masterPos = context.m_8083_();
        BlockState sourcePlacement = definition.sourceBlock().m_5573_(context);
        Direction facing = sourcePlacement == null
                ? context.m_8125_().m_122424_()
                : placementFacing(sourcePlacement, context);
        BlockState containerState = m_49966_().m_61124_(FACING, facing);
        for (BlockPos offset : ContainerShape.proxyOffsets(
                definition, context.m_43725_(), masterPos, containerState)) {
            BlockPos proxyPos = masterPos.m_121955_(offset);
            if (!context.m_43725_().m_6857_().m_61937_(proxyPos)
                    || !context.m_43725_().m_8055_(proxyPos).m_60629_(context)) {
                return null;
            }
        }
        return containerState;
    }

    /**
     * Uses the first "facing" DirectionProperty or "axis" EnumProperty in the source state's
     * property order. An axis maps X to EAST, Y to UP and Z to SOUTH, so sourceState later
     * recovers the same axis from FACING. An axis value that is not a Direction.Axis falls through
     * to later properties, and with no match the same context fallback as in placement applies.
     */
    private static Direction placementFacing(BlockState sourceState, BlockPlaceContext context) {
        for (Property<?> property : sourceState.m_61147_()) {
            if (property instanceof DirectionProperty directionProperty && property.m_61708_().equals("facing")) {
                return sourceState.m_61143_(directionProperty);
            }
            if (property instanceof EnumProperty<?> enumProperty && property.m_61708_().equals("axis")) {
                Object value = sourceState.m_61143_(enumProperty);
                if (value == Direction.Axis.X) {
                    return Direction.EAST;
                }
                if (value == Direction.Axis.Y) {
                    return Direction.UP;
                }
                if (value == Direction.Axis.Z) {
                    return Direction.SOUTH;
                }
            }
        }
        return context.m_8125_().m_122424_();
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // Mirroring is turned into a rotation based on the current FACING and goes through the
        // rotation override, so FACING is the only property that changes.
        return m_6843_(state, mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public void m_6402_(
            Level level,
            BlockPos pos,
            BlockState state,
            @Nullable LivingEntity placer,
            ItemStack stack) {
        // Proxies are built only when level.f_46443_ is false, the same guard used before opening
        // the menu and before removal cleanup.
        super.m_6402_(level, pos, state, placer, stack);
        if (!level.f_46443_) {
            ensureProxies(level, pos, state);
        }
    }

    /**
     * Reads the current state at pos; the block entity's onLoad task uses this overload to rebuild
     * proxies after a load.
     */
    void ensureProxies(Level level, BlockPos pos) {
        ensureProxies(level, pos, level.m_8055_(pos));
    }

    /**
     * Records on the master exactly the offsets that end up holding a proxy tied to pos. An offset
     * counts if a proxy already there names pos as its master, or if the position passes the
     * check, the proxy block is set, and the new ProxyBlockEntity is pointed at pos. Positions
     * taken by anything else are skipped silently, so the recorded list can be shorter than the
     * computed shape. Repeat calls keep existing proxies instead of duplicating them.
     */
    void ensureProxies(Level level, BlockPos pos, BlockState state) {
        BlockEntity masterBlockEntity = level.m_7702_(pos);
        UniversalContainerBlockEntity container = masterBlockEntity instanceof UniversalContainerBlockEntity candidate
                ? candidate
                : null;
        List<BlockPos> placedOffsets = new ArrayList<>();
        if (container != null) {
            // While this flag is set, comparatorLevel reports 0 without touching the inventory.
            // The finally block clears the flag even if a placement throws.
            container.setBuildingProxies(true);
        }
        try {
            for (BlockPos offset : ContainerShape.proxyOffsets(definition, level, pos, state)) {
                BlockPos proxyPos = pos.m_121955_(offset);
                BlockEntity existing = level.m_7702_(proxyPos);
                if (level.m_8055_(proxyPos).m_60713_(UniversalContainerMod.PROXY_BLOCK)
                        && existing instanceof ProxyBlockEntity proxy
                        && pos.equals(proxy.masterPos())) {
                    placedOffsets.add(offset);
                } else if (level.m_8055_(proxyPos).m_247087_()
                        && level.m_7731_(proxyPos, UniversalContainerMod.PROXY_BLOCK.m_49966_(), 18)) {
                    BlockEntity created = level.m_7702_(proxyPos);
                    if (created instanceof ProxyBlockEntity newProxy) {
                        // The master is set right after creation so that the masterPos checks here
                        // and in removeProxies match this proxy.
                        newProxy.setMasterPos(pos);
                        placedOffsets.add(offset);
                    }
                }
            }
            if (container != null) {
                // Reached only if no placement threw; when no container entity exists at pos, the
                // offsets go unrecorded.
                container.setProxyOffsets(placedOffsets);
            }
        } finally {
            if (container != null) {
                container.setBuildingProxies(false);
            }
        }
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new UniversalContainerBlockEntity(definition, pos, state);
    }

    @Override
    public InteractionResult m_6227_(
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            BlockHitResult hit) {
        // Opens only for a ServerPlayer, and only if the block entity is a MenuProvider.
        // NetworkHooks.openScreen writes pos into the buffer that
        // UniversalContainerMenu.fromNetwork reads back on the client.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof MenuProvider provider) {
                NetworkHooks.openScreen(serverPlayer, provider, pos);
                definition.playOpenSound(level, pos);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        // Cleanup runs only when the new state belongs to a different block, so a FACING-only
        // change keeps proxies and items. Proxies are removed before the contents spill.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (!level.f_46443_ && blockEntity instanceof UniversalContainerBlockEntity container) {
                container.removeProxies(level);
                container.dropContents(level, pos);
            }
        }
        super.m_6810_(state, level, pos, newState, moving);
    }

    @Override
    public boolean m_7278_(BlockState state) {
        return true;
    }

    /**
     * Gives 0 whenever the entity at pos is not a UniversalContainerBlockEntity; otherwise returns
     * comparatorLevel, which is also 0 while proxies are being built.
     */
    @Override
    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        BlockEntity blockEntity = level.m_7702_(pos);
        return blockEntity instanceof UniversalContainerBlockEntity container ? container.comparatorLevel() : 0;
    }

    /**
     * This override and the four that follow pass the query to sourceState, so the container
     * answers it as the source block turned to FACING would.
     */
    @Override
    public VoxelShape m_5940_(
            BlockState state,
            BlockGetter level,
            BlockPos pos,
            CollisionContext context) {
        return sourceState(state).m_60651_(level, pos, context);
    }

    @Override
    public VoxelShape m_5939_(
            BlockState state,
            BlockGetter level,
            BlockPos pos,
            CollisionContext context) {
        return sourceState(state).m_60742_(level, pos, context);
    }

    @Override
    public VoxelShape m_7952_(BlockState state, BlockGetter level, BlockPos pos) {
        return sourceState(state).m_60768_(level, pos);
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return sourceState(state).m_60631_(level, pos);
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        return sourceState(state).m_60739_(level, pos);
    }

    @Override
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        return sourceState(state).m_60792_(level, pos);
    }

    /**
     * Reports the derived source state as the appearance, ignoring the side and query arguments.
     */
    public BlockState getAppearance(
            BlockState state,
            BlockAndTintGetter level,
            BlockPos pos,
            Direction side,
            BlockState queryState,
            BlockPos queryPos) {
        return sourceState(state);
    }

    @Override
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        return new ItemStack(this);
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // The drop is always a single plain stack of this block, whatever the loot parameters; the
        // items inside are spilled separately by the removal hook, so the stack carries no
        // contents.
        return List.of(new ItemStack(this));
    }

    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        // Break progress and the harvest check both come from the source state, so the container
        // breaks the way the source block does.
        return sourceState(state).m_60625_(player, level, pos);
    }

    @Override
    public boolean canHarvestBlock(BlockState state, BlockGetter level, BlockPos pos, Player player) {
        return sourceState(state).canHarvestBlock(level, pos, player);
    }
}
