/*
 * Covers saving, loading, breaking and mimicry. Items and proxies come back after a reload, an
 * older item layout and pending loot tables load, breaking either cell clears both and drops the
 * contents and the container, and a container and its proxy cell copy the source block's traits,
 * facing, shapes, particles and item access. The broken, turned and traits helpers compare
 * containers with their sources, and all world actions go through Start on fresh levels from Mods.
 */
package com.cybero.universalcontainer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Start;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraftforge.client.extensions.common.IClientBlockExtensions;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import org.junit.jupiter.api.Test;

class SaveBreakMimicTest extends Mods {
    /**
     * One empty collision context is reused for every shape query.
     */
    private static final CollisionContext EMPTY = CollisionContext.m_82749_();

    private static List<String> broken(String id, BlockPos cell) {
        var level = level();
        // Five barrels in slot 0 give a known content drop to look for in the list.
        place(level, id, POS).setItem(0, new ItemStack(Blocks.f_50618_, 5));
        Start.breakBlock(level, Start.player(level, POS), cell);
        // Whichever cell is broken, both the container cell and the proxy cell end up empty.
        assertTrue(level.m_8055_(POS).m_60713_(Blocks.f_50016_) && level.m_8055_(ABOVE).m_60713_(Blocks.f_50016_));
        return level.drops.stream().map(ItemStack::toString).toList();
    }

    private static BlockState turned(String id, Direction facing) {
        var block = container(id);
        // Sets the container's facing, then maps that state to the source state it stands for.
        return block.sourceState(block.m_49966_().m_61124_(UniversalContainerBlock.FACING, facing));
    }

    @Test
    void aReloadedContainerGetsItsItemsAndMissingProxyCellBack() {
        var level = level();
        place(level, "othermod_tall", POS).setItem(4, new ItemStack(Blocks.f_50618_, 7));
        var reloaded = level();
        // Only POS is carried over, so the reloaded level starts with no proxy above.
        Start.reload(level, reloaded, List.of(POS));
        assertTrue(reloaded.m_8055_(ABOVE).m_60713_(Blocks.f_50016_));
        // The proxy comes back only once the server's queued tasks run, not during the load
        // itself.
        Start.SERVER.runAllTasks();
        var container = (UniversalContainerBlockEntity) reloaded.m_7702_(POS);
        assertEquals(List.of("4: 7 minecraft:barrel"), Start.contents(container));
        assertEquals(List.of(new BlockPos(0, 1, 0)), Start.proxyOffsets(container));
        assertEquals(POS, ((ProxyBlockEntity) reloaded.m_7702_(ABOVE)).masterPos());
    }

    @Test
    void itemsSavedInTheOldLayoutLoadUpToTheContainersSize() {
        // Built in the layout read before: an Items compound with a Size of 20 and its own Items
        // list. Each count equals its slot number, so the result shows which slot survived.
        var items = new ListTag();
        for (int slot : new int[] {1, 15}) {
            var item = new CompoundTag();
            item.putInt("Slot", slot);
            items.add(new ItemStack(Blocks.f_50618_, slot).save(item));
        }
        var legacy = new CompoundTag();
        legacy.putInt("Size", 20);
        legacy.put("Items", items);
        var tag = new CompoundTag();
        tag.put("Items", legacy);
        var glass = place(level(), "minecraft_glass", POS);
        glass.m_142466_(tag);
        // Slot 15 lies past the twelve slots of the 2 by 6 glass container and is dropped, while
        // slot 1 loads.
        assertEquals(List.of("1: 1 minecraft:barrel"), Start.contents(glass));
    }

    @Test
    void aPendingLootTableIsSavedInsteadOfItemsAndDroppedWhenBroken() {
        var level = level();
        var glass = place(level, "minecraft_glass", POS);
        Start.SERVER.getLootData().put(id("test", "chests/two"), List.of(new ItemStack(Blocks.GLASS, 2)));
        glass.setLootTable(id("test", "chests/two"), 0);
        var saved = glass.m_187482_();
        // While a loot table is pending, the saved tag holds LootTable and no Items.
        assertEquals(List.of(false, true), List.of(saved.m_128441_("Items"), saved.m_128441_("LootTable")));
        var loaded = place(level(), "minecraft_glass", POS);
        loaded.m_142466_(saved);
        // Loading that tag gives a copy whose table is still pending, not rolled.
        assertTrue(loaded.hasPendingLootTable());
        Start.breakBlock(level, Start.player(level, POS), POS);
        // Breaking the original rolls its table, so the two glass drop first and the container
        // item after.
        assertEquals("[2 minecraft:glass, 1 universal_container:minecraft_glass]", level.drops.toString());
    }

