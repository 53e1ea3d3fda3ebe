// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public abstract Item m_5456_();

    public float m_155943_() {
        return properties.destroyTime;
    }

    public float m_7325_() {
        return properties.explosionResistance;
    }

    public float m_49958_() {
        return properties.friction;
    }

    public float m_49961_() {
        return properties.speedFactor;
    }

    public float m_49964_() {
        return properties.jumpFactor;
    }

    public SoundType m_49962_(BlockState state) {
        return properties.soundType;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.hasCollision ? state.m_60651_(level, pos, context) : Shapes.m_83040_();
    }

    public VoxelShape m_7952_(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_60651_(level, pos, CollisionContext.m_82749_());
    }

    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        // Tests canOcclude only; Minecraft lets skylight through when the shape is not a full
        // block and the state holds no fluid.
        return !properties.canOcclude;
    }

    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        // Gives 15 or 0; Minecraft gives the level's maximum for solid-rendering states, otherwise
        // 0 or 1 by whether skylight passes.
        return properties.canOcclude ? 15 : 0;
    }

    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        return Block.isShapeFullBlock(state.m_60742_(level, pos, CollisionContext.m_82749_())) ? 0.2F : 1.0F;
    }

    public boolean m_7923_(BlockState state) {
        return false;
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public boolean m_7278_(BlockState state) {
        return false;
    }

    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        return 0;
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.hasBlockEntity() && !state.m_60713_(newState.m_60734_())) {
            level.removeBlockEntity(pos);
        }
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state;
    }

    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state;
    }

    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // No loot table is read: the block drops itself as one item unless noLootTable is set,
        // unlike Minecraft.
        return properties.noLootTable ? List.of() : List.of(new ItemStack(m_5456_()));
    }

    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        float hardness = state.m_60734_().m_155943_();
        // The player's mining speed is taken as 1, unlike Minecraft; for hardness 2.5 with a
        // harvestable state this gives 1 / 2.5 / 30 ≈ 0.0133.
        return hardness < 0 ? 0.0F : 1.0F / hardness / (state.canHarvestBlock(level, pos, player) ? 30 : 100);
    }

    public static class Properties {
        float destroyTime;
        float explosionResistance;
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean requiresCorrectToolForDrops;
        boolean noLootTable;
        boolean replaceable;
        float friction = 0.6F;
        float speedFactor = 1.0F;
        float jumpFactor = 1.0F;
        SoundType soundType = SoundType.STONE;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        MapColor mapColor = MapColor.NONE;
        PushReaction pushReaction = PushReaction.NORMAL;

        public static Properties m_284310_() {
            return new Properties();
        }

        public Properties m_60910_() {
            hasCollision = false;
            canOcclude = false;
            return this;
        }

        public Properties m_60955_() {
            canOcclude = false;
            return this;
        }

        public Properties m_60911_(float value) {
            friction = value;
            return this;
        }

        public Properties m_60956_(float value) {
            speedFactor = value;
            return this;
        }

        public Properties m_60967_(float value) {
            jumpFactor = value;
            return this;
        }

        public Properties m_60918_(SoundType value) {
            soundType = value;
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> value) {
            lightEmission = value;
            return this;
        }

        public Properties m_60913_(float hardness, float resistance) {
            destroyTime = hardness;
            explosionResistance = Math.max(0.0F, resistance);
            return this;
        }

        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        public Properties m_60999_() {
            requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties m_222994_() {
            noLootTable = true;
            return this;
        }

        public Properties m_278166_(PushReaction value) {
            pushReaction = value;
            return this;
        }

        public Properties m_284180_(MapColor value) {
            mapColor = value;
            return this;
        }

        public Properties replaceable() {
            replaceable = true;
            return this;
        }
    }
}
