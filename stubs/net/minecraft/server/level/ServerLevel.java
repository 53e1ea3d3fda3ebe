// Stand-in for Minecraft's ServerLevel: particles sent are recorded.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final List<SentParticles> particles = new ArrayList<>();
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public record SentParticles(BlockParticleOption options, double x, double y, double z, int count) {
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    /**
     * Spread and speed are ignored; Minecraft returns how many players were reached, not count.
     */
    public int m_8767_(BlockParticleOption options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new SentParticles(options, x, y, z, count));
        return count;
    }
}
