// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public Map<Property<?>, Comparable<?>> getValues() {
        return values;
    }

    public Collection<Property<?>> m_61147_() {
        return values.keySet();
    }

    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property) || !property.m_6908_().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return block.m_49965_().state(changed);
    }

    public boolean hasBlockEntity() {
        // Only BaseEntityBlock subclasses count; Minecraft tests for the EntityBlock interface.
        return block instanceof BaseEntityBlock;
    }

    public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext context) {
        return block.m_5940_(this, level, pos, context);
    }

    public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext context) {
        return block.m_5939_(this, level, pos, context);
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return m_60742_(level, pos, CollisionContext.m_82749_());
    }

    public VoxelShape m_60768_(BlockGetter level, BlockPos pos) {
        return block.m_7952_(this, level, pos);
    }

    public boolean m_60631_(BlockGetter level, BlockPos pos) {
        return block.m_7420_(this, level, pos);
    }

    public int m_60739_(BlockGetter level, BlockPos pos) {
        return block.m_7753_(this, level, pos);
    }

    public float m_60792_(BlockGetter level, BlockPos pos) {
        return block.m_7749_(this, level, pos);
    }

    public float m_60625_(Player player, BlockGetter level, BlockPos pos) {
        return block.m_5880_(this, player, level, pos);
    }

    public boolean canHarvestBlock(BlockGetter level, BlockPos pos, Player player) {
        return block.canHarvestBlock(this, level, pos, player);
    }

    public float getExplosionResistance(BlockGetter level, BlockPos pos, Explosion explosion) {
        return block.getExplosionResistance(this, level, pos, explosion);
    }

    public List<ItemStack> getDrops(LootParams.Builder builder) {
        return block.m_49635_(this, builder);
    }

    public int m_60791_() {
        return block.properties.lightEmission.applyAsInt(this);
    }

    public MapColor m_284242_(BlockGetter level, BlockPos pos) {
        return block.properties.mapColor;
    }

    public PushReaction m_60811_() {
        return block.properties.pushReaction;
    }

    public boolean m_60815_() {
        return block.properties.canOcclude;
    }

    public boolean m_60834_() {
        return block.properties.requiresCorrectToolForDrops;
    }

    public boolean m_247087_() {
        return block.properties.replaceable;
    }

    public boolean m_60629_(BlockPlaceContext context) {
        // The context is ignored; Minecraft also refuses replacement when the held item is this
        // block's own item.
        return m_247087_();
    }
}
