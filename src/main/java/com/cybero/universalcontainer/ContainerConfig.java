/*
 * Reads container definitions from universal_container.toml in the Forge config directory, writing
 * a commented default file first when none exists. load opens the file, takes the 'containers'
 * array and passes each entry with its 1-based number to parseEntry. parseEntry either appends a
 * ContainerDefinition to a shared result list or logs why the entry is skipped. A set of target
 * IDs shared across all entries catches duplicates within the file. I/O or parse failures become
 * IllegalStateException, while bad entries are only logged.
 */
package com.cybero.universalcontainer;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

public final class ContainerConfig {
    /**
     * Bounds checked in parseEntry; MAX_SLOTS works out to 6 * 16 = 96.
     */
    private static final int MAX_ROWS = 6;
    private static final int MAX_COLUMNS = 16;
    private static final int MAX_SLOTS = MAX_ROWS * MAX_COLUMNS;

    /**
     * Written verbatim only when the config file is missing; its single active entry yields a 2 by
     * 6 container based on minecraft:glass with a chest opening sound.
     */
    private static final String DEFAULT_CONFIG = """
            # Universal Container configuration / 通用容器配置
            #
            # Format / 格式:
            # [source_block, new_block_id, display_name_or_translation_key, open_sound, rows, columns]
            # [源方块, 新方块ID, 显示名称或翻译键, 打开音效, 行数, 列数]
            #
            # source_block: Required source block ID.
            # 源方块：必填，作为容器外观和物理属性的方块 ID。
            #
            # new_block_id: Leave empty to generate universal_container:<namespace>_<path>.
            # 新方块ID：留空时自动生成 universal_container:<命名空间>_<路径>。
            #
            # display_name_or_translation_key: Leave empty to use the source block name.
            # A literal name or a translation key supplied by a resource pack may also be used.
            # 显示名称或翻译键：留空时使用源方块名称，也可以填写文本或资源包提供的翻译键。
            #
            # open_sound: Sound event ID played when the container opens. Leave empty for no sound.
            # 打开音效：打开容器时播放的音效事件 ID，留空则不播放声音。
            # Common sound IDs / 常见音效 ID:
            #   minecraft:block.chest.open
            #   minecraft:block.barrel.open
            #   minecraft:block.ender_chest.open
            #   minecraft:block.iron_door.open
            #   minecraft:block.wooden_door.open
            #   minecraft:block.shulker_box.open
            #
            # rows: 1-6. columns: 1-16. Maximum total size: 96 slots.
            # 行数：1-6。列数：1-16。总容量最大为 96 格。
            # These limits fit within a 320x240 scaled GUI. Restart Minecraft after changes.
            # 此限制可安全容纳在 320x240 的缩放界面中。修改后必须重启游戏。
            # Client and server must use the same configuration.
            # 客户端和服务端必须使用相同配置。
            #
            # Legacy 3/4/5-value entries remain supported and have no opening sound.
            # 旧版 3/4/5 项配置仍然兼容，且默认无打开音效。
            containers = [
              ["minecraft:glass", "", "", "minecraft:block.chest.open", 2, 6],
              # ["doomsday_decoration:fridge", "final_evacuation:fridge", "", "", 6, 3],
            ]
            """;

    private ContainerConfig() {
    }

    public static List<ContainerDefinition> load(Logger logger) {
        Path path = FMLPaths.CONFIGDIR.get().resolve("universal_container.toml");
        try {
            Files.createDirectories(path.getParent());
            // An existing file is never overwritten, so user edits survive restarts.
            if (Files.notExists(path)) {
                Files.writeString(path, DEFAULT_CONFIG);
            }
        } catch (Exception exception) {
            throw new IllegalStateException("Unable to create " + path, exception);
        }

        List<ContainerDefinition> result = new ArrayList<>();
        // Target IDs accepted so far, shared across all entries so that a later duplicate in the
        // same file is rejected.
        Set<ResourceLocation> ids = new HashSet<>();
        try (CommentedFileConfig config = CommentedFileConfig.builder(path).writingMode(WritingMode.REPLACE).sync().build()) {
            config.load();
            Object value = config.get("containers");
            // A missing or non-array key yields an empty result rather than an exception.
            if (!(value instanceof List<?> entries)) {
                logger.error("Config {} must contain a 'containers' array", path);
                return result;
            }

            // Entries are numbered from 1 so log messages match the order of entries in the file.
            for (int i = 0; i < entries.size(); i++) {
                parseEntry(entries.get(i), i + 1, ids, result, logger);
            }
        } catch (Exception exception) {
            // Any exception raised while loading the file or parsing its entries stops startup,
            // with the file path in the message.
            throw new IllegalStateException("Unable to read " + path + ": " + exception.getMessage(), exception);
        }

        logger.info("Loaded {} universal container definition(s) from {}", result.size(), path);
        // Returned as an unmodifiable copy.
        return List.copyOf(result);
    }

