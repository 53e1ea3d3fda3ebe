// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

import java.util.List;

public class AABB {
    public final double f_82288_;
    public final double f_82289_;
    public final double f_82290_;
    public final double f_82291_;
    public final double f_82292_;
    public final double f_82293_;

    /**
     * Stores the bounds as given, while the game's constructor sorts each min/max pair.
     */
    public AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.f_82288_ = minX;
        this.f_82289_ = minY;
        this.f_82290_ = minZ;
        this.f_82291_ = maxX;
        this.f_82292_ = maxY;
        this.f_82293_ = maxZ;
    }

    public AABB move(double dx, double dy, double dz) {
        return new AABB(f_82288_ + dx, f_82289_ + dy, f_82290_ + dz, f_82291_ + dx, f_82292_ + dy, f_82293_ + dz);
    }

    public AABB intersect(AABB other) {
        AABB overlap = new AABB(Math.max(f_82288_, other.f_82288_), Math.max(f_82289_, other.f_82289_), Math.max(f_82290_, other.f_82290_),
                Math.min(f_82291_, other.f_82291_), Math.min(f_82292_, other.f_82292_), Math.min(f_82293_, other.f_82293_));
        // Gives null when the overlap has no volume, while the game's intersect always returns a
        // box.
        return overlap.hasVolume() ? overlap : null;
    }

    public boolean hasVolume() {
        return f_82291_ > f_82288_ && f_82292_ > f_82289_ && f_82293_ > f_82290_;
    }

    private List<Double> bounds() {
        return List.of(f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AABB box && box.bounds().equals(bounds());
    }

    @Override
    public int hashCode() {
        return bounds().hashCode();
    }
}
