// Stand-in for Forge's NetworkHooks: opens the server menu, sends no packet.
package net.minecraftforge.network;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class NetworkHooks {
    private NetworkHooks() {
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        AbstractContainerMenu menu = provider.m_7208_(player.nextContainerCounter(), player.getInventory(), player);
        if (menu != null) {
            // Only sets the open menu, while Forge also initialises it and posts the open event.
            player.f_36096_ = menu;
        }
    }
}
