// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public static ItemStack of(CompoundTag tag) {
        ResourceLocation id = ResourceLocation.m_135820_(tag.getString("id"));
        return id == null ? f_41583_ : new ItemStack(ForgeRegistries.ITEMS.getValue(id), tag.getByte("Count"));
    }

    public static boolean isSameItemSameTags(ItemStack first, ItemStack second) {
        // Only items are compared; stacks here carry no tag, while Minecraft also compares tags.
        return first.getItem() == second.getItem();
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Item.byBlock(Blocks.f_50016_) || count <= 0;
    }

    public Item getItem() {
        return m_41619_() ? Item.byBlock(Blocks.f_50016_) : item;
    }

    public int getCount() {
        return m_41619_() ? 0 : count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = new ItemStack(item, taken);
        shrink(taken);
        return part;
    }

    public int getMaxStackSize() {
        return getItem().getMaxStackSize();
    }

    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : new ItemStack(item, count);
    }

    public CompoundTag save(CompoundTag tag) {
        tag.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(getItem())));
        tag.putByte("Count", (byte) count);
        return tag;
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
