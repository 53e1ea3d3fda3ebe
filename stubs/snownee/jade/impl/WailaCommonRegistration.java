// Stand-in for Jade's common registration: records providers per class.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.view.IServerExtensionProvider;

public class WailaCommonRegistration implements IWailaCommonRegistration {
    public final Map<Class<?>, List<IServerDataProvider<BlockAccessor>>> blockDataProviders = new HashMap<>();
    public final Map<Class<?>, List<IServerExtensionProvider<?, ItemStack>>> itemStorageProviders = new HashMap<>();

    @Override
    public void registerBlockDataProvider(IServerDataProvider<BlockAccessor> provider, Class<? extends BlockEntity> blockEntityClass) {
        blockDataProviders.computeIfAbsent(blockEntityClass, key -> new ArrayList<>()).add(provider);
    }

    @Override
    public <T> void registerItemStorage(IServerExtensionProvider<T, ItemStack> provider, Class<? extends T> targetClass) {
        itemStorageProviders.computeIfAbsent(targetClass, key -> new ArrayList<>()).add(provider);
    }
}
