// Stand-in for Minecraft's GuiGraphics: records blits, draws nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<Blit> blits = new ArrayList<>();

    public record Blit(ResourceLocation texture, int x, int y, int width, int height) {
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        blits.add(new Blit(texture, x, y, width, height));
    }

    /**
     * Recorded as one blit over the area, where Forge tiles the source.
     */
    public void blitRepeating(ResourceLocation texture, int x, int y, int width, int height, int uOffset, int vOffset,
                              int sourceWidth, int sourceHeight, int textureWidth, int textureHeight) {
        blits.add(new Blit(texture, x, y, width, height));
    }
}
