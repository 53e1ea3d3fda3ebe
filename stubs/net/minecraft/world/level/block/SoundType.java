// Stand-in for Minecraft's SoundType.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType STONE = new SoundType();
    public static final SoundType GLASS = new SoundType();
    public static final SoundType WOOD = new SoundType();

    /**
     * Holds no sounds, volume or pitch, unlike Minecraft's SoundType.
     */
    public SoundType() {
    }
}
