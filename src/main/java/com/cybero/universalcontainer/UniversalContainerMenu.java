/*
 * Lays out the slots for the container screen: the rows-by-columns container grid first, then 27
 * main-inventory slots and 9 hotbar slots, all centered in a width of at least 176. On the client,
 * fromNetwork builds the menu from the position the block sent when opening it. Shift-clicks move
 * stacks between the container range and the player range.
 */
package com.cybero.universalcontainer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class UniversalContainerMenu extends AbstractContainerMenu {
    private final UniversalContainerBlockEntity blockEntity;
    private final int containerSlots;
    private final int rows;
    private final int columns;

    /**
     * Looks up the block entity at the received position in the player's level, and throws
     * IllegalStateException if a different entity or none is there.
     */
    public static UniversalContainerMenu fromNetwork(
            int windowId, Inventory inventory, FriendlyByteBuf data) {
        BlockPos pos = data.m_130135_();
        if (inventory.f_35978_.m_9236_().m_7702_(pos) instanceof UniversalContainerBlockEntity blockEntity) {
            return new UniversalContainerMenu(windowId, inventory, blockEntity);
        }
        throw new IllegalStateException("No universal container at " + pos);
    }

    public UniversalContainerMenu(
            int windowId, Inventory inventory, UniversalContainerBlockEntity blockEntity) {
        super(UniversalContainerMod.MENU_TYPE, windowId);
        this.blockEntity = blockEntity;
        this.rows = blockEntity.definition().rows();
        this.columns = blockEntity.definition().columns();
        // Every slot index below this value is a container slot, the boundary that shift-click
        // relies on.
        this.containerSlots = rows * columns;

        // With 9 columns, width = max(176, 176) = 176 and containerX = (176 - 162) / 2 = 7. With
        // 12 columns, width = max(176, 230) = 230, containerX = 7, and the player grid starts at
        // (230 - 162) / 2 = 34.
        int width = Math.max(176, columns * 18 + 14);
        int containerX = (width - columns * 18) / 2;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                m_38897_(new Slot(blockEntity, row * columns + column, containerX + column * 18, 18 + row * 18));
            }
        }

        int playerX = (width - 162) / 2;
        // With 3 rows, the main inventory starts at 18 + 54 + 14 = 86 and the hotbar at 86 + 58 =
        // 144.
        int playerY = 18 + rows * 18 + 14;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Inventory indexes 9 to 35 come first and hotbar indexes 0 to 8 last, so menu
                // slot order is container, main inventory, then hotbar.
                m_38897_(new Slot(
                        inventory,
                        column + row * 9 + 9,
                        playerX + column * 18,
                        playerY + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            m_38897_(new Slot(inventory, column, playerX + column * 18, playerY + 58));
        }
    }

    public int rows() {
        return rows;
    }

    public int columns() {
        return columns;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu stays valid while this same entity is still at its position and the player's
        // distance value to the block center is at most 64.0.
        return blockEntity.m_58904_() != null
                && blockEntity.m_58904_().m_7702_(blockEntity.m_58899_()) == blockEntity
                && player.m_20275_(
                        blockEntity.m_58899_().m_123341_() + 0.5,
                        blockEntity.m_58899_().m_123342_() + 0.5,
                        blockEntity.m_58899_().m_123343_() + 0.5)
                <= 64.0;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // A container slot pushes its stack into the player range with the last flag set to true,
        // and a player slot pushes into the container range with it set to false. When nothing
        // moves, an empty stack is returned; otherwise the slot is cleared or updated, and a copy
        // of the original stack is returned.
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        if (index < containerSlots) {
            if (!m_38903_(stack, containerSlots, f_38839_.size(), true)) {
                return ItemStack.f_41583_;
            }
        } else if (!m_38903_(stack, 0, containerSlots, false)) {
            return ItemStack.f_41583_;
        }

        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        slot.m_142406_(player, stack);
        return copy;
    }
}
