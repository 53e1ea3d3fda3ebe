// Stand-in for Minecraft's ItemBlockRenderTypes.
package net.minecraft.client.renderer;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;

public final class ItemBlockRenderTypes {
    /**
     * Starts empty; the game's table already lists vanilla cutout blocks.
     */
    private static final Map<Block, ChunkRenderTypeSet> LAYERS = new IdentityHashMap<>();

    private ItemBlockRenderTypes() {
    }

    public static void setRenderLayer(Block block, ChunkRenderTypeSet layers) {
        LAYERS.put(block, layers);
    }

    public static ChunkRenderTypeSet getRenderLayers(BlockState state) {
        return LAYERS.getOrDefault(state.m_60734_(), ChunkRenderTypeSet.of(RenderType.solid()));
    }
}
