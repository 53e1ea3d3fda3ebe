/*
 * Client-side wiring on the mod bus that makes each container look like its source block. Setup
 * binds the menu type to UniversalContainerScreen and copies the source block's render layers.
 * Model baking copies baked block and item models from source ids to container ids, and the colour
 * handlers forward tint requests to the source. Every step loops over DEFINITIONS and calls
 * definition.block() and sourceBlock(), so all of them rely on blocks being registered and source
 * blocks resolved.
 */
package com.cybero.universalcontainer.client;

import com.cybero.universalcontainer.ContainerDefinition;
import com.cybero.universalcontainer.UniversalContainerMod;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = UniversalContainerMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientEvents {
    private ClientEvents() {
    }

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // Queued so the work runs on the main thread instead of the parallel setup thread that
        // delivers this event.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(UniversalContainerMod.MENU_TYPE, UniversalContainerScreen::new);
            for (ContainerDefinition definition : UniversalContainerMod.DEFINITIONS) {
                // The render layers of one state of the source block are applied to the whole
                // container block.
                ItemBlockRenderTypes.setRenderLayer(definition.block(),
                        ItemBlockRenderTypes.getRenderLayers(definition.sourceBlock().m_49966_()));
            }
        });
    }

    @SubscribeEvent
    public static void modifyModels(ModelEvent.ModifyBakingResult event) {
        Map<ResourceLocation, BakedModel> models = event.getModels();
        for (ContainerDefinition definition : UniversalContainerMod.DEFINITIONS) {
            // Each container state reuses the baked model of the matching source block state.
            BakedModel blockModel = null;
            for (BlockState targetState : definition.block().m_49965_().m_61056_()) {
                BlockState sourceState = definition.block().sourceState(targetState);
                ModelResourceLocation sourceModelId = BlockModelShaper.m_110895_(sourceState);
                ModelResourceLocation targetModelId = BlockModelShaper.m_110895_(targetState);
                // blockModel is overwritten for every state, so after the loop it holds the model
                // of the last state visited, possibly null; it is used only as the item fallback
                // below.
                blockModel = models.get(sourceModelId);
                // States whose source model is missing keep whatever model the container id
                // already had.
                if (blockModel != null) {
                    models.put(targetModelId, blockModel);
                }
            }
            // The item normally gets the source item's inventory model. The last block model is
            // used only when the source item has no registry key. If the key exists but has no
            // inventory model, nothing is put and the container item keeps its own model.
            ResourceLocation sourceId = ForgeRegistries.ITEMS.getKey(definition.sourceBlock().m_5456_());
            BakedModel itemModel = sourceId == null
                    ? blockModel
                    : models.get(new ModelResourceLocation(sourceId, "inventory"));
            if (itemModel != null) {
                models.put(new ModelResourceLocation(definition.id(), "inventory"), itemModel);
            }
        }
    }

    @SubscribeEvent
    public static void registerBlockColors(RegisterColorHandlersEvent.Block event) {
        for (ContainerDefinition definition : UniversalContainerMod.DEFINITIONS) {
            // Each tint query is answered with the colour of the matching source state at the same
            // position and tint index, so a tinted source block tints its container the same way.
            event.register((state, level, pos, tint) -> event.getBlockColors().m_92577_(
                    definition.block().sourceState(state), level, pos, tint), definition.block());
        }
    }

    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        for (ContainerDefinition definition : UniversalContainerMod.DEFINITIONS) {
            // Builds a new stack of the source block on every call and returns its item colour;
            // the container stack passed in is ignored.
            event.register((stack, tint) -> Minecraft.m_91087_().getItemColors().m_92676_(
                    new ItemStack(definition.sourceBlock()), tint), definition.block());
        }
    }
}
