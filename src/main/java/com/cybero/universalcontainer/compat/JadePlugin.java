/*
 * Supplies Jade tooltip data for proxy blocks by reading their master container on the server. The
 * server data step writes the master's name and, while a loot table is pending, a loot flag. The
 * storage step hides the item view while loot is pending and otherwise defers to Jade's default
 * view. A single enum singleton fills both roles under one shared id.
 */
package com.cybero.universalcontainer.compat;

import com.cybero.universalcontainer.ProxyBlockEntity;
import com.cybero.universalcontainer.UniversalContainerBlockEntity;
import com.cybero.universalcontainer.UniversalContainerMod;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.view.IServerExtensionProvider;
import snownee.jade.api.view.ViewGroup;

@WailaPlugin
public final class JadePlugin implements IWailaPlugin {
    @Override
    public void register(IWailaCommonRegistration registration) {
        // The same singleton is registered twice, once for tooltip server data and once as the
        // item storage source, both limited to proxy block entities.
        registration.registerBlockDataProvider(ProxyLootProvider.INSTANCE, ProxyBlockEntity.class);
        registration.registerItemStorage(ProxyLootProvider.INSTANCE, ProxyBlockEntity.class);
    }

    private enum ProxyLootProvider
            implements IServerDataProvider<BlockAccessor>, IServerExtensionProvider<ProxyBlockEntity, ItemStack> {
        INSTANCE;

        /**
         * Both registrations report this one id.
         */
        private static final ResourceLocation UID = new ResourceLocation(UniversalContainerMod.MOD_ID, "proxy_loot");

        @Override
        public void appendServerData(CompoundTag data, BlockAccessor accessor) {
            // Accessors for any other block entity leave the tag untouched.
            if (accessor.getBlockEntity() instanceof ProxyBlockEntity proxy) {
                UniversalContainerBlockEntity master = proxy.master();

                // A proxy without a master adds nothing, so the tooltip gets neither a name nor a
                // loot flag.
                if (master == null) {
                    return;
                }

                data.m_128359_("givenName", Component.Serializer.m_130703_(master.m_5446_()));

                // The Loot key is written only when true, so its absence means no pending loot.
                if (master.hasPendingLootTable()) {
                    data.m_128379_("Loot", true);
                }
            }
        }

        @Override
        public int getDefaultPriority() {
            // A fixed negative value that Jade uses to order this provider among others for the
            // same target.
            return -1000;
        }

        // An empty list hides the contents while loot is still pending; null falls back to the default view.
        @Override
        public List<ViewGroup<ItemStack>> getGroups(ServerPlayer player, ServerLevel level, ProxyBlockEntity proxy, boolean showDetails) {
            return hasPendingLoot(proxy) ? List.of() : null;
        }

        @Override
        public ResourceLocation getUid() {
            return UID;
        }

        /**
         * A missing master counts as no pending loot, so getGroups returns null and the default
         * view applies.
         */
        private static boolean hasPendingLoot(ProxyBlockEntity proxy) {
            UniversalContainerBlockEntity master = proxy.master();
            return master != null && master.hasPendingLootTable();
        }
    }
}
