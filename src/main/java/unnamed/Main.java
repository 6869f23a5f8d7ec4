/*
 * Builds one game with the mod installed, calls each other mod part once and prints what it
 * returned, then keeps a window running. main opens the display and keyboard, makes a Minecraft
 * rooted at the working directory, fills its world through buildWorld and puts an SMGUI in game.u.
 * It then calls showBlocks, showItems and showData, and finally run. The order matters: showBlocks
 * draws the blocks buildWorld placed in the row at z 18, and run calls game.u on every frame. Chat
 * lines reach the frame loop through a queue filled by a separate reader thread.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.Minecraft;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

/**
 * The program's start, doing the host game's part: opens the window, builds the game with a small
 * world round the player and the mod installed, makes the host's call once for each other mod
 * part and prints what came back, then runs frames until the window is closed (T opens the chat,
 * the arrow keys walk the player, standard input lines arrive as chat). The working
 * directory is the game directory that the mods read mods/... from.
 */
public class Main {
    /** One block of each render type 0 to 13, in that order. */
    static final Block[] RENDER_TYPES = {Block.stone, Block.flower, Block.torch, Block.fire, Block.water, Block.wire,
        Block.crops, Block.woodDoor, Block.ladder, Block.rail, Block.stairs, Block.fence, Block.lever, Block.cactus};

    /**
     * The display and keyboard are created before anything draws or reads keys, and
     * Display.destroy runs only once run returns after the window is asked to close.
     */
    public static void main(String[] args) throws LWJGLException, IOException {
        Display.setDisplayMode(new DisplayMode(854, 480));
        Display.setTitle("Mod parts on the stand-in host");
        Display.create();
        Keyboard.create();
        // Made once and handed to showBlocks, which prints its colour and side textures at two
        // spots of the built world.
        BetterGrass grass = new BetterGrass(2);
        // File(".") makes the working directory the game directory, and the game takes the size of
        // the display just created.
        Minecraft game = new Minecraft(new File("."), Display.getWidth(), Display.getHeight());
        buildWorld(game);
        // Must be set before run, which calls game.u.a on every frame and for every incoming line.
        game.u = new SMGUI(game);

        showBlocks(game.e, grass);
        showItems(game);
        showData();
        run(game);
        Display.destroy();
    }

    /** Ground of stone, dirt and grass round the player, with sand, water, a snow layer and a torch. */
    static void buildWorld(Minecraft game) {
        World world = game.e;
        // An 81 by 81 square from -40 to 40 on x and z; each column gets stone at y 60, dirt at 61
        // and 62, and a top block at 63.
        for (int x = -40; x <= 40; ++x) {
            for (int z = -40; z <= 40; ++z) {
                world.setBlockId(x, 60, z, Block.stone.id);
                world.setBlockId(x, 61, z, Block.dirt.id);
                world.setBlockId(x, 62, z, Block.dirt.id);
                // The pond lies inside the beach and is tested first, so x 10, z -8 gets water
                // while x 5, z -3 gets sand; any other column gets block id 2.
                boolean pond = x >= 6 && x <= 14 && z >= -12 && z <= -4;
                boolean beach = x >= 4 && x <= 16 && z >= -14 && z <= -2;
                world.setBlockId(x, 63, z, pond ? Block.water.id : beach ? Block.sand.id : 2);
                // An 11 by 11 snow layer at y 64, from -16 to -6 on both axes.
                if (x >= -16 && x <= -6 && z >= -16 && z <= -6) {
                    world.setBlockId(x, 64, z, Block.snow.id);
                }
                // A 5 by 5 stone block two high, at y 64 and 65, which showItems clicks to place a
                // torch.
                if (x >= -12 && x <= -8 && z >= 6 && z <= 10) {
                    world.setBlockId(x, 64, z, Block.stone.id);
                    world.setBlockId(x, 65, z, Block.stone.id);
                }
                // Only columns outside radius 30 get light 6 at y 64; for example x 25, z 20 gives
                // 625 + 400 = 1025, which is over 900.
                if (x * x + z * z > 30 * 30) {
                    world.setLight(x, 64, z, 6);
                }
            }
        }
        world.setBlockId(2, 64, 2, Block.torch.id);
        // The same x as showBlocks and BlocksTest use: type 0 lands at x -14 and type 13 at x 12,
        // two blocks apart so samples never touch.
        for (int type = 0; type < RENDER_TYPES.length; ++type) {
            world.setBlockId(type * 2 - 14, 64, 18, RENDER_TYPES[type].id);
        }
        // x 2 is 8 * 2 - 14, the ladder's place in RENDER_TYPES.
        world.setBlockMetadata(2, 64, 18, 2); // ladder against +z
        // x 10 is 12 * 2 - 14, the lever's place.
        world.setBlockMetadata(10, 64, 18, 5); // lever on the floor
        // run's arrow keys later move av and ax by whole blocks from these starting values.
        game.g.av = 0.5D;
        game.g.aw = 65.62D;
        game.g.ax = 0.5D;
    }

