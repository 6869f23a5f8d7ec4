package unnamed;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

/**
 * Stand-in for the host game's screen base: the game, the scaled size, the font, and plain GL
 * drawing helpers. The host hands it frames (drawScreen), clicks and keys.
 */
public class GuiScreen {
    public Minecraft mc;
    public int width;
    public int height;
    public ln fontRenderer;
    public RenderHelper renderHelper = new RenderHelper();

    /** Called by the game when it shows this screen. */
    public void init(Minecraft mc, int width, int height) {
        this.mc = mc;
        this.width = width;
        this.height = height;
        this.fontRenderer = mc.o;
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
    }

    protected void mouseClicked(int mouseX, int mouseY, int button) {
    }

    protected void mouseReleased(int mouseX, int mouseY, int state) {
    }

    protected void keyTyped(char typedChar, int keyCode) {
    }

    public void onGuiClosed() {
    }

    public boolean doesGuiPauseGame() {
        return true;
    }

    public void drawDefaultBackground() {
        drawGradientRect(0, 0, width, height, 0xC0101010, 0xD0101010);
    }

    /** A rectangle shading from the ARGB colour top at its top to bottom at its bottom. */
    public void drawGradientRect(int left, int top, int right, int bottom, int topColor, int bottomColor) {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glBegin(GL11.GL_QUADS);
        color(topColor);
        GL11.glVertex2i(right, top);
        GL11.glVertex2i(left, top);
        color(bottomColor);
        GL11.glVertex2i(left, bottom);
        GL11.glVertex2i(right, bottom);
        GL11.glEnd();
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    private static void color(int argb) {
        GL11.glColor4f((argb >> 16 & 255) / 255.0F, (argb >> 8 & 255) / 255.0F, (argb & 255) / 255.0F, (argb >>> 24) / 255.0F);
    }

    /** Draws the width by height texels at u, v of the bound 256 by 256 texture at x, y. */
    public void drawTexturedModalRect(int x, int y, int u, int v, int width, int height) {
        texturedRect(x, y, u, v, width, height);
    }

    static void texturedRect(int x, int y, int u, int v, int width, int height) {
        Tessellator tessellator = Tessellator.instance;
        tessellator.startDrawingQuads();
        tessellator.addVertexWithUV(x, y + height, 0.0D, u / 256.0D, (v + height) / 256.0D);
        tessellator.addVertexWithUV(x + width, y + height, 0.0D, (u + width) / 256.0D, (v + height) / 256.0D);
        tessellator.addVertexWithUV(x + width, y, 0.0D, (u + width) / 256.0D, v / 256.0D);
        tessellator.addVertexWithUV(x, y, 0.0D, u / 256.0D, v / 256.0D);
        tessellator.draw();
    }

    /** Stand-in for the host game's item lighting switch. */
    public static class RenderHelper {
        public void enableStandardItemLighting() {
            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glEnable(GL11.GL_LIGHT0);
            GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        }

        public void disableStandardItemLighting() {
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glDisable(GL11.GL_LIGHT0);
            GL11.glDisable(GL11.GL_COLOR_MATERIAL);
        }
    }
}