    @Test
    void breakingTheContainerRemovesItsCellsAndDropsContentsAndItself() {
        // Broken at its own cell, the container drops its contents and then itself.
        assertEquals(List.of("5 minecraft:barrel", "1 universal_container:othermod_tall"), broken("othermod_tall", POS));
    }

    @Test
    void breakingAProxyCellBreaksTheContainerWhichDropsItselfOnlyWhenHarvested() {
        // Broken through the proxy cell the order is reversed. The hard container drops only its
        // barrels, because the test player does not harvest it.
        assertEquals(List.of("1 universal_container:othermod_tall", "5 minecraft:barrel"), broken("othermod_tall", ABOVE));
        assertEquals(List.of("5 minecraft:barrel"), broken("othermod_hard", ABOVE));
    }

    @Test
    void theContainerTakesTheSourcesTraits() {
        for (String id : List.of("minecraft_glass", "named", "othermod_tall", "othermod_hard", "othermod_wall")) {
            var container = container(id);
            var north = container.m_49966_().m_61124_(UniversalContainerBlock.FACING, Direction.NORTH);
            // The north state is compared with the source's default; the message names the entry
            // that differs.
            assertEquals(traits(container.definition().sourceBlock().m_49966_()), traits(north), id);
            // Picking the block gives the container's item, not the source's.
            assertEquals("1 universal_container:" + id, container.m_7397_(EmptyBlockGetter.INSTANCE, POS, north).toString());
            // Turning NORTH clockwise gives EAST, a left-right mirror gives SOUTH, and a
            // front-back mirror leaves it NORTH.
            assertEquals(List.of(Direction.EAST, Direction.SOUTH, Direction.NORTH), List.of(
                    container.m_6843_(north, Rotation.CLOCKWISE_90).m_61143_(UniversalContainerBlock.FACING),
                    container.m_6943_(north, Mirror.LEFT_RIGHT).m_61143_(UniversalContainerBlock.FACING),
                    container.m_6943_(north, Mirror.FRONT_BACK).m_61143_(UniversalContainerBlock.FACING)));
        }
    }

    private static List<Object> traits(BlockState state) {
        // Reads each trait through the block or the state with an empty getter at POS. Shapes are
        // compared as their box lists.
        var block = state.m_60734_();
        var player = new Player(level());
        var level = EmptyBlockGetter.INSTANCE;
        return List.of(block.m_155943_(), block.m_7325_(), block.m_49958_(), block.m_49961_(), block.m_49964_(), block.m_49962_(state),
                state.m_60791_(), state.m_284242_(level, POS), state.m_60811_(), state.m_60815_(), state.m_60834_(),
                state.m_60651_(level, POS, EMPTY).m_83299_(), state.m_60742_(level, POS, EMPTY).m_83299_(),
                state.m_60768_(level, POS).m_83299_(), state.m_60631_(level, POS), state.m_60739_(level, POS),
                state.m_60792_(level, POS), state.m_60625_(player, level, POS), state.canHarvestBlock(level, POS, player));
    }

    @Test
    void sourceStateTurnsTheSourceOntoTheContainersFacing() {
        // EAST on tall stays EAST. SOUTH is not a value of the wall's property and gives NORTH,
        // and UP on tall gives NORTH too. The log takes the facing's axis: Z for NORTH, Y for
        // DOWN.
        assertEquals(List.of(Direction.EAST, Direction.NORTH, Direction.NORTH, Direction.Axis.Z, Direction.Axis.Y), List.of(
                turned("othermod_tall", Direction.EAST).m_61143_(HORIZONTAL), turned("othermod_wall", Direction.SOUTH).m_61143_(NORTH_OR_DOWN),
                turned("othermod_tall", Direction.UP).m_61143_(HORIZONTAL), turned("othermod_log", Direction.NORTH).m_61143_(AXIS),
                turned("othermod_log", Direction.DOWN).m_61143_(AXIS)));
    }

