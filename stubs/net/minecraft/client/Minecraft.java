package net.minecraft.client;

import java.io.File;

import unnamed.EntityPlayer;
import unnamed.GuiScreen;
import unnamed.RenderEngine;
import unnamed.World;
import unnamed.kh;
import unnamed.ln;
import unnamed.ng;

/**
 * Stand-in for the host game's main class, at the path that the mods import. It holds what the
 * mods read, under the host's short names (e world, g player, n render engine, o font, p open
 * screen, u in-game GUI, c and d the display size, b() the game directory) and its readable ones.
 * It opens no window; the program's start does.
 */
public class Minecraft {
    private final File gameDirectory;
    public int c;
    public int d;
    public World e;
    public EntityPlayer g;
    public EntityPlayer thePlayer;
    public RenderEngine n;
    public RenderEngine renderEngine;
    public ln o;
    public GuiScreen p;
    public ng u;
    public final GameSettings gameSettings = new GameSettings();

    public Minecraft(File gameDirectory, int width, int height) {
        this.gameDirectory = gameDirectory;
        this.c = width;
        this.d = height;
        this.e = new World();
        this.g = this.thePlayer = new EntityPlayer(e, "Player");
        this.n = this.renderEngine = new RenderEngine();
        this.o = new ln();
        this.u = new ng(this);
    }

    public File b() {
        return gameDirectory;
    }

    public void a(GuiScreen screen) {
        displayGuiScreen(screen);
    }

    /** Closes the open screen, if any, and shows this one (null for none). */
    public void displayGuiScreen(GuiScreen screen) {
        if (p != null) {
            p.onGuiClosed();
        }
        p = screen;
        if (screen != null) {
            kh resolution = new kh(c, d);
            screen.init(this, resolution.a(), resolution.b());
        }
    }

    /** Sends a chat line to the server; the stand-in server echoes it back as an incoming line. */
    public void sendChatMessage(String line) {
        u.a("<" + g.l + "> " + line);
    }

    public static class GameSettings {
        public final KeyBinding keyBindInventory = new KeyBinding(18);
    }

    public static class KeyBinding {
        public final int keyCode;

        public KeyBinding(int keyCode) {
            this.keyCode = keyCode;
        }
    }
}
