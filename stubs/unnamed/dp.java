package unnamed;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

/**
 * Stand-in for the host game's chat screen under its short name: a is the typed text and b the
 * game. a(char, int) takes each key: text keys type, Backspace deletes, Enter sends a non-empty
 * line and closes, Escape closes.
 */
public class dp extends GuiScreen {
    protected String a = "";
    protected Minecraft b;

    @Override
    public void init(Minecraft mc, int width, int height) {
        super.init(mc, width, height);
        this.b = mc;
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        a(typedChar, keyCode);
    }

    protected void a(char c, int i) {
        if (i == Keyboard.KEY_ESCAPE) {
            b.a(null);
        } else if (i == Keyboard.KEY_RETURN) {
            String line = a.trim();
            if (line.length() > 0) {
                b.sendChatMessage(line);
            }
            b.a(null);
        } else if (i == Keyboard.KEY_BACK) {
            if (a.length() > 0) {
                a = a.substring(0, a.length() - 1);
            }
        } else if (c >= ' ' && c != 127) {
            a += c;
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawGradientRect(2, height - 14, width - 2, height - 2, 0x80000000, 0x80000000);
        fontRenderer.a("> " + a + "_", 4, height - 12, 0xE0E0E0);
    }
}
