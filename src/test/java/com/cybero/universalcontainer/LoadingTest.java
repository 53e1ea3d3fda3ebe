/*
 * Boots the mod on an empty game directory and checks what it sets up with no help: the default
 * config it writes, the single glass container that config defines, and the block, item, block
 * entity type, proxy block and type, menu type and creative tab found in the Forge registries
 * under their ids.
 */
package com.cybero.universalcontainer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Start;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadingTest {
    @Test
    void emptyGameDirGetsTheDefaultConfigAndTheGlassContainer(@TempDir Path dir) throws Exception {
        // The callback registers nothing, so every container comes from the default config the
        // boot writes into the empty directory.
        Start.boot(dir, event -> { });

        assertTrue(Files.readString(dir.resolve("config/universal_container.toml"))
                .contains("[\"minecraft:glass\", \"\", \"\", \"minecraft:block.chest.open\", 2, 6]"));
        var id = Mods.id("universal_container", "minecraft_glass");
        var glass = UniversalContainerMod.DEFINITIONS.get(0);
        assertEquals(List.of(id), UniversalContainerMod.DEFINITIONS.stream().map(ContainerDefinition::id).toList());
        assertEquals(List.of(2, 6, "minecraft:block.chest.open"), List.of(glass.rows(), glass.columns(), glass.openSoundId().toString()));
        // Block and item names match those of glass, so an entry with no name takes its source's
        // name.
        assertEquals(Blocks.GLASS.m_49954_(), glass.block().m_49954_());
        // assertSame checks that DEFINITIONS and the registries hold the same instances, not equal
        // copies.
        assertSame(glass.block(), ForgeRegistries.BLOCKS.getValue(id));
        assertSame(ForgeRegistries.ITEMS.getValue(id), glass.block().m_5456_());
        assertEquals(Blocks.GLASS.m_49954_(), glass.block().m_5456_().m_7626_(new ItemStack(glass.block())));
        assertInstanceOf(UniversalContainerBlockEntity.class,
                ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id).create(BlockPos.f_121853_, glass.block().m_49966_()));
        assertSame(UniversalContainerMod.PROXY_BLOCK, ForgeRegistries.BLOCKS.getValue(Mods.id("universal_container", "proxy")));
        assertSame(UniversalContainerMod.PROXY_BLOCK_ENTITY_TYPE, ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(Mods.id("universal_container", "proxy")));
        assertSame(UniversalContainerMod.MENU_TYPE, ForgeRegistries.MENU_TYPES.getValue(Mods.id("universal_container", "container")));
        // The tab shows a single stack: one glass container item.
        assertEquals("[1 universal_container:minecraft_glass]",
                ForgeRegistries.CREATIVE_MODE_TABS.getValue(Mods.id("universal_container", "containers")).getDisplayItems().toString());
    }
}
