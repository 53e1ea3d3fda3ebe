/*
 * Derives the multi-block footprint of a container from its source block's shapes. proxyOffsets
 * turns the source state's shapes at the master position into the set of other block cells they
 * reach. shapeInProxyCell gives the part of the source shape that falls into one such cell, either
 * the collision shape or the other shape. All of this relies on definition.block() already being
 * assigned.
 */
package com.cybero.universalcontainer;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

final class ContainerShape {
    /**
     * Nudges box bounds inward, so a face lying exactly on a cell boundary does not count the
     * neighbouring cell.
     */
    private static final double EDGE_EPSILON = 1.0E-7;

    private ContainerShape() {
    }

    static List<BlockPos> proxyOffsets(ContainerDefinition definition, BlockGetter level, BlockPos masterPos) {
        // Uses the container block's m_49966_ state when no specific state is given.
        return proxyOffsets(definition, level, masterPos, definition.block().m_49966_());
    }

    static List<BlockPos> proxyOffsets(
            ContainerDefinition definition,
            BlockGetter level,
            BlockPos masterPos,
            BlockState containerState) {
        VoxelShape shape = completeShape(definition, level, masterPos, CollisionContext.m_82749_(), containerState);
        // Overlapping boxes map to the same cells; the set keeps each offset once, in first-seen
        // order.
        Set<BlockPos> offsets = new LinkedHashSet<>();
        for (AABB box : shape.m_83299_()) {
            int minX = Mth.m_14107_(box.f_82288_ + EDGE_EPSILON);
            int minY = Mth.m_14107_(box.f_82289_ + EDGE_EPSILON);
            int minZ = Mth.m_14107_(box.f_82290_ + EDGE_EPSILON);
            // The -1 makes the max bound inclusive for the loops below.
            int maxX = Mth.m_14165_(box.f_82291_ - EDGE_EPSILON) - 1;
            int maxY = Mth.m_14165_(box.f_82292_ - EDGE_EPSILON) - 1;
            int maxZ = Mth.m_14165_(box.f_82293_ - EDGE_EPSILON) - 1;
            for (int x = minX; x <= maxX; x++) {
                for (int y = minY; y <= maxY; y++) {
                    for (int z = minZ; z <= maxZ; z++) {
                        // The master's own cell (0,0,0) is excluded, so only extra cells are
                        // returned.
                        if (x != 0 || y != 0 || z != 0) {
                            offsets.add(new BlockPos(x, y, z));
                        }
                    }
                }
            }
        }
        return List.copyOf(offsets);
    }

    static VoxelShape shapeInProxyCell(
            ContainerDefinition definition,
            BlockGetter level,
            BlockPos masterPos,
            BlockPos offset,
            boolean collision) {
        BlockState masterState = level.m_8055_(masterPos);
        BlockState sourceState = definition.block().sourceState(masterState);
        // When collision is true this uses m_60742_, otherwise m_60651_; both are computed at the
        // master position.
        VoxelShape sourceShape = collision
                ? sourceState.m_60742_(level, masterPos, CollisionContext.m_82749_())
                : sourceState.m_60651_(level, masterPos, CollisionContext.m_82749_());
        if (sourceShape.m_83281_()) {
            return Shapes.m_83040_();
        }
        // The source shape is shifted by the negated offset into the proxy cell's local
        // coordinates and combined with a fixed Shapes shape via BooleanOp.f_82689_.
        return Shapes.m_83113_(
                sourceShape.m_83216_(-offset.m_123341_(), -offset.m_123342_(), -offset.m_123343_()),
                Shapes.m_83144_(),
                BooleanOp.f_82689_);
    }

    private static VoxelShape completeShape(
            ContainerDefinition definition,
            BlockGetter level,
            BlockPos masterPos,
            CollisionContext context,
            BlockState containerState) {
        BlockState sourceState = definition.block().sourceState(containerState);
        // The footprint is built from both the non-collision and the collision shape, so cells
        // from both are considered.
        return Shapes.m_83110_(
                sourceState.m_60651_(level, masterPos, context),
                sourceState.m_60742_(level, masterPos, context));
    }
}
