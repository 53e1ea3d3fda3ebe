// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block f_50016_ = register("air", Properties.m_284310_().replaceable().m_60910_().m_222994_());
    public static final Block GLASS = register("glass", Properties.m_284310_().m_60978_(0.3F).m_60918_(SoundType.GLASS).m_60955_());
    public static final Block f_50375_ = register("barrier", Properties.m_284310_().m_60913_(-1.0F, 3600000.8F).m_222994_().m_60955_());
    public static final Block f_50618_ = register("barrel", Properties.m_284310_().m_284180_(MapColor.WOOD).m_60978_(2.5F).m_60918_(SoundType.WOOD));

    private Blocks() {
    }

    public static void bootstrap() {
    }

    private static Block register(String name, Properties properties) {
        Block block = new Block(properties);
        ResourceLocation id = new ResourceLocation("minecraft", name);
        ForgeRegistries.BLOCKS.register(id, block);
        // Also registers a BlockItem under the block's id; Minecraft's Blocks registers only
        // blocks.
        ForgeRegistries.ITEMS.register(id, new BlockItem(block, new Item.Properties()));
        return block;
    }
}
