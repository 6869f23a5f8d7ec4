/*
 * Checks the map and chat mod end to end: each test writes a settings folder with install, builds
 * a game over it through TestHost, puts SMGUI in as its GUI, then sets blocks, moves the player or
 * types chat lines and reads back what the GUI produced. frame makes one GUI call and returns the
 * image it uploaded, so the assertions read colours straight from that image, and a null means
 * nothing was uploaded; text gives the last string handed to the font. The tests that change a
 * settings file build a fresh SMGUI before checking. The hotkey tests press real keys with a
 * Robot, so they need the shared window on a live display.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.BufferUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

class MinimapTest {
    @TempDir
    Path dir;

    /** Writes mods/... settings: SMGUI's flags, SimpleMap's properties (null for none), and the palette and overlay if asked. */
    private Minecraft install(String mapProperties, boolean palette, boolean overlay) throws IOException {
        // Each call makes its own game directory under the test's temporary folder, so one test
        // can install several times without an earlier game's files showing through.
        Path game = Files.createTempDirectory(dir, "game");
        Path smgui = Files.createDirectories(game.resolve("mods/SMGUI"));
        // Both plugin flags are on here; hotkeysNeedTheirFlag rewrites this file to see what each
        // flag gates.
        Files.writeString(smgui.resolve("SMGUI.properties"), "pluginChat=true\npluginMap=true\n");
        Path map = Files.createDirectories(game.resolve("mods/SimpleMap"));
        if (mapProperties != null) {
            Files.writeString(map.resolve("SimpleMap.properties"), mapProperties);
        }
        if (palette) {
            BufferedImage colours = new BufferedImage(32, 8, BufferedImage.TYPE_INT_ARGB);
            for (int index = 0; index < 256; ++index) {
                // Palette entry i is the opaque grey i,i,i at column i % 32, row i / 32 of the 32
                // by 8 image, so an expected colour such as 0x0C0C0C names entry 12, which is
                // sand's block id.
                colours.setRGB(index % 32, index / 32, 0xFF000000 | index * 0x010101);
            }
            ImageIO.write(colours, "png", map.resolve("mmcolors.png").toFile());
        }
        if (overlay) {
            // A new ARGB image is all zero, so this overlay is wholly transparent and leaves the
            // map under it readable.
            ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB), "png", map.resolve("overlay.png").toFile());
        }
        Minecraft minecraft = TestHost.game(game.toFile());
        // TestHost.game fits the game with its own GUI object, so the mod's GUI has to replace it
        // here.
        minecraft.u = new SMGUI(minecraft);
        return minecraft;
    }

    private static BufferedImage frame(Minecraft game) {
        TestHost.Engine engine = (TestHost.Engine)game.n;
        // Counting uploads before the call separates this call's image from earlier ones; the
        // result is null when the call uploaded nothing, as with the map off.
        int before = engine.uploads.size();
        // The second argument says whether a screen is open, the same value the hotkey helper
        // passes.
        game.u.a(1.0F, game.p != null, 0, 0);
        return engine.uploads.size() > before ? engine.uploads.get(engine.uploads.size() - 1) : null;
    }

    private static String text(Minecraft game) {
        return ((TestHost.Font)game.o).last();
    }

    @Test
    void frameDrawsPaletteColoursSnowAndAlphaFromLightAndHeight() throws IOException {
        Minecraft game = install("showCoords=false\nup=east\n", true, false);
        // Along row z 0 from x 1: sand on the surface, a snow layer above grass, dim light over
        // grass, and a column dug out down to stone at 55.
        game.e.setBlockId(1, 63, 0, Block.sand.id);
        game.e.setBlockId(2, 64, 0, Block.snow.id);
        game.e.setLight(3, 64, 0, 4);
        game.e.setBlockId(4, 63, 0, 0);
        game.e.setBlockId(4, 55, 0, Block.stone.id);

        BufferedImage map = frame(game);
        // The player at x 0.5 puts world x 0 at image x 32: grass, palette entry 2, alpha 15*16 - 1.
        assertEquals(0xEF020202, map.getRGB(32, 32));
        assertEquals(0xEF0C0C0C, map.getRGB(33, 32), "sand's palette entry, alpha 15*16 - 1");
        assertEquals(0xEFFFFFFF, map.getRGB(34, 32), "the snow layer lies at the height and shows white");
        assertEquals(0x3F020202, map.getRGB(35, 32), "light 4 gives 64 - 1");
        // Alpha drops by one for each block the top lies lower: grass at 63 gives 239, and stone
        // at 55, eight lower, gives 231 (0xE7).
        assertEquals(0xE7010101, map.getRGB(36, 32), "stone 9 below the player: 240 - 9");

        game.e.setBlockId(1, 63, 0, Block.stone.id);
        // x 0.9 is still in block 0, so the sand just turned to stone must not show yet.
        game.g.av = 0.9D;
        frame(game);
        assertEquals(0xEF0C0C0C, map.getRGB(33, 32), "moving less than a block keeps the image");
        game.g.av = 1.5D;
        frame(game);
        // This reads the image object from the first frame, so it holds only if a rebuild refills
        // that same image; with the player at x 1.5, world x 1, now stone (entry 1), sits at image
        // x 32.
        assertEquals(0xEF010101, map.getRGB(32, 32), "a whole block rebuilds it, one column over");
    }

    @Test
    void settingsPaletteAndOverlayComeFromTheGameDirectory() throws IOException {
        Minecraft game = install("showCoords=true\nup=north\n", true, true);
        game.e.setBlockId(0, 63, 0, Block.dirt.id);
        // Dirt is block 3, so grey 3, at the grass's height and light, so alpha is again 0xEF.
        assertEquals(0xEF030303, frame(game).getRGB(32, 32));
        // With showCoords on, the text drawn is the player's block position: x 0.5 and z 0.5 floor
        // to 0 and y 65 stays 65.
        assertEquals("(0,65,0)", text(game));
        assertEquals(1.0D, ip.a.vertices.get(0).z, "the overlay quad is drawn last, over the map");

        // Fences fill the nine columns round the origin, so the pixel read below lands on one.
        for (int x = -1; x <= 1; ++x) {
            for (int z = -1; z <= 1; ++z) {
                game.e.setBlockId(x, 63, z, Block.fence.id);
            }
        }
        game.g.av = 1.5D;
        // An orthographic projection of 320 by 240 with y pointing down makes GL units the
        // window's pixels, so the map is drawn where the pixel read expects it.
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0.0D, 320.0D, 240.0D, 0.0D, -10.0D, 10.0D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        frame(game);
        // The pixel read is image x 31, image z 33: with the player at x 1.5 and z 0.5 those are
        // world x 0 and z 1, a fence column; glReadPixels counts rows up from the bottom, so
        // screen row 36 becomes 240 - 1 - 36 = 203.
        ByteBuffer pixel = BufferUtils.createByteBuffer(4);
        // North up: image x runs down the screen from row 5, image z leftward from column 315.
        GL11.glReadPixels(315 - 33, 240 - 1 - (5 + 31), 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixel);
        // Fence is block 85, so grey 85, drawn at alpha 239, so the red read back is 85 * 239 /
        // 255, about 79.7, allowed to be off by 1.
        assertEquals(Block.fence.id * 0xEF / 255.0D, pixel.get(0) & 255, 1.0D, "the clear overlay leaves the map seen");

        game = install("showCoords=false\nup=north\n", true, false);
        frame(game);
        Tessellator.Vertex corner = ip.a.vertices.get(0);
        assertEquals(0.0D, corner.z, "no overlay quad");
        // 315 - 64 = 251 is the left edge of the 64-pixel map when its right edge is 5 in from the
        // 320-wide screen.
        assertEquals(315.0D - 64.0D, corner.x, "top right, 5 in from the edge");
        assertEquals(1.0D, corner.u, "north up");
        assertEquals(1.0D, corner.v);

        // No SimpleMap.properties, palette or overlay: the last text drawn is the overlay error,
        // and colours come from the built-in palette.
        game = install(null, false, false);
        game.e.setBlockId(0, 63, 0, Block.dirt.id);
        BufferedImage map = frame(game);
        assertEquals("SIMPLEMAP error: minimap overlay not found!", text(game));
        assertEquals(0x966C4A, map.getRGB(32, 32) & 0xFFFFFF, "the default palette's dirt");
        assertEquals(0x5C9C32, map.getRGB(33, 32) & 0xFFFFFF, "the default palette's fallback");
        assertEquals(0.0D, ip.a.vertices.get(0).u, "no properties: east stays up");
        assertEquals(1.0D, ip.a.vertices.get(0).v);

        // With the overlay present, the palette message is the last text drawn.
        game = install("showCoords=false\nup=east\n", false, true);
        frame(game);
        assertEquals("SIMPLEMAP error: missing mmcolors.png. Using default palette.", text(game));
    }

    private static void type(Minecraft game, String line) {
        // Opens a fresh chat screen each time, closing any open one, then presses Enter (LWJGL key
        // code 28) to send the line.
        game.a(new SMChat());
        ((SMChat)game.p).setMessage(line);
        game.p.keyTyped('\r', 28);
    }

    @Test
    void uiCommandsFromTheChatChangeTheMap() throws IOException {
        Minecraft game = install("showCoords=false\nup=east\n", true, false);
        game.e.setBlockId(0, 63, 0, 0);
        game.e.setBlockId(0, 55, 0, Block.stone.id);
        // The dug column shows stone eight blocks below the grass: alpha 231.
        assertEquals(0xE7, frame(game).getRGB(32, 32) >>> 24);

        SMChat chat = new SMChat();
        game.a(chat);
        chat.setMessage("/ui map off");
        chat.keyTyped('\r', 28);
        assertEquals("", chat.a, "the command is taken out of the input");
        // Enter both empties the input and closes the screen.
        assertNull(game.p);
        assertNull(frame(game), "the map is off");
        type(game, "/ui map on");
        type(game, "/ui map ver");
        assertTrue(frame(game) != null);
        assertEquals("SimpleMap v0.9", text(game));

        // Typing shallow twice checks that the bias has a floor: 0xE7 is the same 231 as before.
        type(game, "/ui map shallow");
        type(game, "/ui map shallow");
        // Each move of one whole block forces a rebuild, and world x 0 then sits one image column
        // further left each time: 31, 30, 29.
        game.g.av = 1.5D;
        assertEquals(0xE7, frame(game).getRGB(31, 32) >>> 24, "shallow keeps the depth bias at 1");
        type(game, "/ui map deep");
        game.g.av = 2.5D;
        // 0xDE is 222 = 240 - 18, twice the 9 that gave 231.
        assertEquals(0xDE, frame(game).getRGB(30, 32) >>> 24, "deep doubles the height term");
        type(game, "/ui map heightmap");
        type(game, "/ui map lightmap");
        type(game, "/ui map color");
        type(game, "/ui map west");
        game.g.av = 3.5D;
        // heightmap, lightmap and color each switched their term off, which the white, fully
        // opaque pixel shows.
        assertEquals(0xFFFFFFFF, frame(game).getRGB(29, 32), "no light, height or colour: opaque white");
        assertEquals(1.0D, ip.a.vertices.get(0).u, "west up");

        // Lines passed on to the chat show up on standard output, so it is captured here and put
        // back in finally even if a line throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            type(game, "/uimap off");
            type(game, "/ui other off");
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("<Player> /uimap off"), "other lines go on to the chat");
        assertFalse(printed.toString().contains("/ui other"), "a /ui line never reaches the chat");
        assertTrue(frame(game) != null, "commands for other plugins change nothing");
    }

    @Test
    void privateMessageSenderIsRecorded() throws IOException {
        Minecraft game = install(null, true, false);
        SMGUI gui = (SMGUI)game.u;
        gui.a("(MSG) <abc> hi");
        assertEquals("abc", gui.lastSender);
        gui.a("(MSG) <Player> hi");
        gui.a("(MSG) <> hi");
        gui.a("<def> hi");
        gui.a("(MSG) <def hi");
        gui.a("(MSG) def> hi");
        assertEquals("abc", gui.lastSender, "own name, empty names, public lines and lines without <...> are not recorded");
    }

    /** Holds a key down through the X server until the window sees it, runs two frames, then lets it go. */
    private static void frameWithKey(Robot robot, Minecraft game, int awtKey, int key) throws InterruptedException {
        // The Robot presses the key at the system level; the loop waits up to 100 rounds of 20 ms,
        // about 2 s, for LWJGL to report it, pumping the window's messages each round so the
        // window takes in the press.
        robot.keyPress(awtKey);
        try {
            for (int wait = 0; wait < 100 && !Keyboard.isKeyDown(key); ++wait) {
                robot.waitForIdle();
                Thread.sleep(20);
                Display.processMessages();
            }
            assertTrue(Keyboard.isKeyDown(key));
            // Two frames with the key held show whether a hold counts as one press or as one per
            // frame.
            game.u.a(1.0F, game.p != null, 0, 0);
            game.u.a(1.0F, game.p != null, 0, 0);
        } finally {
            // The release is awaited too, so the next press starts from a key seen as up.
            robot.keyRelease(awtKey);
            for (int wait = 0; wait < 100 && Keyboard.isKeyDown(key); ++wait) {
                robot.waitForIdle();
                Thread.sleep(20);
                Display.processMessages();
            }
            while (Keyboard.next()) {
                // the key events are not this test's
            }
        }
    }

    @Test
    void hotkeysToggleTheMapAndOpenTheReply() throws Exception {
        Minecraft game = install(null, true, false);
        Robot robot = new Robot();
        // Puts the pointer over the 320 by 240 window that TestHost opens at the screen's corner.
        robot.mouseMove(Display.getX() + 100, Display.getY() + 100);

        TestHost.Engine engine = (TestHost.Engine)game.n;
        frameWithKey(robot, game, KeyEvent.VK_M, Keyboard.KEY_M);
        int uploads = engine.uploads.size();
        // Had the held M toggled on each of the two frames, the map would be back on and this
        // frame would upload.
        assertNull(frame(game), "M held for two frames turned the map off once");
        frameWithKey(robot, game, KeyEvent.VK_M, Keyboard.KEY_M);
        assertTrue(engine.uploads.size() > uploads, "M turned it back on");

        ((SMGUI)game.u).a("(MSG) <abc> hi");
        // Tab after a private message opens the chat with a reply to that sender already typed.
        frameWithKey(robot, game, KeyEvent.VK_TAB, Keyboard.KEY_TAB);
        SMChat chat = assertInstanceOf(SMChat.class, game.p);
        assertEquals("/msg abc ", chat.a);

        uploads = engine.uploads.size();
        frameWithKey(robot, game, KeyEvent.VK_M, Keyboard.KEY_M);
        // Frames still upload with the chat open, so the map stayed on and M was not taken as the
        // toggle.
        assertTrue(engine.uploads.size() > uploads, "with a screen open M does not toggle the map");
        assertSame(chat, game.p, "nor does Tab open another");
    }

    @Test
    void hotkeysNeedTheirFlag() throws Exception {
        Minecraft game = install(null, true, false);
        // b() is the game directory the stub game was built over.
        Path settings = game.b().toPath().resolve("mods/SMGUI/SMGUI.properties");
        Files.writeString(settings, "pluginMap=true\n");
        // The GUI is rebuilt after each settings change, so each check runs against the file as
        // just written.
        game.u = new SMGUI(game);
        Robot robot = new Robot();
        robot.mouseMove(Display.getX() + 100, Display.getY() + 100);
        frameWithKey(robot, game, KeyEvent.VK_TAB, Keyboard.KEY_TAB);
        assertNull(game.p, "pluginChat unset: Tab does nothing");
        Files.writeString(settings, "pluginChat=false\npluginMap=true\n");
        game.u = new SMGUI(game);
        frameWithKey(robot, game, KeyEvent.VK_M, Keyboard.KEY_M);
        assertNull(frame(game), "with pluginChat false the map flag is still read");
        Files.delete(settings);
        game.u = new SMGUI(game);
        assertNull(frame(game), "no SMGUI.properties: no map");
    }
}
