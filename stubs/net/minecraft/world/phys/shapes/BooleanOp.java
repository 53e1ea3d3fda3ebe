// Stand-in for Minecraft's BooleanOp.
package net.minecraft.world.phys.shapes;

public interface BooleanOp {
    BooleanOp f_82689_ = (first, second) -> first && second;

    boolean apply(boolean first, boolean second);
}
