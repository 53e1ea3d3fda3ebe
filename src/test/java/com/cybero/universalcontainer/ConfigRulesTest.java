/*
 * Checks how ContainerConfig.load reads the containers array of universal_container.toml: which
 * entry forms it accepts, which defaults it fills in, and which entries it drops while keeping the
 * rest. Each test writes its own file into a fresh temporary game directory.
 */
package com.cybero.universalcontainer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.fml.loading.FMLPaths;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.LoggerFactory;

class ConfigRulesTest {
    @TempDir
    Path dir;

    private List<ContainerDefinition> load(String text) throws Exception {
        // FMLPaths must point at the temporary directory before loading, because load is given
        // only a logger.
        FMLPaths.loadAbsolutePaths(dir);
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/universal_container.toml"), text);
        return ContainerConfig.load(LoggerFactory.getLogger(ConfigRulesTest.class));
    }

    @Test
    void eachFormFillsItsDefaults() throws Exception {
        // Entries run from three to six elements: source and size, then an id, then a name, then
        // an open sound. An empty id or name takes the default, and 2.9 rows is cut down to 2.
        var definitions = load("""
                containers = [
                  ["minecraft:glass", 2.9, 3],
                  ["minecraft:stone", "", 1, 2],
                  ["minecraft:dirt", "my:dirt", "Dirt Box", 4, 5],
                  ["a:b/c", "", "", "minecraft:block.barrel.open", 6, 16],
                ]
                """);
        // A default id joins the source's namespace and path with underscores under
        // universal_container, so a:b/c becomes a_b_c.
        assertEquals("[universal_container:minecraft_glass 2x3 '' null, universal_container:minecraft_stone 1x2 '' null, "
                + "my:dirt 4x5 'Dirt Box' null, universal_container:a_b_c 6x16 '' minecraft:block.barrel.open]",
                definitions.stream().map(definition -> definition.id() + " " + definition.rows() + "x" + definition.columns()
                        + " '" + definition.translationKey() + "' " + definition.openSoundId()).toList().toString());
        assertEquals(Mods.id("minecraft", "glass"), definitions.get(0).sourceId());
    }

    @Test
    void badEntriesAreSkippedAndTheRestKept() throws Exception {
        // Each dropped entry breaks one rule: seven or two elements, an id or sound that is not a
        // valid location, a number where the name goes, rows outside 1 to 6, columns outside 1 to
        // 16, a second x:ok, the proxy's id, and minecraft:barrel.
        var text = """
                containers = [
                  ["minecraft:glass", 1, 2, 3, 4, 5, 6], ["minecraft:glass", 1], ["Bad Id", 1, 1],
                  ["minecraft:glass", "x:a", "", "Bad Sound", 1, 1], ["minecraft:glass", "x:b", 5, 1, 1],
                  ["minecraft:glass", "x:c", 0, 1], ["minecraft:glass", "x:d", 7, 1], ["minecraft:glass", "x:e", 1, 0],
                  ["minecraft:glass", "x:f", 1, 17], ["minecraft:glass", "x:ok", 1, 1], ["minecraft:glass", "x:ok", 2, 2],
                  ["minecraft:glass", "universal_container:proxy", 1, 1], ["minecraft:glass", "minecraft:barrel", 1, 1],
                  ["minecraft:glass", "x:ok2", "", "", 1, 1],
                ]
                """;
        assertEquals("[x:ok, x:ok2]", load(text).stream().map(ContainerDefinition::id).toList().toString());
    }

    @Test
    void aFileWithoutAContainersArrayGivesNothing() throws Exception {
        // A containers key that is not an array, or no such key, gives an empty list rather than
        // an error.
        assertEquals(List.of(), load("containers = 5\n"));
        assertEquals(List.of(), load("other = [1]\n"));
    }
}
