/*
 * Checks the client side of the mod after Mods has booted it: the container screen's size and slot
 * frames, the menu factory's need for a container block, the models, render layer and colours the
 * containers borrow from their sources, how a client proxy learns its master from a server update
 * packet, and the Jade data and item groups given for a proxy cell. Each test builds its own
 * client or server levels, so placed blocks do not carry from one test to the next.
 */
package com.cybero.universalcontainer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.cybero.universalcontainer.client.UniversalContainerScreen;
import host.Start;

import java.util.HashMap;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.jupiter.api.Test;
import snownee.jade.api.view.IServerExtensionProvider;

class ClientJadeTest extends Mods {
    /** Panel size and place, then the slot frames drawn and the menu's slots. */
    private static List<Object> screen(String id) {
        // The screen is opened by position, so the container must already stand at POS in this
        // client level.
        var client = new ClientLevel();
        client.m_7731_(POS, container(id).m_49966_(), 3);
        var screen = Start.screen(client, POS, container(id).m_49954_());
        assertInstanceOf(UniversalContainerScreen.class, screen);
        var graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        // Both grid sizes draw the panel texture exactly nine times, so this count does not depend
        // on rows or columns.
        assertEquals(9, graphics.blits.stream().filter(blit -> blit.texture().m_135815_().endsWith("gui/container.png")).count());
        // Items 4 and 5 are built to be compared. A frame blit starts one pixel up and to the left
        // of its slot, so adding 1 to its origin must give the slot's screen position, and each
        // frame must be 18 by 18 like the slot rectangle. The nth frame drawn is matched with the
        // nth menu slot.
        return List.of(screen.getXSize(), screen.getYSize(), screen.getGuiLeft(), screen.getGuiTop(),
                graphics.blits.stream().filter(blit -> blit.texture().m_135815_().endsWith("container_slot.png"))
                        .map(blit -> List.of(blit.x() + 1, blit.y() + 1, blit.width(), blit.height())).toList(),
                screen.getMenu().f_38839_.stream().map(slot -> List.of(screen.getGuiLeft() + slot.x, screen.getGuiTop() + slot.y, 18, 18)).toList());
    }

    @Test
    void theScreenIsSizedToTheGridAndFramesEverySlot() {
        for (String id : List.of("minecraft_glass", "named")) {
            var screen = screen(id);
            // Frames equal slots in count, order and place, both for a grid narrower than the
            // player inventory (2 by 6) and for a wider one (3 by 12).
            assertEquals(screen.get(5), screen.get(4));
        }
        // The numbers fit a width of columns × 18 + 14 with 176 as the least: six columns would
        // need only 122, twelve need 230. Each extra row adds 169 − 151 = 18 to the height. The
        // left offsets differ by (230 − 176) / 2 = 27 and the tops by 18 / 2 = 9, as centring both
        // panels in one window gives.
        assertEquals(List.of(176, 151, 72, 44), screen("minecraft_glass").subList(0, 4));
        assertEquals(List.of(230, 169, 45, 35), screen("named").subList(0, 4));
    }

    @Test
    void theClientMenuNeedsAContainerAtThePosition() {
        // No container stands at POS in this new client level, so building the menu from a buffer
        // that holds only that position must throw.
        assertThrows(IllegalStateException.class, () -> UniversalContainerMod.MENU_TYPE.create(1,
                new Player(new ClientLevel()).getInventory(), new FriendlyByteBuf().writeBlockPos(POS)));
    }

    @Test
    void containersLookLikeTheirSources() {
        var container = container("othermod_tall");
        // The cutout layer that Mods.boot sets for the tall source must carry over to the
        // container.
        assertEquals(ChunkRenderTypeSet.of(RenderType.cutout()), ItemBlockRenderTypes.getRenderLayers(container.m_49966_()));
        // Every state, one per facing, needs a model, and it must be the very model of the source
        // state that sourceState maps it to.
        for (BlockState state : container.m_49965_().m_61056_()) {
            assertNotNull(Start.MODELS.get(BlockModelShaper.m_110895_(state)));
            assertEquals(Start.MODELS.get(BlockModelShaper.m_110895_(container.sourceState(state))), Start.MODELS.get(BlockModelShaper.m_110895_(state)));
        }
        var glassItem = id("universal_container", "minecraft_glass");
        assertEquals(Start.MODELS.get(new ModelResourceLocation(id("minecraft", "glass"), "inventory")),
                Start.MODELS.get(new ModelResourceLocation(glassItem, "inventory")));

        Minecraft.m_91087_().getBlockColors().register((state, level, pos, tint) -> state.m_61143_(HORIZONTAL).ordinal() * 10 + tint, tall);
        Minecraft.m_91087_().getItemColors().register((stack, tint) -> 100 + tint, Blocks.GLASS);
        var east = container.m_49966_().m_61124_(UniversalContainerBlock.FACING, net.minecraft.core.Direction.EAST);
        // EAST has ordinal 5 in Direction, so tint 1 gives 5 × 10 + 1 = 51 only if the lookup goes
        // through a source state turned to EAST. The glass container's item gets the glass
        // handler's 100 + 2 = 102.
        assertEquals(List.of(51, 102), List.of(Minecraft.m_91087_().getBlockColors().m_92577_(east, null, null, 1),
                Minecraft.m_91087_().getItemColors().m_92676_(new ItemStack(container("minecraft_glass")), 2)));
    }

