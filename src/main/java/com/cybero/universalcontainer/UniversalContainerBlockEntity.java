/*
 * Holds the container's items in a list sized by the definition and keeps the offsets of the
 * proxies placed for it. Saving writes the items unless the inherited check on the tag returns
 * true, and adds the offsets packed as longs. Loading recreates the list, accepts either the
 * ContainerHelper layout or an older ItemStackHandler compound, and restores the offsets. After
 * loading on the server, a queued task reruns the block's ensureProxies. When the block is
 * removed, it calls removeProxies and then dropContents.
 */
package com.cybero.universalcontainer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.TickTask;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

public final class UniversalContainerBlockEntity extends RandomizableContainerBlockEntity {
    private final ContainerDefinition definition;
    /**
     * Replaced wholesale on load and by m_6520_, and always sized to definition.size().
     */
    private NonNullList<ItemStack> items;
    /**
     * Offsets relative to the master position, filled by ensureProxies and cleared by
     * removeProxies.
     */
    private final List<BlockPos> proxyOffsets = new ArrayList<>();
    /**
     * Set by UniversalContainerBlock.ensureProxies only for the length of its proxy loop.
     */
    private boolean buildingProxies;

    public UniversalContainerBlockEntity(ContainerDefinition definition, BlockPos pos, BlockState state) {
        super(definition.blockEntityType, pos, state);
        this.definition = definition;
        this.items = NonNullList.m_122780_(definition.size(), ItemStack.f_41583_);
    }

    public ContainerDefinition definition() {
        return definition;
    }

    public boolean hasPendingLootTable() {
        return this.f_59605_ != null;
    }

    public void setBuildingProxies(boolean buildingProxies) {
        this.buildingProxies = buildingProxies;
    }

    /**
     * Calls the parent method directly instead of the override below, so recording offsets during
     * proxy building does not also notify the level.
     */
    public void setProxyOffsets(List<BlockPos> offsets) {
        this.proxyOffsets.clear();
        this.proxyOffsets.addAll(offsets.stream().map(BlockPos::m_7949_).toList());
        super.m_6596_();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (!m_59634_(tag)) {
            ContainerHelper.m_18973_(tag, this.items);
        }
        // Each offset is stored as one packed long in a single array; load decodes them one at a
        // time in the same order.
        tag.m_128388_("ProxyOffsets", this.proxyOffsets.stream().mapToLong(BlockPos::m_121878_).toArray());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Recreated before reading so that slots missing from the tag end up empty instead of
        // keeping older stacks.
        this.items = NonNullList.m_122780_(definition.size(), ItemStack.f_41583_);
        if (!m_59631_(tag)) {
            // The two Items encodings are told apart by tag type: the list form goes through
            // ContainerHelper, the compound form through loadLegacyItems.
            if (tag.m_128425_("Items", 9)) {
                ContainerHelper.m_18980_(tag, this.items);
            } else if (tag.m_128425_("Items", 10)) {
                loadLegacyItems(tag.m_128469_("Items"));
            }
        }
        this.proxyOffsets.clear();
        for (long value : tag.m_128467_("ProxyOffsets")) {
            this.proxyOffsets.add(BlockPos.m_122022_(value));
        }
    }

    private void loadLegacyItems(CompoundTag legacyTag) {
        ItemStackHandler legacy = new ItemStackHandler();
        legacy.deserializeNBT(legacyTag);
        // Copies at most the smaller slot count; a 54-slot legacy handler loaded into a 27-slot
        // container keeps slots 0 to 26 and discards the rest.
        int slots = Math.min(this.items.size(), legacy.getSlots());
        for (int slot = 0; slot < slots; slot++) {
            this.items.set(slot, legacy.getStackInSlot(slot));
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        if (f_58857_ != null && !f_58857_.f_46443_ && f_58857_.m_7654_() != null) {
            // Deferred to a server task. When it runs, it checks that this entity is still the one
            // at its position, then rebuilds proxies, restoring missing ones and re-recording
            // offsets.
            f_58857_.m_7654_().m_6937_(new TickTask(f_58857_.m_7654_().m_129921_(), () -> {
                if (!m_58901_() && f_58857_ != null && f_58857_.m_7702_(f_58858_) == this) {
                    Block currentBlock = m_58900_().m_60734_();
                    if (currentBlock instanceof UniversalContainerBlock block) {
                        block.ensureProxies(f_58857_, f_58858_);
                    }
                }
            }));
        }
    }

    @Override
    public int m_6643_() {
        return definition.size();
    }

    @Override
    protected NonNullList<ItemStack> m_7086_() {
        return this.items;
    }

    @Override
    protected void m_6520_(NonNullList<ItemStack> items) {
        // Copies into a fresh list of definition size; a shorter input leaves the trailing slots
        // empty, and a longer one is truncated.
        this.items = NonNullList.m_122780_(definition.size(), ItemStack.f_41583_);
        for (int slot = 0; slot < Math.min(this.items.size(), items.size()); slot++) {
            this.items.set(slot, items.get(slot));
        }
    }

    @Override
    protected Component m_6820_() {
        return definition.displayName();
    }

    @Override
    protected AbstractContainerMenu m_6555_(int windowId, Inventory inventory) {
        return new UniversalContainerMenu(windowId, inventory, this);
    }

    @Override
    public void m_6596_() {
        super.m_6596_();
        if (f_58857_ != null) {
            // After the parent change handling, also informs the level at this position with the
            // current block, which is how comparator readings get refreshed.
            f_58857_.m_46717_(f_58858_, m_58900_().m_60734_());
        }
    }

    public void dropContents(Level level, BlockPos pos) {
        // Makes the same null-argument call that comparatorLevel makes before the items are read,
        // then spills the items at pos.
        m_59640_(null);
        Containers.m_19002_(level, pos, this);
    }

    /**
     * Iterates over a copy of the offsets. Only positions that still hold a proxy block naming
     * this master are cleared, each after markRemovingFromMaster. The list is emptied afterwards,
     * even for offsets that were skipped.
     */
    public void removeProxies(Level level) {
        for (BlockPos offset : List.copyOf(proxyOffsets)) {
            BlockPos proxyPos = f_58858_.m_121955_(offset);
            BlockEntity blockEntity = level.m_7702_(proxyPos);
            if (level.m_8055_(proxyPos).m_60713_(UniversalContainerMod.PROXY_BLOCK)
                    && blockEntity instanceof ProxyBlockEntity proxy
                    && f_58858_.equals(proxy.masterPos())) {
                proxy.markRemovingFromMaster();
                level.m_7471_(proxyPos, false);
            }
        }
        proxyOffsets.clear();
    }

    /**
     * Returns 0 during proxy building; otherwise computes the level from the current items through
     * AbstractContainerMenu.
     */
    public int comparatorLevel() {
        if (buildingProxies) {
            return 0;
        }
        m_59640_(null);
        return AbstractContainerMenu.m_38938_(this);
    }
}
