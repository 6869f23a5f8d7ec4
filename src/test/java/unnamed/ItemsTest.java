/*
 * Checks door and torch placing, the container screen's slot rules, ItemRenderer's arrow quad, and
 * the two animated textures. floor gives a stone slab at y 63 to stand things on; door places a
 * single door from a yaw and returns the lower half's metadata, or -1 when refused, checking stack
 * use and the upper half along the way. click turns a slot index into panel coordinates in the
 * 9-wide grid of 18-pixel cells, so the screen tests drive mouseClicked the way a user would.
 * Tests that draw open a window through TestHost.window, and screenWidth measures the quad the
 * renderer sent through GL feedback mode.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.FloatBuffer;
import java.util.Arrays;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

class ItemsTest {
    /**
     * Shared by every test, so the item ids are registered only once.
     */
    private static final DoorItem DOOR = new DoorItem(68, Material.wood);
    private static final FaceBlockItem TORCH = new FaceBlockItem(94);

    /** A world with a stone floor at y 63. */
    private static World floor() {
        World world = new World();
        for (int x = -5; x <= 5; ++x) {
            for (int z = -5; z <= 5; ++z) {
                world.setBlockId(x, 63, z, Block.stone.id);
            }
        }
        return world;
    }

    /** Places a door from a player with the yaw on the top of the floor at 0, 0; the lower half's metadata or -1. */
    private static int door(World world, float yaw) {
        EntityPlayer player = new EntityPlayer(world, "Player");
        player.rotationYaw = yaw;
        ItemStack stack = new ItemStack(DOOR.id, 1);
        // Side 1 is the top face of the floor at 0,63,0.
        if (!DOOR.place(stack, player, world, 0, 63, 0, 1)) {
            assertEquals(1, stack.stackSize, "a refused door is not used");
            return -1;
        }
        assertEquals(0, stack.stackSize);
        assertEquals(Block.woodDoor.id, world.getBlockId(0, 65, 0));
        // The upper half carries the lower half's metadata plus 8.
        assertEquals(world.getMetadata(0, 64, 0) + 8, world.getMetadata(0, 65, 0), "the upper half");
        return world.getMetadata(0, 64, 0);
    }

    @Test
    void doorGoesOnTopFacesWithDirectionFromYawAndHingeFromNeighbours() {
        World world = floor();
        EntityPlayer player = new EntityPlayer(world, "Player");
        // Side 2 is refused and places nothing.
        assertFalse(DOOR.place(new ItemStack(DOOR.id, 1), player, world, 0, 63, 0, 2), "only the top face");
        assertEquals(0, world.getBlockId(0, 64, 0));
        // Yaw 0, 90 and 270 give metadata 1, 2 and 0, each on a fresh floor.
        assertEquals(1, door(world, 0.0F));
        assertEquals(2, door(floor(), 90.0F));
        assertEquals(0, door(floor(), 270.0F));

        world = floor();
        world.setBlockId(-1, 64, 0, Block.stone.id);
        // Stone at -1,64,0 changes yaw 0's metadata from 1 to 4.
        assertEquals(4, door(world, 0.0F), "solid on the right turns the hinge: one step back, mirrored");
        world = floor();
        // A door at +1 wins even over the stone at -1,65,0 on the other side.
        world.setBlockId(1, 64, 0, Block.woodDoor.id);
        world.setBlockId(-1, 65, 0, Block.stone.id);
        assertEquals(4, door(world, 0.0F), "a matching door on the left wins");
        world = floor();
        world.setBlockId(1, 64, 0, Block.stone.id);
        assertEquals(1, door(world, 0.0F), "solid on the left keeps it");

        world = floor();
        // A block at y 65 leaves no room for the upper half, so placing is refused and the stack
        // kept.
        world.setBlockId(0, 65, 0, Block.stone.id);
        assertEquals(-1, door(world, 0.0F), "no room for the upper half");
    }

    @Test
    void torchGoesIntoTheCellBesideTheClickedFace() {
        World world = floor();
        world.setBlockId(0, 64, 0, Block.stone.id);
        EntityPlayer player = new EntityPlayer(world, "Player");
        // Cells by side index: 0 below, 1 above, 2 toward -z, 3 toward +z, 4 toward -x, 5 toward
        // +x.
        int[][] cells = {{0, 63, 0}, {0, 65, 0}, {0, 64, -1}, {0, 64, 1}, {-1, 64, 0}, {1, 64, 0}};
        // Side 0 is skipped here because its cell, 0,63,0, is the stone floor.
        for (int side = 1; side < 6; ++side) {
            ItemStack stack = new ItemStack(TORCH.id, 2);
            assertTrue(TORCH.place(stack, player, world, 0, 64, 0, side));
            assertEquals(Block.torch.id, world.getBlockId(cells[side][0], cells[side][1], cells[side][2]), "side " + side);
            assertEquals(1, stack.stackSize);
        }
        ItemStack stack = new ItemStack(TORCH.id, 2);
        // The cell below is floor, so placing fails.
        assertFalse(TORCH.place(stack, player, world, 0, 64, 0, 0), "the floor fills the cell below");
        // 0,70,0 has nothing under it; place still returns true, yet no torch is placed and the
        // stack keeps both.
        assertTrue(TORCH.place(stack, player, world, 0, 70, 0, 1), "nothing to stand on: nothing happens, yet true");
        assertEquals(0, world.getBlockId(0, 71, 0));
        assertEquals(2, stack.stackSize);
    }

    private static final Item ARROW = Item.arrow;
    private static final Item SMALL = new Item(120);

    static {
        // A maximum of 16 lets the merge test reach the limit with small numbers.
        SMALL.maxStackSize = 16;
    }

    /** Clicks the slot at index with the button. */
    private static void click(ContainerScreen screen, int index, int button) {
        int left = (screen.width - screen.xSize) / 2;
        int top = (screen.height - screen.ySize) / 2;
        // Column index % 9 and row index / 9, 18 pixels apart from 8,84, plus 3 to land inside the
        // cell: index 10 gives left + 29, top + 105.
        screen.mouseClicked(left + 8 + index % 9 * 18 + 3, top + 84 + index / 9 * 18 + 3, button);
    }

    @Test
    void containerScreenMovesStacksBetweenSlotsAndCursor() {
        TestHost.window();
        Minecraft game = new Minecraft(new File("."), 320, 240);
        InventoryPlayer inventory = game.g.inventory;
        ItemStack[] slots = inventory.stacks;
        InventoryScreen screen = new InventoryScreen(inventory);
        game.displayGuiScreen(screen);
        assertFalse(screen.doesGuiPauseGame());

        slots[0] = new ItemStack(ARROW.id, 20);
        slots[1] = new ItemStack(ARROW.id, 5);
        // Trace: take 20; right click puts 1 in slot 2, leaving 19; left click puts all 19 in slot
        // 3; right click on slot 1's 5 takes 3 and leaves 2; left click merges them back to 5.
        click(screen, 0, 0);
        assertNull(slots[0]);
        assertEquals(20, inventory.itemStack.stackSize, "left click takes the stack");
        click(screen, 2, 1);
        click(screen, 3, 0);
        assertEquals(1, slots[2].stackSize, "right click puts one");
        assertEquals(19, slots[3].stackSize, "left click puts all");
        assertNull(inventory.itemStack);
        click(screen, 1, 1);
        assertEquals(3, inventory.itemStack.stackSize, "right click takes half, rounded up");
        assertEquals(2, slots[1].stackSize);
        click(screen, 1, 0);
        assertEquals(5, slots[1].stackSize, "the same item merges");

        slots[4] = new ItemStack(SMALL.id, 10);
        inventory.itemStack = new ItemStack(SMALL.id, 12);
        // 10 + 12 would be 22, so slot 4 stops at 16 and 6 stay held.
        click(screen, 4, 0);
        assertEquals(16, slots[4].stackSize, "merging stops at the item's maximum");
        assertEquals(6, inventory.itemStack.stackSize);
        // The first right click puts 1 in the empty slot 0 and the second merges 1 more, leaving 4
        // held.
        click(screen, 0, 1);
        click(screen, 0, 1);
        assertEquals(2, slots[0].stackSize, "one put, then one merged");
        // Holding the small item and clicking the 19 arrows in slot 3 swaps the two stacks.
        click(screen, 3, 0);
        assertEquals(SMALL.id, slots[3].itemId, "different items swap");
        assertEquals(19, inventory.itemStack.stackSize);

        // Outside the panel a right click drops one arrow and a left click drops the other 18, as
        // two entities.
        screen.mouseClicked(0, 0, 1);
        screen.mouseClicked(0, 0, 0);
        assertEquals(2, game.e.entities.size(), "outside the panel: one item, then the rest, dropped");
        assertEquals(1, ((EntityItem)game.e.entities.get(0)).item.stackSize);
        assertNull(inventory.itemStack);

        inventory.itemStack = new ItemStack(ARROW.id, 7);
        screen.drawScreen(100, 90, 1.0F);
        Tessellator.Vertex heldCorner = Tessellator.instance.vertices.get(3);
        // Vertex 3 of the held stack's quad sits at the cursor's x, taken relative to the panel
        // and moved in by 8.
        assertEquals(100 - (screen.width - screen.xSize) / 2 - 8, heldCorner.x, "the held stack is drawn at the cursor");
        screen.keyTyped('e', game.gameSettings.keyBindInventory.keyCode);
        assertNull(game.p);
        assertNull(inventory.itemStack, "closing drops the held stack");
        // Entity 2 is the third dropped stack, after the two dropped outside the panel.
        assertEquals(7, ((EntityItem)game.e.entities.get(2)).item.stackSize);
        game.displayGuiScreen(screen);
        // Char 27 with key code 1 is Escape.
        screen.keyTyped((char)27, 1);
        assertNull(game.p, "Escape closes");
    }

    @SuppressWarnings("unchecked")
    @Test
    void containerScreenKeepsSlotRules() {
        Minecraft game = new Minecraft(new File("."), 320, 240);
        InventoryPlayer inventory = game.g.inventory;
        InventoryScreen screen = new InventoryScreen(inventory);
        // Both slots go at the front of the list, placed at 8,84 and 26,84, the cells click aims
        // at for indices 0 and 1.
        screen.slots.add(0, new Slot(screen, inventory, 0, 8, 84) {
            @Override
            public int getSlotStackLimit() {
                return 4;
            }
        });
        screen.slots.add(0, new Slot(screen, inventory, 1, 26, 84) {
            @Override
            public boolean isItemValid(ItemStack stack) {
                return false;
            }
        });
        game.displayGuiScreen(screen);
        inventory.itemStack = new ItemStack(ARROW.id, 10);
        // 10 held, but a limit of 4 leaves 4 in the slot.
        click(screen, 0, 0);
        assertEquals(4, inventory.stacks[0].stackSize, "an empty slot takes up to its limit");
        click(screen, 0, 0);
        assertEquals(4, inventory.stacks[0].stackSize, "a full slot takes no more");
        inventory.itemStack = new ItemStack(SMALL.id, 5);
        // The 5 held would be over the limit of 4, so the stacks stay as they are.
        click(screen, 0, 0);
        assertEquals(ARROW.id, inventory.stacks[0].itemId, "a held stack over the limit does not swap");

        inventory.stacks[1] = new ItemStack(SMALL.id, 3);
        // isItemValid is false, yet the 3 small items merge into the 5 held, making 8.
        click(screen, 1, 0);
        assertNull(inventory.stacks[1], "an output slot hands its stack to the same item held");
        assertEquals(8, inventory.itemStack.stackSize);
        click(screen, 1, 0);
        assertNull(inventory.stacks[1], "and never takes one");
    }

    @Test
    void itemRendererDrawsTheArrowIcon() {
        TestHost.window();
        ItemRenderer renderer = new ItemRenderer();
        renderer.renderManager = new RenderManager(new RenderEngine());
        // The stack's item id is 1, while the expected texture coordinates come from the arrow's
        // icon.
        renderer.render(new EntityItem(new World(), 0.0D, 0.0D, 0.0D, new ItemStack(1, 1)), 1.0D, 2.0D, 3.0D, 0.0F, 0.0F);
        assertEquals(4, Tessellator.instance.vertices.size());
        Tessellator.Vertex first = Tessellator.instance.vertices.get(0);
        Tessellator.Vertex third = Tessellator.instance.vertices.get(2);
        int icon = ARROW.getIconIndex(null);
        // The icon's column is index % 16 and its row index / 16, each 16 pixels of a 256-pixel
        // sheet; the first corner takes the bottom of the row, hence the + 16 on v.
        assertEquals(icon % 16 * 16 / 256.0D, first.u, 1.0E-6D);
        assertEquals((icon / 16 * 16 + 16) / 256.0D, first.v, 1.0E-6D);
        assertEquals((icon % 16 * 16 + 16) / 256.0D, third.u, 1.0E-6D);
        assertEquals(-0.5D, first.x);
        assertEquals(0.75D, third.y);

        // At yaw 0 the quad spans 80 window units across; at yaw 90 it is edge on and spans
        // nothing.
        assertEquals(0.5F * 320 / 2, screenWidth(renderer, 0.0F), 0.01F, "seen face on along z");
        assertEquals(0.0F, screenWidth(renderer, 90.0F), 0.01F, "turned with the camera's yaw, edge on along z");
    }

    /** How wide on screen the arrow quad is, with the camera at the yaw, from GL's feedback of what it drew. */
    private static float screenWidth(ItemRenderer renderer, float yaw) {
        // Identity matrices, so the feedback coordinates come only from the renderer's own
        // transforms and the viewport.
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        FloatBuffer feedback = BufferUtils.createFloatBuffer(256);
        // The buffer holds 256 floats, room for the single quad's polygon record.
        GL11.glFeedbackBuffer(GL11.GL_3D, feedback);
        GL11.glRenderMode(GL11.GL_FEEDBACK);
        renderer.renderManager.playerViewY = yaw;
        // A null entity is enough here, since the quad comes from the same arrow icon whatever the
        // entity.
        renderer.render(null, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F);
        int size = GL11.glRenderMode(GL11.GL_RENDER);
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        // Each record is a token, a vertex count n and then n vertices of x, y, z, so the next
        // record starts 2 + 3n floats later.
        for (int index = 0; index < size; index += 2 + 3 * (int)feedback.get(index + 1)) {
            for (int vertex = 0; vertex < (int)feedback.get(index + 1); ++vertex) {
                // Only x, the first float of each vertex, goes into the span.
                min = Math.min(min, feedback.get(index + 2 + vertex * 3));
                max = Math.max(max, feedback.get(index + 2 + vertex * 3));
            }
        }
        return max - min;
    }

    @Test
    void fireTextureBurnsInRange() {
        FireTexture fire = new FireTexture();
        fire.grayscale = true;
        fire.update();
        // The first update in grayscale gives 46, 46, 46 at full alpha for the first pixel.
        assertArrayEquals(new byte[] {46, 46, 46, -1}, Arrays.copyOf(fire.data, 4), "cold, in grayscale");
        fire.grayscale = false;
        boolean hot = false;
        for (int tick = 0; tick < 60; ++tick) {
            fire.update();
        }
        for (int pixel = 0; pixel < 128 * 128; ++pixel) {
            int red = fire.data[pixel * 4] & 255;
            int blue = fire.data[pixel * 4 + 2] & 255;
            // After 60 ticks every pixel has red of at least 155, blue of at most 128 and opaque
            // alpha.
            assertTrue(red >= 155 && blue <= 128);
            assertEquals(-1, fire.data[pixel * 4 + 3]);
            hot |= fire.data[pixel * 4 + 1] != 0;
        }
        assertTrue(hot, "sparks heat it up");
    }

    @Test
    void portalTextureLoopsThroughItsFrames() {
        PortalTexture portal = new PortalTexture();
        portal.update();
        byte[] first = portal.data.clone();
        portal.update();
        // The frame changes on each update, and 33 updates return to the first frame, so the cycle
        // is 32 frames long.
        assertFalse(Arrays.equals(first, portal.data), "each update shows the next frame");
        for (int tick = 2; tick < 33; ++tick) {
            portal.update();
        }
        assertArrayEquals(first, portal.data, "33 updates come round to the first again");
        portal.grayscale = true;
        for (int tick = 0; tick < 32; ++tick) {
            portal.update();
        }
        assertNotEquals(first[0], portal.data[0]);
        // Grayscale changes the colour bytes but keeps the alpha byte.
        assertEquals(first[3], portal.data[3], "grayscale keeps the alpha");
    }
}