    /** The host's block calls: BlockRenderer per render type, BetterGrass, GrassColors, TexturedVertex. */
    static void showBlocks(World world, BetterGrass grass) {
        // A single shared Tessellator collects every vertex, so each print below reads what the
        // call just before it added.
        Tessellator tessellator = Tessellator.instance;
        BlockRenderer renderer = new BlockRenderer(world);
        for (int type = 0; type < RENDER_TYPES.length; ++type) {
            // Starting a new batch before each type makes the count from draw cover that type
            // alone.
            tessellator.startDrawingQuads();
            // The same coordinates as buildWorld, so the renderer sees the metadata and neighbours
            // set there.
            boolean drawn = renderer.renderByType(RENDER_TYPES[type], type * 2 - 14, 64, 18);
            System.out.println("BlockRenderer type " + type + ": " + tessellator.draw() + " quads, returned " + drawn);
        }
        // The push and pop restore the current GL matrix after the inventory and loose-block
        // draws.
        GL11.glPushMatrix();
        renderer.renderInventoryBlock(Block.stone, 0.5F);
        System.out.println("BlockRenderer inventory cube: " + tessellator.vertices.size() / 4 + " quads, alpha "
            + tessellator.vertices.get(0).alpha + "; special types 0, 4: " + BlockRenderer.isSpecialRenderType(0)
            + ", " + BlockRenderer.isSpecialRenderType(4));
        renderer.renderBlockShaded(Block.sand, world, 0, 64, 0);
        System.out.println("BlockRenderer loose block: " + tessellator.vertices.size() / 4 + " quads");
        GL11.glPopMatrix();

        // 0,63,0 is plain grass with nothing above it; -10,63,-10 lies under the snow layer, so
        // the two show the bare case and the snowed case.
        int[][] spots = {{0, 63, 0}, {-10, 63, -10}};
        for (int[] spot : spots) {
            int colour = grass.b(world, spot[0], spot[1], spot[2]);
            StringBuilder sides = new StringBuilder();
            // Sides 0 to 5 go in order, comma-separated.
            for (int side = 0; side < 6; ++side) {
                sides.append(side == 0 ? "" : ", ").append(grass.a(world, spot[0], spot[1], spot[2], side));
            }
            // The colour is masked to its low 24 bits so %06X prints exactly six digits.
            System.out.printf("BetterGrass at %d,%d,%d: colour %06X, tint faces %d, side textures %s%n",
                spot[0], spot[1], spot[2], colour & 0xFFFFFF, grass.tintFaces, sides);
        }
        System.out.printf("GrassColors.getColor(0.5, 0.5): %08X%n", GrassColors.getColor(0.5D, 0.5D));
        // offset gives a vertex with the new u and v; the printed position is the one it carries
        // over from the first vertex.
        TexturedVertex vertex = new TexturedVertex(1.0F, 2.0F, 3.0F, 0.25F, 0.5F).offset(0.75F, 1.0F);
        System.out.println("TexturedVertex offset: pos " + vertex.pos.x + "," + vertex.pos.y + "," + vertex.pos.z
            + " uv " + vertex.u + "," + vertex.v);
    }