    private static void parseEntry(
            Object raw,
            int number,
            Set<ResourceLocation> ids,
            List<ContainerDefinition> result,
            Logger logger) {
        // Anything that is not a list of 3 to 6 values is skipped; the list length decides which
        // optional fields are present.
        if (!(raw instanceof List<?> entry) || entry.size() < 3 || entry.size() > 6) {
            logger.error("Ignoring container entry {}: expected 3 to 6 values", number);
            return;
        }

        ResourceLocation sourceId = stringId(entry.get(0));
        // The target ID is read only when the entry has at least 4 values; a blank or absent value
        // means a generated ID from defaultId.
        String targetValue = entry.size() >= 4 && entry.get(1) instanceof String targetString ? targetString : "";
        ResourceLocation targetId = targetValue.isBlank()
                ? defaultId(sourceId)
                : ResourceLocation.m_135820_(targetValue);
        // Index 2 holds the name only in 5- and 6-value entries; an empty key later makes
        // displayName fall back to the source block's name.
        String translationKey = entry.size() >= 5 && entry.get(2) instanceof String translationString
                ? translationString
                : "";
        // Only the full 6-value form carries a sound; shorter entries get none.
        String soundValue = entry.size() == 6 && entry.get(3) instanceof String soundString ? soundString : "";
        ResourceLocation soundId = soundValue.isBlank() ? null : ResourceLocation.m_135820_(soundValue);
        // Rows and columns are always the last two values of an entry.
        int dimensionOffset = switch (entry.size()) {
            // Example: a 3-value entry [source, 2, 6] reads rows from index 1 and columns from
            // index 2, while a 6-value entry reads them from indices 4 and 5.
            case 3 -> 1;
            case 4 -> 2;
            case 5 -> 3;
            default -> 4;
        };
        // Non-numeric values give null; fractional numbers are truncated by intValue, so 2.9
        // becomes 2.
        Integer rows = number(entry.get(dimensionOffset));
        Integer columns = number(entry.get(dimensionOffset + 1));
        // Optional slots that are present but not strings were read as empty above, so this flag
        // rejects them instead of quietly applying the defaults.
        boolean invalidStrings = entry.size() >= 4 && !(entry.get(1) instanceof String)
                || entry.size() >= 5 && !(entry.get(2) instanceof String)
                || entry.size() == 6 && !(entry.get(3) instanceof String);

        // A sound value that is present but yields a null ID is rejected rather than treated as no
        // sound.
        if (sourceId == null
                || targetId == null
                || rows == null
                || columns == null
                || invalidStrings
                || (!soundValue.isBlank() && soundId == null)) {
            logger.error("Ignoring container entry {}: invalid block ID, sound ID, or dimensions", number);
            return;
        }
        // Example: 6 rows by 16 columns is 96 slots and passes, while 7 rows or 0 columns is
        // rejected.
        if (rows < 1 || rows > MAX_ROWS || columns < 1 || columns > MAX_COLUMNS || rows * columns > MAX_SLOTS) {
            logger.error("Ignoring container entry {}: rows must be 1-{}, columns 1-{}, and size at most {}",
                    number,
                    MAX_ROWS,
                    MAX_COLUMNS,
                    MAX_SLOTS);
            return;
        }

        // The proxy ID under the mod's namespace is reserved and can never be a container target.
        ResourceLocation proxyId = new ResourceLocation(UniversalContainerMod.MOD_ID, "proxy");
        // ids.add returns false for a repeat within this file; the registry check catches IDs that
        // are already registered.
        if (targetId.equals(proxyId) || !ids.add(targetId) || ForgeRegistries.BLOCKS.containsKey(targetId)) {
            logger.error("Ignoring container entry {}: target ID {} is already used", number, targetId);
            return;
        }
        result.add(new ContainerDefinition(sourceId, targetId, translationKey, soundId, rows, columns));
    }

    /**
     * Non-string values yield null, which parseEntry counts as an invalid block ID.
     */
    private static ResourceLocation stringId(Object value) {
        return value instanceof String string ? ResourceLocation.m_135820_(string) : null;
    }

    /**
     * Example: source minecraft:glass gives path minecraft_glass under
     * UniversalContainerMod.MOD_ID, and slashes in the source path become underscores, so ns:a/b
     * gives ns_a_b. A null source passes through as null so the caller's null check rejects the
     * entry.
     */
    private static ResourceLocation defaultId(ResourceLocation sourceId) {
        if (sourceId == null) {
            return null;
        }
        return new ResourceLocation(
                UniversalContainerMod.MOD_ID,
                sourceId.m_135827_() + "_" + sourceId.m_135815_().replace('/', '_'));
    }

    private static Integer number(Object value) {
        return value instanceof Number number ? number.intValue() : null;
    }
}
