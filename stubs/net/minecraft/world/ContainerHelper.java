// Stand-in for Minecraft's ContainerHelper.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public final class ContainerHelper {
    private ContainerHelper() {
    }

    public static CompoundTag m_18973_(CompoundTag tag, NonNullList<ItemStack> items) {
        ListTag list = new ListTag();
        for (int slot = 0; slot < items.size(); slot++) {
            if (!items.get(slot).m_41619_()) {
                CompoundTag item = new CompoundTag();
                item.putByte("Slot", (byte) slot);
                list.add(items.get(slot).save(item));
            }
        }
        tag.put("Items", list);
        return tag;
    }

    public static void m_18980_(CompoundTag tag, NonNullList<ItemStack> items) {
        ListTag list = tag.getList("Items", 10);
        for (int index = 0; index < list.size(); index++) {
            CompoundTag item = list.getCompound(index);
            int slot = item.getByte("Slot") & 255;
            if (slot < items.size()) {
                items.set(slot, ItemStack.of(item));
            }
        }
    }
}