    /** The host's item calls: door and torch placing, the container screen, ItemRenderer and the animated textures. */
    static void showItems(Minecraft game) {
        World world = game.e;
        EntityPlayer player = game.g;
        DoorItem door = new DoorItem(68, Material.wood);
        ItemStack doors = new ItemStack(door.id, 1);
        // Side 1 is the top face of 4,63,0, a grass column outside the beach, so the door's two
        // halves go into y 64 and 65, which the line below prints.
        boolean placed = door.place(doors, player, world, 4, 63, 0, 1);
        System.out.println("DoorItem.place: " + placed + ", lower " + world.getBlockId(4, 64, 0) + ":" + world.getMetadata(4, 64, 0)
            + ", upper " + world.getBlockId(4, 65, 0) + ":" + world.getMetadata(4, 65, 0) + ", left in stack " + doors.stackSize);
        FaceBlockItem torch = new FaceBlockItem(94);
        ItemStack torches = new ItemStack(torch.id, 4);
        // -8,64,8 is in the stone block from buildWorld; side 5 puts the torch in the +x cell,
        // -7,64,8.
        placed = torch.place(torches, player, world, -8, 64, 8, 5);
        System.out.println("FaceBlockItem.place: " + placed + ", block at -7,64,8: " + world.getBlockId(-7, 64, 8)
            + ", left in stack " + torches.stackSize);

        InventoryPlayer inventory = player.inventory;
        // Slots 0 and 9 hold arrows and slot 1 holds the door; the clicks below move them through
        // the held stack.
        inventory.stacks[0] = new ItemStack(Item.arrow.id, 20);
        inventory.stacks[1] = new ItemStack(door.id, 1);
        inventory.stacks[9] = new ItemStack(Item.arrow.id, 5);
        InventoryScreen screen = new InventoryScreen(inventory);
        game.displayGuiScreen(screen);
        // Slot cells are 18 pixels apart starting at 8,84 inside the panel, so +9 and +85 hit slot
        // 0, top + 18 hits slot 9 and left + 18 hits slot 1.
        int left = (screen.width - screen.xSize) / 2 + 9;
        int top = (screen.height - screen.ySize) / 2 + 85;
        // Left clicks: the first takes the 20 arrows, the second merges them into slot 9 as far as
        // the item's maximum allows, and the third works on the door's slot with whatever is still
        // held.
        screen.mouseClicked(left, top, 0);
        screen.mouseClicked(left, top + 18, 0);
        screen.mouseClicked(left + 18, top, 0);
        // Drawing with the cursor on slot 0 also draws any held stack at the cursor.
        screen.drawScreen(left, top, 1.0F);
        System.out.println("ContainerScreen after clicking slots 0, 9, 1: slots " + inventory + ", held " + inventory.itemStack);
        // The inventory key closes the screen; closing drops a held stack into the world, which is
        // why entities.get(0) below is an EntityItem.
        screen.keyTyped('e', game.gameSettings.keyBindInventory.keyCode);
        System.out.println("ContainerScreen closed: open screen " + game.p + ", held " + inventory.itemStack
            + ", dropped " + ((EntityItem)world.entities.get(0)).item);

        ItemRenderer itemRenderer = new ItemRenderer();
        // render reads renderManager, so it is set first.
        itemRenderer.renderManager = new RenderManager(game.n);
        itemRenderer.render(new EntityItem(world, 0.0D, 64.0D, 0.0D, new ItemStack(Item.arrow.id, 1)), 0.0D, 0.0D, -2.0D, 0.0F, 1.0F);
        Tessellator.Vertex corner = Tessellator.instance.vertices.get(0);
        System.out.println("ItemRenderer arrow: " + Tessellator.instance.vertices.size() / 4 + " quad, first corner uv " + corner.u + "," + corner.v);

        TextureAnimation[] textures = {new FireTexture(), new PortalTexture()};
        for (TextureAnimation texture : textures) {
            for (int tick = 0; tick < 5; ++tick) {
                texture.update();
            }
            // Textures are 128 pixels wide with 4 bytes each, so pixel 64 of row 127 starts at
            // byte (127 * 128 + 64) * 4 = 65280.
            int pixel = (127 * 128 + 64) * 4;
            System.out.println(texture.getClass().getSimpleName() + " pixel 64,127 after 5 ticks: RGBA " + (texture.data[pixel] & 255) + ","
                + (texture.data[pixel + 1] & 255) + "," + (texture.data[pixel + 2] & 255) + "," + (texture.data[pixel + 3] & 255));
        }
    }

