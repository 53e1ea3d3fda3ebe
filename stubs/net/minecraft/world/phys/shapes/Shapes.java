// Stand-in for Minecraft's Shapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private Shapes() {
    }

    public static VoxelShape m_83144_() {
        return new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));
    }

    public static VoxelShape m_83040_() {
        return new VoxelShape(List.of());
    }

    public static VoxelShape m_83110_(VoxelShape first, VoxelShape second) {
        // Just joins the two box lists, keeping overlaps, while the game merges them into one
        // shape.
        List<AABB> boxes = new ArrayList<>(first.m_83299_());
        boxes.addAll(second.m_83299_());
        return new VoxelShape(boxes);
    }

    public static VoxelShape m_83113_(VoxelShape first, VoxelShape second, BooleanOp op) {
        // Only AND works here, while the game's join takes any BooleanOp.
        if (op != BooleanOp.f_82689_) {
            throw new UnsupportedOperationException("Only AND is supported");
        }
        List<AABB> boxes = new ArrayList<>();
        for (AABB a : first.m_83299_()) {
            for (AABB b : second.m_83299_()) {
                AABB overlap = a.intersect(b);
                if (overlap != null) {
                    boxes.add(overlap);
                }
            }
        }
        return new VoxelShape(boxes);
    }
}
