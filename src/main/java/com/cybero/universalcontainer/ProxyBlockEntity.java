/*
 * Holds the per-cell link from a proxy cell to its container's position and two flags used when
 * cells are broken. The link is saved to NBT, sent to clients in the update tag, and turned back
 * into the container's block entity on each lookup rather than kept as a reference. Item-handler
 * capability requests are forwarded to that container, so every cell exposes the same inventory.
 */
package com.cybero.universalcontainer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProxyBlockEntity extends BlockEntity {
    /**
     * Null until linked or when loaded without a "Master" entry.
     */
    @Nullable
    private BlockPos masterPos;
    /**
     * Set by the container before it removes this cell, so ProxyBlock does not break the container
     * a second time.
     */
    private boolean removingFromMaster;
    /**
     * Defaults to true so removals other than player breaking still drop the container.
     */
    private boolean dropMaster = true;

    public ProxyBlockEntity(BlockPos pos, BlockState state) {
        super(UniversalContainerMod.PROXY_BLOCK_ENTITY_TYPE, pos, state);
    }

    public void setMasterPos(BlockPos masterPos) {
        this.masterPos = masterPos.m_7949_();
        // Marks the entity as changed so it is saved, and flag 3 in the block update sends the new
        // link to clients.
        m_6596_();
        if (f_58857_ != null) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Nullable
    public BlockPos masterPos() {
        return masterPos;
    }

    public void markRemovingFromMaster() {
        removingFromMaster = true;
    }

    public boolean isRemovingFromMaster() {
        return removingFromMaster;
    }

    public void setDropMaster(boolean dropMaster) {
        this.dropMaster = dropMaster;
    }

    public boolean shouldDropMaster() {
        return dropMaster;
    }

    /**
     * Looked up each call, so this returns null if the level is not set, no link exists, or the
     * block at masterPos is no longer a container.
     */
    @Nullable
    public UniversalContainerBlockEntity master() {
        if (f_58857_ == null || masterPos == null) {
            return null;
        }
        var blockEntity = f_58857_.m_7702_(masterPos);
        return blockEntity instanceof UniversalContainerBlockEntity container ? container : null;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (masterPos != null) {
            // Stored as a packed long; the key is left out when unlinked, which load reads back as
            // null.
            tag.m_128356_("Master", masterPos.m_121878_());
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A missing key clears any earlier link instead of keeping a stale one.
        masterPos = tag.m_128441_("Master") ? BlockPos.m_122022_(tag.m_128454_("Master")) : null;
    }

    @Override
    public CompoundTag m_5995_() {
        // The update tag is built from the entity's own saved data, so clients receive the master
        // position.
        return m_187482_();
    }

    @Override
    public ClientboundBlockEntityDataPacket m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        var tag = packet.m_131708_();
        // A packet without a tag leaves the client's current link unchanged.
        if (tag != null) {
            m_142466_(tag);
        }
    }

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Only the item handler is forwarded; unlinked cells report it as absent, and other
        // capabilities keep the default lookup.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            var master = master();
            return master == null ? LazyOptional.empty() : master.getCapability(cap, side);
        }
        return super.getCapability(cap, side);
    }
}