    @Test
    void aProxyCellDigsResistsAndShapesLikeItsPartOfTheSource() {
        var level = level();
        place(level, "othermod_hard", POS);
        var player = Start.player(level, POS);
        var cell = level.m_8055_(ABOVE);
        var source = hard.m_49966_();
        // The cell digs like the source at POS, is not harvestable here, and resists with 6.0F,
        // the second value hard's properties get in Mods.boot. Its shape is the source box's part
        // above one block, moved down into the cell: 1.0 to 1.5 becomes 0 to 0.5.
        assertEquals(List.of(source.m_60625_(player, level, POS), false, 6.0F, List.of(new AABB(0, 0, 0, 1, 0.5, 1))),
                List.of(cell.m_60625_(player, level, ABOVE), cell.canHarvestBlock(level, ABOVE, player),
                        cell.getExplosionResistance(level, ABOVE, null), cell.m_60651_(level, ABOVE, EMPTY).m_83299_()));
        assertEquals(cell.m_60651_(level, ABOVE, EMPTY).m_83299_(), cell.m_60742_(level, ABOVE, EMPTY).m_83299_());

        var entity = new LivingEntity(level);
        entity.setPos(2.5, 65.5, 0.5);
        assertTrue(cell.m_60734_().addLandingEffects(cell, level, ABOVE, cell, entity, 12));
        var landing = level.particles.get(0);
        // The entity stands at x 2.5, outside the cell's 0 to 1, but the particles start at x 1.0,
        // the cell's edge; z 0.5 lies inside and is kept. They carry the source state and the
        // cell's position.
        assertEquals(List.of(source, ABOVE, 1.0, 0.5, 12), List.of(landing.options().getState(),
                landing.options().getPos(), landing.x(), landing.z(), landing.count()));

        var client = new ClientLevel();
        // The client proxy's master is set directly rather than by packet, so only the particle
        // code is exercised.
        client.m_7731_(POS, level.m_8055_(POS), 3);
        client.m_7731_(ABOVE, cell, 3);
        ((ProxyBlockEntity) client.m_7702_(ABOVE)).setMasterPos(POS);
        var engine = new ParticleEngine(client);
        engine.m_107355_(ABOVE, cell);
        assertTrue(IClientBlockExtensions.of(cell).addHitEffects(cell, client, Start.hit(ABOVE), engine));
        // Both the destroy and the hit effects use the source state, not the proxy's.
        assertEquals(List.of(source, source), List.of(engine.destroyed.get(0), engine.particles.get(0).blockState));
    }

    @Test
    void anOrphanProxyIsAFullCubeWithNoInventory() {
        var level = level();
        level.m_7731_(POS, UniversalContainerMod.PROXY_BLOCK.m_49966_(), 3);
        // With no master, the proxy is a full cube and offers no item handler.
        assertEquals(Shapes.m_83144_().m_83299_(), level.m_8055_(POS).m_60651_(level, POS, EMPTY).m_83299_());
        assertTrue(level.m_7702_(POS).getCapability(ForgeCapabilities.ITEM_HANDLER, null).resolve().isEmpty());
    }

    @Test
    void aProxyCellHandsOnItsContainersSlots() {
        var level = level();
        var tall = place(level, "othermod_tall", POS);
        tall.setItem(3, new ItemStack(Blocks.f_50618_, 2));
        var slots = level.m_7702_(ABOVE).getCapability(ForgeCapabilities.ITEM_HANDLER, null).resolve().orElseThrow();
        // The proxy hands on the container's nine slots, with the same stack instance in slot 3,
        // and gives nothing for other capabilities such as this one named energy.
        assertEquals(9, slots.getSlots());
        assertSame(tall.getItem(3), slots.getStackInSlot(3));
        assertFalse(level.m_7702_(ABOVE).getCapability(new Capability<>("energy"), null).resolve().isPresent());
    }
}
