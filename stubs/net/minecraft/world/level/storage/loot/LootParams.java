// Stand-in for Minecraft's LootParams.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;

public class LootParams {
    /** The game's loot context for getDrops; no loot table reads it here. */
    public static class Builder {
        public Builder(ServerLevel level) {
        }
    }
}
