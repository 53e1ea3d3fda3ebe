/*
 * Draws the container GUI at a size derived from the menu's rows and columns. The constructor
 * computes the panel size and label positions. The background method then paints a nine-slice
 * panel from a 24×24 texture, followed by a slot frame for each container slot, the three player
 * inventory rows and the hotbar.
 */
package com.cybero.universalcontainer.client;

import com.cybero.universalcontainer.UniversalContainerMenu;
import com.cybero.universalcontainer.UniversalContainerMod;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public final class UniversalContainerScreen extends AbstractContainerScreen<UniversalContainerMenu> {
    private static final ResourceLocation PANEL_TEXTURE = new ResourceLocation(UniversalContainerMod.MOD_ID, "textures/gui/container.png");
    private static final ResourceLocation SLOT_TEXTURE = new ResourceLocation(UniversalContainerMod.MOD_ID, "textures/gui/container_slot.png");
    private static final int BORDER_SIZE = 8;

    public UniversalContainerScreen(UniversalContainerMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Width grows with columns but never drops below 176: 9 columns give 14 + 162 = 176, 12
        // give 230. Height adds 18 per row, so 3 rows give 169.
        this.f_97726_ = Math.max(176, 14 + menu.columns() * 18);
        this.f_97727_ = 115 + menu.rows() * 18;
        // (width − 162)/2 centres on the 162-pixel, nine-column player grid, giving 7 at width
        // 176, the same playerX used when drawing. 21 + rows·18 puts this value just above that
        // grid: 75 for 3 rows, with the grid at 86.
        this.f_97730_ = (this.f_97726_ - 162) / 2;
        this.f_97731_ = 21 + menu.rows() * 18;
        this.f_97728_ = 7;
        this.f_97729_ = 6;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int left = this.f_97735_;
        int top = this.f_97736_;
        drawPanel(graphics, left, top, this.f_97726_, this.f_97727_);

        // Container slots are centred on their own, so with more than 9 columns they span wider
        // than the player grid; 12 columns at width 230 give (230 − 216)/2 = 7.
        int containerX = (this.f_97726_ - this.f_97732_.columns() * 18) / 2;
        for (int row = 0; row < this.f_97732_.rows(); row++) {
            for (int column = 0; column < this.f_97732_.columns(); column++) {
                drawSlot(graphics, left + containerX + column * 18, top + 18 + row * 18);
            }
        }

        int playerX = (this.f_97726_ - 162) / 2;
        // Leaves 14 pixels below the last container row: rows start at 18 and are 18 tall each, so
        // 3 rows end at 72 and this grid starts at 86.
        int playerY = 32 + this.f_97732_.rows() * 18;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                drawSlot(graphics, left + playerX + column * 18, top + playerY + row * 18);
            }
        }
        for (int column = 0; column < 9; column++) {
            // The hotbar sits 58 below the grid top: 54 for the three rows plus a 4-pixel gap.
            drawSlot(graphics, left + playerX + column * 18, top + playerY + 58);
        }
    }

    private static void drawSlot(GuiGraphics graphics, int x, int y) {
        // Drawn one pixel up and left as an 18×18 frame so it surrounds the 16×16 slot area at (x,
        // y); the texture holds exactly one frame.
        graphics.m_280163_(SLOT_TEXTURE, x - 1, y - 1, 0.0F, 0.0F, 18, 18, 18, 18);
    }

    // Nine-slice panel: tiled centre and edges, then the four corners.
    private static void drawPanel(GuiGraphics graphics, int x, int y, int width, int height) {
        // The texture is a 3×3 grid of 8-pixel tiles with corners at offsets 0 and 16 and the edge
        // and centre tiles at 8; at width 176 the inner width is 160.
        int innerWidth = width - BORDER_SIZE * 2;
        int innerHeight = height - BORDER_SIZE * 2;
        repeat(graphics, x + BORDER_SIZE, y + BORDER_SIZE, innerWidth, innerHeight, BORDER_SIZE, BORDER_SIZE);
        repeat(graphics, x + BORDER_SIZE, y, innerWidth, BORDER_SIZE, BORDER_SIZE, 0);
        repeat(graphics, x + BORDER_SIZE, y + height - BORDER_SIZE, innerWidth, BORDER_SIZE, BORDER_SIZE, BORDER_SIZE * 2);
        repeat(graphics, x, y + BORDER_SIZE, BORDER_SIZE, innerHeight, 0, BORDER_SIZE);
        repeat(graphics, x + width - BORDER_SIZE, y + BORDER_SIZE, BORDER_SIZE, innerHeight, BORDER_SIZE * 2, BORDER_SIZE);
        blitTile(graphics, x, y, 0, 0);
        blitTile(graphics, x + width - BORDER_SIZE, y, BORDER_SIZE * 2, 0);
        blitTile(graphics, x, y + height - BORDER_SIZE, 0, BORDER_SIZE * 2);
        blitTile(graphics, x + width - BORDER_SIZE, y + height - BORDER_SIZE, BORDER_SIZE * 2, BORDER_SIZE * 2);
    }

    private static void repeat(GuiGraphics graphics, int x, int y, int width, int height, int textureX, int textureY) {
        // Repeats the 8×8 tile at (textureX, textureY) across the given area, with the last two
        // arguments giving the 24×24 texture size.
        graphics.blitRepeating(PANEL_TEXTURE, x, y, width, height, textureX, textureY, BORDER_SIZE, BORDER_SIZE, BORDER_SIZE * 3, BORDER_SIZE * 3);
    }

    private static void blitTile(GuiGraphics graphics, int x, int y, int textureX, int textureY) {
        // Draws a single 8×8 tile from the same 24×24 texture, for the corners that must not be
        // repeated.
        graphics.m_280163_(PANEL_TEXTURE, x, y, textureX, textureY, BORDER_SIZE, BORDER_SIZE, BORDER_SIZE * 3, BORDER_SIZE * 3);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Called before super so its output lies beneath the panel and slots, while m_280072_ runs
        // after super so its output is drawn over them.
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
    }
}
