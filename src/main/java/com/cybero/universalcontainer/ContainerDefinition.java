/*
 * Holds one parsed container entry: its source block ID, target ID, name key, optional open sound
 * and grid size. It also carries the block and block entity type, which the constructor leaves
 * null and which are assigned from within the package. Registry lookups run on every call rather
 * than being cached, so sourceBlock, displayName and playOpenSound reflect registry contents at
 * call time.
 */
package com.cybero.universalcontainer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public final class ContainerDefinition {
    private final ResourceLocation sourceId;
    private final ResourceLocation id;
    private final String translationKey;
    @Nullable
    private final ResourceLocation openSoundId;
    private final int rows;
    private final int columns;
    /**
     * Package-private and null until assigned; block() and ContainerShape depend on it being set
     * first.
     */
    UniversalContainerBlock block;
    BlockEntityType<UniversalContainerBlockEntity> blockEntityType;

    public ContainerDefinition(
            ResourceLocation sourceId,
            ResourceLocation id,
            String translationKey,
            @Nullable ResourceLocation openSoundId,
            int rows,
            int columns) {
        this.sourceId = sourceId;
        this.id = id;
        this.translationKey = translationKey;
        this.openSoundId = openSoundId;
        this.rows = rows;
        this.columns = columns;
    }

    public ResourceLocation sourceId() {
        return sourceId;
    }

    /**
     * An unregistered source ID, or one mapping to Blocks.f_50016_, falls back to Blocks.f_50375_,
     * so callers always get a block.
     */
    public Block sourceBlock() {
        Block block = ForgeRegistries.BLOCKS.getValue(sourceId);
        return block == null || block == Blocks.f_50016_ ? Blocks.f_50375_ : block;
    }

    /**
     * Same test as sourceBlock, letting callers tell a real source block from the fallback.
     */
    public boolean hasSourceBlock() {
        Block block = ForgeRegistries.BLOCKS.getValue(sourceId);
        return block != null && block != Blocks.f_50016_;
    }

    public ResourceLocation id() {
        return id;
    }

    public String translationKey() {
        return translationKey;
    }

    @Nullable
    public ResourceLocation openSoundId() {
        return openSoundId;
    }

    /**
     * Does nothing without a configured sound or when the ID is not registered; pitch is 0.9 plus
     * 0.1 times a value from the level's random source.
     */
    public void playOpenSound(Level level, BlockPos pos) {
        if (openSoundId == null) {
            return;
        }
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(openSoundId);
        if (sound != null) {
            level.m_5594_(null, pos, sound, SoundSource.BLOCKS, 0.5F, 0.9F + level.f_46441_.m_188501_() * 0.1F);
        }
    }

    /**
     * A blank key uses the source block's own name, which is the fallback block's name when the
     * source is missing.
     */
    public MutableComponent displayName() {
        return translationKey.isBlank() ? sourceBlock().m_49954_() : Component.m_237115_(translationKey);
    }

    public int rows() {
        return rows;
    }

    public int columns() {
        return columns;
    }

    /**
     * No range check here; entries built by ContainerConfig have at most 96 slots, for example 2
     * by 6 gives 12.
     */
    public int size() {
        return rows * columns;
    }

    public UniversalContainerBlock block() {
        return block;
    }
}
