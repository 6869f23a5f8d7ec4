/*
 * Checks BlockRenderer, BetterGrass, GrassColors and TexturedVertex by drawing into the shared
 * Tessellator.instance and inspecting the vertices it collected. render starts a fresh batch,
 * draws one block and copies the list, so later draws cannot change a result already taken. quads
 * groups vertices in fours and keeps the groups whose corners all pass a test, and mean averages
 * the x or y of the vertices that match. Most tests build a small World by hand; one reuses
 * Main.buildWorld so the sample row stays covered, and the inventory test opens a window through
 * TestHost.window before drawing.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

class BlocksTest {
    /**
     * Tolerance for float and double comparisons of coordinates and colours.
     */
    private static final double EPSILON = 1.0E-5D;

    /** The vertices that renderByType gives for the block at x, y, z. */
    private static List<Tessellator.Vertex> render(World world, Block block, int x, int y, int z) {
        // Starting a batch empties the list, as the isEmpty checks after failed renders show, so
        // only this block's vertices remain.
        Tessellator.instance.startDrawingQuads();
        new BlockRenderer(world).renderByType(block, x, y, z);
        // A copy, because the next draw reuses the same list.
        return new ArrayList<>(Tessellator.instance.vertices);
    }

    /** The quads whose four corners all pass the test. */
    private static List<List<Tessellator.Vertex>> quads(List<Tessellator.Vertex> vertices, Predicate<Tessellator.Vertex> test) {
        List<List<Tessellator.Vertex>> found = new ArrayList<>();
        // Vertices must come in whole quads; a trailing group of fewer than four makes subList
        // throw.
        for (int index = 0; index < vertices.size(); index += 4) {
            List<Tessellator.Vertex> quad = vertices.subList(index, index + 4);
            if (quad.stream().allMatch(test)) {
                found.add(quad);
            }
        }
        return found;
    }

    private static double mean(List<Tessellator.Vertex> vertices, Predicate<Tessellator.Vertex> test, boolean ofX) {
        // getAsDouble throws when no vertex passes the test.
        return vertices.stream().filter(test).mapToDouble(v -> ofX ? v.x : v.y).average().getAsDouble();
    }

    @Test
    void betterGrassSidesFollowTheGrassBelowAndTheSnowAbove() {
        World world = new World();
        BetterGrass grass = new BetterGrass(2);
        // Block nl.u's id goes under the north neighbour and dirt under the +x neighbour, so two
        // sides see different blocks below their neighbours.
        world.setBlockId(0, 62, -1, nl.u.bh);
        world.setBlockId(1, 62, 0, Block.dirt.id);
        assertEquals(((on)nl.u).b(world, 0, 63, 0), grass.b(world, 0, 63, 0), "the biome colour");
        // Two face bits set, 2 | 4 = 6, while the grass is bare.
        assertEquals(2 | 4, grass.tintFaces);
        // Expected texture per side 0 to 5 with no snow nearby.
        int[] open = {2, 0, 0, 3, 3, 3};
        for (int side = 0; side < 6; ++side) {
            assertEquals(open[side], grass.a(world, 0, 63, 0, side), "side " + side);
        }

        // Snow on top, a snow layer on the +x neighbour and a snow block on the north neighbour
        // change the colour, the tint mask and the side textures.
        world.setBlockId(0, 64, 0, Block.snow.id);
        world.setBlockId(1, 63, 0, Block.snow.id);
        world.setBlockId(0, 63, -1, Block.snowBlock.id);
        assertEquals(0xFFFFFF, grass.b(world, 0, 63, 0));
        // No face is tinted once snow is present.
        assertEquals(0, grass.tintFaces);
        int[] snowed = {2, 68, 66, 68, 68, 66};
        for (int side = 0; side < 6; ++side) {
            assertEquals(snowed[side], grass.a(world, 0, 63, 0, side), "side " + side);
        }
    }

    @Test
    void everyRenderTypeOfTheStartsWorldDrawsQuads() {
        Minecraft game = new Minecraft(new File("."), 320, 240);
        Main.buildWorld(game);
        for (int type = 0; type < Main.RENDER_TYPES.length; ++type) {
            Block block = Main.RENDER_TYPES[type];
            // Each block's place in RENDER_TYPES must equal its render type.
            assertEquals(type, block.getRenderType());
            Tessellator.instance.startDrawingQuads();
            assertTrue(new BlockRenderer(game.e).renderByType(block, type * 2 - 14, 64, 18), "type " + type);
            List<Tessellator.Vertex> vertices = Tessellator.instance.vertices;
            assertTrue(vertices.size() >= 4 && vertices.size() % 4 == 0, "type " + type);
        }
        // A block built with 99 as its last argument, which renderByType turns down without
        // drawing anything.
        Block unknown = new Block(201, 0, Material.ground, 99);
        Tessellator.instance.startDrawingQuads();
        assertFalse(new BlockRenderer(game.e).renderByType(unknown, 0, 64, 0));
        assertTrue(Tessellator.instance.vertices.isEmpty());
        // Stairs sit at x 6 (10 * 2 - 14); with metadata 4 they draw nothing and return false.
        game.e.setBlockMetadata(6, 64, 18, 4);
        assertFalse(new BlockRenderer(game.e).renderByType(Main.RENDER_TYPES[10], 6, 64, 18));
        assertTrue(Tessellator.instance.vertices.isEmpty());
    }

    @Test
    void standardBlockDrawsOpenFacesWithCornerShadingAndTheTintMask() {
        World world = new World();
        // Stone below hides the bottom face and stone at +x hides the +x face; the stone at 1,65,0
        // sits beside the top face's +x edge.
        world.setBlockId(0, 63, 0, Block.stone.id);
        world.setBlockId(1, 64, 0, Block.stone.id);
        world.setBlockId(1, 65, 0, Block.stone.id);
        List<Tessellator.Vertex> vertices = render(world, Block.stone, 0, 64, 0);
        // 16 vertices are four quads: six faces minus the two covered ones.
        assertEquals(16, vertices.size(), "the bottom and the +x side are covered");
        assertTrue(quads(vertices, v -> v.x == 1.0D).isEmpty());
        List<Tessellator.Vertex> top = quads(vertices, v -> v.y == 65.0D).get(0);
        for (Tessellator.Vertex corner : top) {
            // Only the top corners at x 1 sit next to the block at 1,65,0 and drop to 0.9.
            assertEquals(corner.x == 1.0D ? 0.9F : 1.0F, corner.red, EPSILON, "corners under the block at +x are dimmed");
        }

        Block tinted = new Block(200, 5, Material.ground, 0) {
            @Override
            public int getColorMultiplier(BlockAccess blockAccess, int x, int y, int z) {
                return 0x80FF40;
            }
        };
        // Only the top face is tinted: its red is 0x80 / 255, about 0.502, and its blue 0x40 /
        // 255, about 0.251, while the north face keeps its own 0.8 shade.
        tinted.tintFaces = 2;
        vertices = render(new World(), tinted, 0, 64, 0);
        Tessellator.Vertex topCorner = quads(vertices, v -> v.y == 65.0D).get(0).get(0);
        assertEquals(0x80 / 255.0F, topCorner.red, EPSILON);
        assertEquals(0x40 / 255.0F, topCorner.blue, EPSILON);
        Tessellator.Vertex northCorner = quads(vertices, v -> v.z == 0.0D).get(0).get(0);
        assertEquals(0.8F, northCorner.red, EPSILON, "an untinted face drops the multiplier");
        assertEquals(0.8F, northCorner.blue, EPSILON);
    }

    @Test
    void torchTiltsByMetadataAndLeverFollowsOrientationAndThrownBit() {
        World world = new World();
        world.setBlockId(0, 64, 0, Block.torch.id);
        Predicate<Tessellator.Vertex> foot = v -> Math.abs(v.y - 64.0D) < EPSILON;
        List<Tessellator.Vertex> upright = render(world, Block.torch, 0, 64, 0);
        // Upright, the foot's corners average x 0.5, the middle of the cell.
        assertEquals(0.5D, mean(upright, foot, true), EPSILON);
        world.setBlockMetadata(0, 64, 0, 1);
        // Metadata 1 lifts the foot to y 64.2 against the -x face, with x 0.0, and leans the top
        // at y 65.2 to x 0.4.
        List<Tessellator.Vertex> tilted = render(world, Block.torch, 0, 64, 0);
        Predicate<Tessellator.Vertex> liftedFoot = v -> Math.abs(v.y - 64.2D) < EPSILON;
        assertEquals(0.0D, mean(tilted, liftedFoot, true), EPSILON, "the foot on the -x face");
        assertEquals(0.4D, mean(tilted, v -> Math.abs(v.y - 65.2D) < EPSILON, true), EPSILON, "the top 0.4 in");

        // Only metadata counts here; the block id at the spot is still the torch, and the lever is
        // passed in directly.
        world.setBlockMetadata(0, 64, 0, 1);
        List<Tessellator.Vertex> lever = render(world, Block.lever, 0, 64, 0);
        assertEquals(12 * 4, lever.size(), "the base's six faces and the handle's six");
        assertEquals(0.0D, lever.stream().limit(24).mapToDouble(v -> v.x).min().getAsDouble(), EPSILON);
        assertEquals(0.1875D, lever.stream().limit(24).mapToDouble(v -> v.x).max().getAsDouble(), EPSILON, "base on the -x wall");
        // Vertex 28 is the first corner of the handle's second quad, used as the tip to compare.
        double tipX = lever.get(24 + 4).x;
        double tipY = lever.get(24 + 4).y;
        assertTrue(tipX > 0.5D, "the handle stands out of the wall");
        world.setBlockMetadata(0, 64, 0, 1 | 8);
        List<Tessellator.Vertex> thrown = render(world, Block.lever, 0, 64, 0);
        // Bit 8 flips whether the tip lies above y 64.5, while its x moves by less than 0.2.
        assertNotEquals(tipY > 64.5D, thrown.get(24 + 4).y > 64.5D, "throwing tips the handle the other way");
        assertEquals(tipX, thrown.get(24 + 4).x, 0.2D);
    }

    @Test
    void liquidSurfaceFollowsTheLevelsAndTheFlow() {
        World world = new World();
        // A 3 by 3 pool, so the centre cell has still water on every side.
        for (int x = -1; x <= 1; ++x) {
            for (int z = -1; z <= 1; ++z) {
                world.setBlockId(x, 64, z, Block.water.id);
            }
        }
        List<Tessellator.Vertex> still = render(world, Block.water, 0, 64, 0);
        List<Tessellator.Vertex> surface = still.subList(0, 4);
        for (Tessellator.Vertex corner : surface) {
            // With all levels equal the surface lies at 64 + 8/9, about 64.889.
            assertEquals(64.0D + 8.0D / 9.0D, corner.y, EPSILON);
        }
        assertEquals(216.0D / 256.0D, surface.stream().mapToDouble(v -> v.u).average().getAsDouble(), EPSILON, "still: the tile's centre");

        // Metadata 4 on the +x neighbour makes the water there thinner, so the surface slopes and
        // the flowing texture is used.
        world.setBlockMetadata(1, 64, 0, 4);
        List<Tessellator.Vertex> flowing = render(world, Block.water, 0, 64, 0);
        assertTrue(flowing.get(2).y < flowing.get(1).y, "the +x corners sink toward the thinner water");
        assertEquals(224.0D / 256.0D, flowing.subList(0, 4).stream().mapToDouble(v -> v.u).average().getAsDouble(), EPSILON,
            "flowing: the centre of the 2 by 2 tiles");

        world.setBlockId(0, 65, 0, Block.water.id);
        // With water above, the corner rises to the full block height.
        assertEquals(65.0D, render(world, Block.water, 0, 64, 0).get(0).y, EPSILON, "water above fills the corner");
    }

    @Test
    void doorMirrorsItsSideTexturesAndTheOverrideIsClearedAfterUse() {
        World world = new World();
        world.setBlockId(0, 64, 0, Block.woodDoor.id);
        List<Tessellator.Vertex> door = render(world, Block.woodDoor, 0, 64, 0);
        world.setBlockMetadata(0, 64, 0, 4);
        List<Tessellator.Vertex> mirrored = render(world, Block.woodDoor, 0, 64, 0);
        assertEquals(24, door.size());
        // Metadata 4 mirrors the door, so the u of vertex 8 turns up at vertex 9.
        assertEquals(door.get(8).u, mirrored.get(9).u, EPSILON, "north face U runs the other way");

        BlockRenderer renderer = new BlockRenderer(world);
        Tessellator.instance.startDrawingQuads();
        // Texture 7 overrides every face: u stays within 7 * 16 = 112 to 128 of 256.
        renderer.renderTextured(Block.stone, 5, 64, 5, 7);
        for (Tessellator.Vertex vertex : Tessellator.instance.vertices) {
            assertTrue(vertex.u >= 112.0D / 256.0D && vertex.u < 128.0D / 256.0D);
        }
        Tessellator.instance.startDrawingQuads();
        // The next plain render uses stone's own tile again, 16 to 32 of 256, so the override did
        // not stay set.
        renderer.renderByType(Block.stone, 5, 64, 5);
        for (Tessellator.Vertex vertex : Tessellator.instance.vertices) {
            assertTrue(vertex.u >= 16.0D / 256.0D && vertex.u < 32.0D / 256.0D);
        }
    }

    @Test
    void inventoryAndLooseBlocks() {
        // GL calls need a window first.
        TestHost.window();
        BlockRenderer renderer = new BlockRenderer();
        renderer.renderInventoryBlock(Block.stone, 0.5F);
        assertEquals(24, Tessellator.instance.vertices.size());
        for (Tessellator.Vertex vertex : Tessellator.instance.vertices) {
            assertEquals(0.5F, vertex.alpha);
        }
        Tessellator.instance.startDrawingQuads();
        // Only render type 0 draws in the inventory; the flower adds no vertices.
        renderer.renderInventoryBlock(Block.flower, 1.0F);
        assertTrue(Tessellator.instance.vertices.isEmpty(), "only type 0");
        renderer.renderInventoryCube(Block.stone);
        // The list holds only the last face's batch, and that one faces +x.
        assertEquals(1.0F, Tessellator.instance.vertices.get(0).normalX, "one batch a face, the +x one last");

        for (int type = 0; type < 14; ++type) {
            assertEquals(type == 0 || type == 10 || type == 11 || type == 13, BlockRenderer.isSpecialRenderType(type), "type " + type);
        }

        World world = new World();
        // Light 6 on the block, 3 below and 12 to the north; 0.4 and 0.8 match 6 and 12 over 15.
        world.setLight(0, 64, 0, 6);
        world.setLight(0, 63, 0, 3);
        world.setLight(0, 64, -1, 12);
        renderer.renderBlockShaded(Block.sand, world, 0, 64, 0);
        List<Tessellator.Vertex> vertices = Tessellator.instance.vertices;
        // The darker light below gives way to the block's own 6, times the bottom shade: 0.5 * 0.4
        // = 0.2.
        assertEquals(0.5F * 0.4F, vertices.get(0).red, EPSILON, "a darker neighbour below gives way to the block's own light");
        assertEquals(1.0F, vertices.get(4).red, EPSILON, "the top is lit from above");
        // The north neighbour's 12 gives 0.8, times the 0.8 face shade, so 0.64.
        assertEquals(0.8F * 0.8F, vertices.get(8).red, EPSILON, "the north face from its brighter neighbour");
        assertEquals(-0.5D, vertices.get(1).y, EPSILON, "centred on the origin");
    }

    @Test
    void grassColourIsReadAtTheComputedIndex() {
        // The test image holds 0xFF00yyxx at x, y, so the colour is the index itself.
        assertEquals(0xFF000000 | 216 << 8 | 191, GrassColors.getColor(0.25D, 0.6D));
        // At 1.0, 1.0 the index comes out as 0, so only the opaque alpha byte is left.
        assertEquals(0xFF000000, GrassColors.getColor(1.0D, 1.0D));
    }

    @Test
    void texturedVertexOffsetSharesThePosition() {
        TexturedVertex vertex = new TexturedVertex(1.0F, 2.0F, 3.0F, 0.25F, 0.5F);
        TexturedVertex moved = vertex.offset(0.75F, 1.0F);
        // offset shares the position object but gives the new vertex its own u and v, while the
        // original keeps 0.25.
        assertSame(vertex.pos, moved.pos);
        assertEquals(3.0D, moved.pos.z);
        assertEquals(0.75F, moved.u);
        assertEquals(1.0F, moved.v);
        assertEquals(0.25F, vertex.u);
    }
}
