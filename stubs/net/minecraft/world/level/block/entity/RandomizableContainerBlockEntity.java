// Stand-in for Minecraft's RandomizableContainerBlockEntity.
package net.minecraft.world.level.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    protected ResourceLocation f_59605_;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    protected abstract NonNullList<ItemStack> m_7086_();

    protected abstract void m_6520_(NonNullList<ItemStack> items);

    public void setLootTable(ResourceLocation lootTable, long seed) {
        // The seed is dropped; Minecraft stores it for the loot roll.
        this.f_59605_ = lootTable;
    }

    protected boolean m_59631_(CompoundTag tag) {
        if (!tag.m_128425_("LootTable", 8)) {
            return false;
        }
        f_59605_ = ResourceLocation.m_135820_(tag.getString("LootTable"));
        return true;
    }

    protected boolean m_59634_(CompoundTag tag) {
        if (f_59605_ == null) {
            return false;
        }
        tag.m_128359_("LootTable", f_59605_.toString());
        return true;
    }

    public void m_59640_(Player player) {
        if (f_59605_ != null && f_58857_ != null && f_58857_.m_7654_() != null) {
            // Loot is a fixed list copied into slots in order, where Minecraft rolls the table
            // into random slots.
            List<ItemStack> loot = f_58857_.m_7654_().getLootData().getOrDefault(f_59605_, List.of());
            f_59605_ = null;
            for (int slot = 0; slot < Math.min(loot.size(), m_6643_()); slot++) {
                setItem(slot, loot.get(slot).m_41777_());
            }
            m_6596_();
        }
    }

    @Override
    public ItemStack getItem(int slot) {
        return m_7086_().get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        m_7086_().set(slot, stack);
    }
}
