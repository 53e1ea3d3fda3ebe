// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ForgeRegistries {
    private static final ResourceLocation AIR = new ResourceLocation("minecraft", "air");
    public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(AIR);
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>(AIR);
    public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>(null);
    public static final ForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new ForgeRegistry<>(null);
    public static final ForgeRegistry<MenuType<?>> MENU_TYPES = new ForgeRegistry<>(null);
    public static final ForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new ForgeRegistry<>(null);

    static {
        // Only these six open sounds are registered here, while the game registers every vanilla
        // sound event.
        for (String name : "chest barrel ender_chest iron_door wooden_door shulker_box".split(" ")) {
            ResourceLocation id = new ResourceLocation("minecraft", "block." + name + ".open");
            SOUND_EVENTS.register(id, new SoundEvent(id));
        }
        // Loading Blocks registers the vanilla blocks and their items.
        Blocks.bootstrap();
    }

    private ForgeRegistries() {
    }
}
