/*
 * Exercises placement, opening and item moves on server levels: a named entry, the fallback for a
 * missing source, the proxy a tall source needs, the facing chosen on placing, refusals, the
 * menu's slots and sound, shift-click moves, the range in which the menu stays valid, and
 * comparator output. Containers are placed through Mods.place by a player looking north and opened
 * through Start.use.
 */
package com.cybero.universalcontainer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Start;

import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class PlaceOpenMoveTest extends Mods {
    private static UniversalContainerMenu open(ServerLevel level, ServerPlayer player, BlockPos pos) {
        // The cast fails the test if using the block left any other kind of menu in f_36096_.
        Start.use(level, player, pos);
        return (UniversalContainerMenu) player.f_36096_;
    }

    @Test
    void aNamedEntryShowsItsNameOnBlockAndItem() {
        var named = container("named");
        assertEquals("Fridge", named.m_49954_().getString());
        assertEquals("Fridge", named.m_5456_().m_7626_(new ItemStack(named)).getString());
    }

    @Test
    void aMissingSourceIsLoggedAndLooksLikeTheBarrier() {
        var missing = container("othermod_missing");
        // The error line must be among what Mods captured from standard error during boot.
        assertTrue(LOG.toString().contains("ERROR com.cybero.universalcontainer.UniversalContainerMod - Universal container "
                + "universal_container:othermod_missing references missing source block othermod:missing"));
        // With its source never registered, the container takes its name, m_155943_ value and
        // default state from Blocks.f_50375_.
        assertEquals(Blocks.f_50375_.m_49954_(), missing.m_49954_());
        assertEquals(-1.0F, missing.m_155943_());
        assertEquals(Blocks.f_50375_.m_49966_(), missing.sourceState(missing.m_49966_()));
    }

    @Test
    void placingATallSourceFillsItsSecondCellWithAProxy() {
        var level = level();
        var container = place(level, "othermod_tall", POS);
        // Offsets are relative to the container, so one cell up is (0, 1, 0).
        assertEquals(List.of(new BlockPos(0, 1, 0)), Start.proxyOffsets(container));
        assertSame(UniversalContainerMod.PROXY_BLOCK, level.m_8055_(ABOVE).m_60734_());
        assertEquals(POS, ((ProxyBlockEntity) level.m_7702_(ABOVE)).masterPos());
    }

    @Test
    void facingFollowsTheSourcesFacingOrAxisElseFacesThePlayer() {
        // The tall source takes the player's look, NORTH. The log's X axis becomes EAST. Glass has
        // neither property, so the container faces a player who looks north: SOUTH.
        assertEquals(List.of(Direction.NORTH, Direction.EAST, Direction.SOUTH), Stream.of("othermod_tall", "othermod_log", "minecraft_glass")
                .map(id -> place(level(), id, POS).m_58900_().m_61143_(UniversalContainerBlock.FACING)).toList());
    }

    @Test
    void placementIsRefusedWhenACellIsTakenOrBeyondTheBorder() {
        var level = level();
        level.m_7731_(ABOVE, Blocks.GLASS.m_49966_(), 3);
        // Glass takes the upper cell, so placing is refused and POS is left empty, not half
        // placed.
        assertNull(place(level, "othermod_tall", POS));
        assertTrue(level.m_8055_(POS).m_60713_(Blocks.f_50016_));
        // A fresh level, so only the position decides this refusal.
        assertNull(place(level(), "othermod_tall", new BlockPos(29999984, 64, 0)));
    }

    @Test
    void openingShowsTheContainersSlotsAndPlaysItsSound() {
        var level = level();
        var glass = place(level, "minecraft_glass", POS);
        glass.setItem(0, new ItemStack(Blocks.f_50618_, 3));
        // The menu's first slot holds the container's own stack, not a copy.
        assertSame(glass.getItem(0), open(level, Start.player(level, POS), POS).f_38839_.get(0).m_7993_());
        assertEquals(List.of(new Level.PlayedSound(POS, ForgeRegistries.SOUND_EVENTS.getValue(id("minecraft", "block.chest.open")))),
                level.sounds);
    }

    @Test
    void aProxyCellOpensItsContainerAndAnOrphanProxyPasses() {
        var level = level();
        var tall = place(level, "othermod_tall", POS);
        tall.setItem(8, new ItemStack(Blocks.f_50618_, 3));
        var player = Start.player(level, POS);
        // Slot 8 is the last of the tall container's nine, reached through the proxy. Its entry
        // has an empty sound, so nothing plays.
        assertSame(tall.getItem(8), open(level, player, ABOVE).f_38839_.get(8).m_7993_());
        assertEquals(List.of(), level.sounds);

        // Cleared first, so the null check shows the orphan opened nothing rather than a leftover
        // menu.
        player.f_36096_ = null;
        level.m_7731_(POS.offset(5, 0, 0), UniversalContainerMod.PROXY_BLOCK.m_49966_(), 3);
        assertEquals(InteractionResult.PASS, Start.use(level, player, POS.offset(5, 0, 0)));
        assertNull(player.f_36096_);
    }

    @Test
    void shiftClickMovesStacksBetweenContainerAndPlayer() {
        var level = level();
        var glass = place(level, "minecraft_glass", POS);
        var player = Start.player(level, POS);
        var menu = open(level, player, POS);
        assertEquals(12 + 36, menu.f_38839_.size());
        // Six 18-pixel columns span 108, centred in 176 at x (176 − 108) / 2 = 34. Slot 11, at row
        // 1 and column 5, sits at 34 + 5 × 18 = 124 and y 18 + 18 = 36. Menu slot 12 is inventory
        // slot 9 at (7, 68). Menu slot 39 is inventory slot 0 at y 68 + 3 × 18 + 4 = 126.
        assertEquals(List.of(34, 18, 124, 36, 7, 68, 9, 7, 126, 0), Stream.of(0, 11, 12, 39).map(menu.f_38839_::get)
                .flatMap(slot -> slot.index < 12 ? Stream.of(slot.x, slot.y) : Stream.of(slot.x, slot.y, slot.getContainerSlot())).toList());

        player.getInventory().setItem(0, new ItemStack(Blocks.f_50618_, 10));
        menu.m_7648_(player, 39);
        assertEquals(List.of("0: 10 minecraft:barrel"), Start.contents(glass));
        assertTrue(player.getInventory().getItem(0).m_41619_());
        menu.m_7648_(player, 0);
        // Going back, the stack lands in inventory slot 8, which is menu slot 47, the last one, so
        // moves into the player fill from the end.
        assertEquals(List.of("8: 10 minecraft:barrel"), Start.contents(player.getInventory()));
    }

    @Test
    void aFullContainerLeavesTheStackWhereItWas() {
        var level = level();
        var glass = place(level, "minecraft_glass", POS);
        for (int slot = 0; slot < 12; slot++) {
            glass.setItem(slot, new ItemStack(Blocks.f_50618_, 64));
        }
        var player = Start.player(level, POS);
        player.getInventory().setItem(0, new ItemStack(Blocks.GLASS, 5));
        // All twelve slots hold 64 barrels, so the glass has nowhere to go, the returned stack is
        // empty and the inventory stays as it was.
        assertTrue(open(level, player, POS).m_7648_(player, 39).m_41619_());
        assertEquals(List.of("0: 5 minecraft:glass"), Start.contents(player.getInventory()));
    }

    @Test
    void theMenuStaysValidWithinEightBlocksWhileTheContainerStands() {
        var level = level();
        place(level, "minecraft_glass", POS);
        var player = Start.player(level, POS);
        var menu = open(level, player, POS);
        // The block centre is (0.5, 64.5, 0.5), so z 8.5 is exactly 8 away and still valid, while
        // 8.6 is 8.1 away.
        player.setPos(0.5, 64.5, 8.5);
        assertTrue(menu.m_6875_(player));
        player.setPos(0.5, 64.5, 8.6);
        assertFalse(menu.m_6875_(player));
        player.setPos(0.5, 64.5, 0.5);
        level.m_7471_(POS, false);
        assertFalse(menu.m_6875_(player));
    }

    @Test
    void theComparatorReadsFullnessAndResolvesPendingLoot() {
        var level = level();
        var glass = place(level, "minecraft_glass", POS);
        var state = level.m_8055_(POS);
        assertTrue(state.m_60734_().m_7278_(state));
        assertEquals(0, state.m_60734_().m_6782_(state, level, POS));
        glass.setItem(0, new ItemStack(Blocks.f_50618_, 64));
        // One full slot of twelve gives 14 / 12 rounded down, which is 1, plus 1 for not being
        // empty, so 2. All twelve full give 15.
        assertEquals(2, state.m_60734_().m_6782_(state, level, POS));
        for (int slot = 1; slot < 12; slot++) {
            glass.setItem(slot, new ItemStack(Blocks.f_50618_, 64));
        }
        assertEquals(15, state.m_60734_().m_6782_(state, level, POS));

        var other = level();
        var looted = place(other, "minecraft_glass", POS);
        Start.SERVER.getLootData().put(id("test", "chests/six"), Collections.nCopies(6, new ItemStack(Blocks.f_50618_, 64)));
        looted.setLootTable(id("test", "chests/six"), 0);
        // Six full slots give 14 × 6 / 12 + 1 = 8, which needs the loot rolled before counting;
        // afterwards the table is no longer pending. The state passed in comes from the first
        // level but has the same block.
        assertEquals(8, state.m_60734_().m_6782_(state, other, POS));
        assertFalse(looted.hasPendingLootTable());
    }
}
