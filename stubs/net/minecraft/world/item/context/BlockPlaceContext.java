// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext {
    private final Level level;
    private final Player player;
    private final BlockPos clickedPos;

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.level = player.m_9236_();
        this.player = player;
        this.clickedPos = level.m_8055_(hit.m_82425_()).m_60629_(this) ? hit.m_82425_() : hit.m_82425_().m_121955_(hit.getDirection().getNormal());
    }

    public BlockPos m_8083_() {
        return clickedPos;
    }

    public Direction m_8125_() {
        return player == null ? Direction.NORTH : player.getDirection();
    }

    public Level m_43725_() {
        return level;
    }
}
