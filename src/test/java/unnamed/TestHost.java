package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

/** What the tests share: one small window (for GL and keys), and a game that records what the mods show. */
class TestHost {
    private static boolean open;

    /** Opens the shared window at the screen's corner once, with its GL context current. */
    static synchronized void window() {
        if (!open) {
            try {
                Display.setDisplayMode(new DisplayMode(320, 240));
                Display.setLocation(0, 0);
                Display.create();
                Keyboard.create();
            } catch (LWJGLException ex) {
                throw new IllegalStateException(ex);
            }
            open = true;
        }
    }

    /** A render engine that keeps the images the mods upload. */
    static class Engine extends RenderEngine {
        final List<BufferedImage> uploads = new ArrayList<>();

        @Override
        public int a(BufferedImage image) {
            uploads.add(image);
            return super.a(image);
        }
    }

    /** A font renderer that keeps every text it is asked to show. */
    static class Font extends ln {
        final List<String> texts = new ArrayList<>();

        @Override
        public void a(String text, int x, int y, int colour) {
            texts.add(text);
        }

        String last() {
            return texts.get(texts.size() - 1);
        }
    }

    /** A game over the directory, recording uploads and texts, its player at 0.5, 65, 0.5 over grass. */
    static Minecraft game(File directory) {
        window();
        Minecraft game = new Minecraft(directory, 320, 240);
        game.n = game.renderEngine = new Engine();
        game.o = new Font();
        for (int x = -40; x < 40; ++x) {
            for (int z = -40; z < 40; ++z) {
                game.e.setBlockId(x, 63, z, nl.u.bh);
            }
        }
        game.g.av = 0.5D;
        game.g.aw = 65.0D;
        game.g.ax = 0.5D;
        return game;
    }
}
