// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    protected Slot m_38897_(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    /**
     * No slot placement rule is checked here; in its empty-slot pass Minecraft skips slots whose
     * mayPlace rejects the stack.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int step = 0; step < end - start && !stack.m_41619_(); step++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - step : start + step);
            ItemStack target = slot.m_7993_();
            int max = slot.getMaxStackSize(stack);
            if (!target.m_41619_() && ItemStack.isSameItemSameTags(stack, target) && target.getCount() < max) {
                int added = Math.min(stack.getCount(), max - target.getCount());
                target.grow(added);
                stack.shrink(added);
                slot.m_6654_();
                moved = true;
            }
        }
        for (int step = 0; step < end - start && !stack.m_41619_(); step++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - step : start + step);
            if (!slot.m_6657_()) {
                slot.m_5852_(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                moved = true;
                break;
            }
        }
        return moved;
    }

    public static int m_38938_(Container container) {
        if (container == null) {
            return 0;
        }
        float fullness = 0.0F;
        boolean any = false;
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.getItem(slot);
            if (!stack.m_41619_()) {
                fullness += stack.getCount() / (float) Math.min(container.getMaxStackSize(), stack.getMaxStackSize());
                any = true;
            }
        }
        return any ? Mth.m_14107_(fullness / container.m_6643_() * 14.0F) + 1 : 0;
    }
}