    @Test
    void aStateWhoseSourceHasNoModelIsLeftAlone() {
        // Only glass has a model in this map, so the other containers' sources have none to copy.
        var models = new HashMap<ResourceLocation, BakedModel>();
        var glass = BlockModelShaper.m_110895_(Blocks.GLASS.m_49966_());
        models.put(glass, new Start.Model(glass));
        FMLJavaModLoadingContext.get().getModEventBus().post(new ModelEvent.ModifyBakingResult(models));
        // The map grows from one entry to seven without failing on the sources that have no model,
        // and the glass container's state resolves to the same model instance as glass.
        assertEquals(7, models.size());
        assertEquals(models.get(glass), models.get(BlockModelShaper.m_110895_(container("minecraft_glass").m_49966_())));
    }

    @Test
    void aClientProxyLearnsItsContainerFromTheUpdatePacketOnly() {
        // The server level supplies real update packets: one from the proxy that the tall
        // container puts at ABOVE, and one from a proxy standing alone at x 5.
        var level = level();
        place(level, "othermod_tall", POS);
        level.m_7731_(POS.offset(5, 0, 0), UniversalContainerMod.PROXY_BLOCK.m_49966_(), 3);
        var client = new ClientLevel();
        client.m_7731_(ABOVE, UniversalContainerMod.PROXY_BLOCK.m_49966_(), 3);
        var proxy = (ProxyBlockEntity) client.m_7702_(ABOVE);
        proxy.onDataPacket(new Connection(), (ClientboundBlockEntityDataPacket) level.m_7702_(ABOVE).m_58483_());
        assertEquals(POS, proxy.masterPos());
        var tagless = (ClientboundBlockEntityDataPacket) level.m_7702_(POS.offset(5, 0, 0)).m_58483_();
        // The lone proxy's packet carries no tag at all.
        assertNull(tagless.m_131708_());
        // A tagless packet keeps the master already learned instead of clearing it.
        proxy.onDataPacket(new Connection(), tagless);
        assertEquals(POS, proxy.masterPos());
    }

    @Test
    @SuppressWarnings("unchecked")
    void jadeShowsTheContainersNameAndHidesPendingLoot() {
        // One provider object fills both roles for ProxyBlockEntity, so the name data and the item
        // groups below come from the same code.
        IServerExtensionProvider<ProxyBlockEntity, ItemStack> storage =
                (IServerExtensionProvider<ProxyBlockEntity, ItemStack>) Start.JADE.itemStorageProviders.get(ProxyBlockEntity.class).get(0);
        assertEquals(List.of(storage), Start.JADE.blockDataProviders.get(ProxyBlockEntity.class));
        var level = level();
        var tall = place(level, "othermod_tall", POS);
        var proxy = (ProxyBlockEntity) level.m_7702_(ABOVE);
        // The name goes out as the source block's translation key, not as a literal string. With
        // nothing pending, getGroups gives null rather than a list.
        assertEquals("{givenName={\"translate\":\"block.othermod.tall\"}}", Start.jadeData(proxy).toString());
        assertNull(storage.getGroups(null, level, proxy, true));
        tall.setLootTable(id("test", "chests/none"), 0);
        // Once a loot table is pending, the data gains Loot=1 and getGroups gives an empty list,
        // so the unrolled contents are not shown.
        assertEquals("{givenName={\"translate\":\"block.othermod.tall\"}, Loot=1}", Start.jadeData(proxy).toString());
        assertEquals(List.of(), storage.getGroups(null, level, proxy, true));

        level.m_7731_(POS.offset(5, 0, 0), UniversalContainerMod.PROXY_BLOCK.m_49966_(), 3);
        // A proxy with no master gives an empty tag and null groups.
        var orphan = (ProxyBlockEntity) level.m_7702_(POS.offset(5, 0, 0));
        assertEquals("{}", Start.jadeData(orphan).toString());
        assertNull(storage.getGroups(null, level, orphan, true));
    }
}
