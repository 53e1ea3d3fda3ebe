// Stand-in for Forge's ForgeRegistry.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();
    private final ResourceLocation defaultKey;

    ForgeRegistry(ResourceLocation defaultKey) {
        this.defaultKey = defaultKey;
    }

    public void register(ResourceLocation key, V value) {
        // Overwrites any earlier entry and never locks, while Forge refuses registration once its
        // registries are frozen.
        values.put(key, value);
        keys.put(value, key);
        if (value instanceof BlockItem item) {
            // As Forge does for items: the block's asItem now gives this item.
            item.registerBlocks();
        }
    }

    public V getValue(ResourceLocation key) {
        V value = values.get(key);
        return value != null || defaultKey == null ? value : values.get(defaultKey);
    }

    public ResourceLocation getKey(V value) {
        ResourceLocation key = keys.get(value);
        return key != null ? key : defaultKey;
    }

    public boolean containsKey(ResourceLocation key) {
        return values.containsKey(key);
    }

    public Collection<V> getValues() {
        return values.values();
    }
}
