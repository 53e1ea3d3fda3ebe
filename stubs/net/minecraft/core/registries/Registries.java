// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class Registries {
    public static final ResourceKey<Block> f_256747_ = key("block");
    public static final ResourceKey<Item> f_256913_ = key("item");
    public static final ResourceKey<BlockEntityType<?>> f_256922_ = key("block_entity_type");
    public static final ResourceKey<CreativeModeTab> f_279569_ = key("creative_mode_tab");
    public static final ResourceKey<MenuType<?>> f_256798_ = key("menu");

    private Registries() {
    }

    private static <T> ResourceKey<T> key(String name) {
        return ResourceKey.createRegistryKey(new ResourceLocation("minecraft", name));
    }
}