    /** The host's data calls: compressed NBT and the two packets. */
    static void showData() throws IOException {
        in root = new in().put(new ValueTag("name", "demo")).put(new ValueTag("count", 3)).put(new ValueTag("scale", 1.5D));
        in inner = new in();
        // The name is the key the compound is stored under in root, which is how DataTest reads it
        // back with get("spawn").
        inner.name = "spawn";
        root.put(inner.put(new ValueTag("x", 12L)).put(new ValueTag("y", (short)64)));
        // Written to gzip-compressed bytes and read straight back; the printed tree should match
        // root.
        System.out.println("CompressedNbtIo read back: " + CompressedNbtIo.readCompressedBytes(CompressedNbtIo.writeCompressedBytes(root)));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Two big-endian ints, so eight bytes reach the buffer.
        new IntPair(12, -34).a(new DataOutputStream(bytes));
        IntPair pair = new IntPair();
        pair.a(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        // The packet hands itself to the handler, so packet here is pair, and its a() size equals
        // the eight bytes written.
        pair.a(new mj() {
            @Override
            public void a(IntPair packet) {
                System.out.println("IntPair handled: " + packet.pointX + "," + packet.pointZ + ", size " + packet.a() + ", sent " + bytes.size() + " bytes");
            }
        });

        ByteArrayOutputStream positionBytes = new ByteArrayOutputStream();
        // The flag is written as a single byte.
        new PacketPosition(true).writeData(new DataOutputStream(positionBytes));
        PacketPosition position = new PacketPosition();
        position.readData(new DataInputStream(new ByteArrayInputStream(positionBytes.toByteArray())));
        position.handle(new PacketHandler() {
            @Override
            public void accept(PacketPosition packet) {
                System.out.println("PacketPosition handled: flag " + packet.flag + ", size " + packet.getPacketSize() + ", sent " + positionBytes.size() + " bytes");
            }
        });
    }

    /** Frames until the window is closed; lines on standard input arrive as incoming chat. */
    static void run(Minecraft game) {
        // A concurrent queue, because the reader thread adds lines while the frame loop polls
        // them.
        Queue<String> incoming = new ConcurrentLinkedQueue<>();
        Thread server = new Thread(() -> {
            BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
            try {
                // The loop ends at end of input, when readLine returns null; only read errors
                // print.
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    incoming.add(line);
                }
            } catch (IOException ex) {
                System.out.println(ex.getMessage());
            }
        });
        // As a daemon, a thread blocked in readLine does not keep the JVM running after the window
        // closes and main returns.
        server.setDaemon(true);
        server.start();

        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        GL11.glClearColor(0.3F, 0.5F, 0.8F, 1.0F);
        while (!Display.isCloseRequested()) {
            // Rebuilt each frame from game.c and game.d; its a and b give the width and height of
            // the orthographic projection and the mouse scaling below.
            kh resolution = new kh(game.c, game.d);
            int width = resolution.a();
            int height = resolution.b();
            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glMatrixMode(GL11.GL_PROJECTION);
            GL11.glLoadIdentity();
            // Top at 0 and bottom at height, so y grows downward; the translate to -2000 puts z 0
            // midway between the near plane at 1000 and the far plane at 3000.
            GL11.glOrtho(0.0D, width, height, 0.0D, 1000.0D, 3000.0D);
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            GL11.glLoadIdentity();
            GL11.glTranslatef(0.0F, 0.0F, -2000.0F);

            while (Keyboard.next()) {
                // Only presses count; release events are skipped.
                if (!Keyboard.getEventKeyState()) {
                    continue;
                }
                // With a screen open, every key goes to it, so a T typed into the chat does not
                // open another one.
                if (game.p != null) {
                    game.p.keyTyped(Keyboard.getEventCharacter(), Keyboard.getEventKey());
                } else if (Keyboard.getEventKey() == Keyboard.KEY_T) {
                    game.a(new SMChat());
                } else {
                    // The arrow keys walk the player a block, so the map follows.
                    int key = Keyboard.getEventKey();
                    // Each boolean comparison becomes 0 or 1: right adds 1 and left subtracts 1,
                    // and likewise down and up on ax.
                    game.g.av += (key == Keyboard.KEY_RIGHT ? 1 : 0) - (key == Keyboard.KEY_LEFT ? 1 : 0);
                    game.g.ax += (key == Keyboard.KEY_DOWN ? 1 : 0) - (key == Keyboard.KEY_UP ? 1 : 0);
                }
            }
            // Every line waiting in the queue is handled on this frame, in arrival order.
            for (String line = incoming.poll(); line != null; line = incoming.poll()) {
                game.u.a(line);
            }
            // Mouse positions are in display pixels, while the GUI uses the scaled width and
            // height.
            int mouseX = Mouse.getX() * width / game.c;
            // The mouse y counts up from the bottom, so it is flipped: with height 240, a mouse y
            // of 0 gives 239.
            int mouseY = height - Mouse.getY() * height / game.d - 1;
            // The boolean tells game.u.a whether a screen is open; the open screen is then drawn
            // on top.
            game.u.a(1.0F, game.p != null, mouseX, mouseY);
            if (game.p != null) {
                game.p.drawScreen(mouseX, mouseY, 1.0F);
            }
            Display.update();
            // Caps the loop at 30 frames a second.
            Display.sync(30);
        }
    }
}
