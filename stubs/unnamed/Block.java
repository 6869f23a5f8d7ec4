package unnamed;

/**
 * Stand-in for the host game's block: its id, texture index, material, render type and bounds,
 * and the host's list of blocks by id. Each block answers only from its own fields and the world
 * it is given.
 */
public class Block {
    public static final Block[] blocksList = new Block[256];
    public static final int[] lightEmission = new int[256];

    public static final Block stone = new Block(1, 1, Material.ground, 0);
    public static final Block dirt = new Block(3, 2, Material.ground, 0);
    public static final Block leverBaseBlock = new Block(4, 16, Material.ground, 0);
    public static final Block water = new Block(9, 205, Material.water, 4);
    public static final Block sand = new Block(12, 18, Material.ground, 0);
    public static final Block flower = new Block(37, 13, Material.plants, 1);
    public static final Block torch = new Block(50, 80, Material.circuits, 2) {
        /** A torch stands on a solid block below or beside it. */
        @Override
        public boolean canPlaceBlockAt(World world, int x, int y, int z) {
            return super.canPlaceBlockAt(world, x, y, z) && (world.isBlockNormalCube(x, y - 1, z)
                || world.isBlockNormalCube(x - 1, y, z) || world.isBlockNormalCube(x + 1, y, z)
                || world.isBlockNormalCube(x, y, z - 1) || world.isBlockNormalCube(x, y, z + 1));
        }
    };
    public static final RampBlock fire = new RampBlock(51, 31);
    public static final RampBlock rampBlock = fire;
    public static final Block wire = new Block(55, 164, Material.circuits, 5);
    public static final Block crops = new Block(59, 88, Material.plants, 6);
    public static final Block woodDoor = new FaceShadedBlock(64, 97, Material.wood);
    public static final Block ladder = new Block(65, 83, Material.circuits, 8);
    public static final Block rail = new Block(66, 128, Material.circuits, 9);
    public static final Block stairs = new Block(67, 16, Material.ground, 10);
    public static final Block lever = new Block(69, 96, Material.circuits, 12);
    public static final Block ironDoor = new FaceShadedBlock(71, 98, Material.iron);
    public static final Block snow = new Block(78, 66, gy.s, 0);
    public static final Block snowBlock = new Block(80, 66, gy.t, 0);
    public static final Block cactus = new Block(81, 70, Material.ground, 13);
    public static final Block fence = new Block(85, 4, Material.wood, 11);
    public static final Block portal = new Block(90, 14, Material.circuits, 0);

    static {
        snow.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
        lightEmission[torch.id] = 14;
        lightEmission[fire.id] = 15;
        lightEmission[portal.id] = 11;
    }

    public final int id;
    public int textureIndex;
    public final Material material;
    private final int renderType;
    /** One bit per side (1 for side 0 up to 32 for side 5): sides that take the colour multiplier. */
    public int tintFaces = 63;
    public double minX, minY, minZ;
    public double maxX = 1.0D, maxY = 1.0D, maxZ = 1.0D;

    public Block(int id, int textureIndex, Material material, int renderType) {
        this.id = id;
        this.textureIndex = textureIndex;
        this.material = material;
        this.renderType = renderType;
        blocksList[id] = this;
    }

    public boolean canPlaceBlockAt(World world, int x, int y, int z) {
        return world.getBlockId(x, y, z) == 0;
    }

    public boolean isOpaqueCube() {
        return renderType == 0 && material.isSolid();
    }

    public float getBrightness(BlockAccess blockAccess, int x, int y, int z) {
        return blockAccess.getBrightness(x, y, z);
    }

    public int getColorMultiplier(BlockAccess blockAccess, int x, int y, int z) {
        return 0xFFFFFF;
    }

    public int getRenderType() {
        return renderType;
    }

    public int getTextureAt(BlockAccess blockAccess, int x, int y, int z, int side) {
        return getTextureForSideAndMetadata(side, blockAccess.getMetadata(x, y, z));
    }

    public int getTextureForSide(int side) {
        return getTextureForSideAndMetadata(side, 0);
    }

    public int getTextureForSideAndMetadata(int side, int metadata) {
        return textureIndex;
    }

    public void setBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public void setBoundsForState(BlockAccess blockAccess, int x, int y, int z) {
    }

    public void setItemRenderBounds() {
        setBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    /** x, y, z name the neighbour on that side: the side shows unless that neighbour is opaque. */
    public boolean shouldSideBeRendered(BlockAccess blockAccess, int x, int y, int z, int side) {
        // The game's own block first shows any side that stops short of the block's edge, such as
        // a top below 1, whatever lies beyond it; this stub looks only at the neighbour, so the
        // snow layer's top is hidden under an opaque block.
        return !blockAccess.isOpaqueCube(x, y, z);
    }
}
