package unnamed;

/**
 * Stand-in for the host game's door block. Metadata bits 0-1 give the side the door stands on, bit
 * 2 a mirrored hinge (side textures come back negative) and bit 3 the upper half (the texture one
 * row up).
 */
public class FaceShadedBlock extends Block {
    public FaceShadedBlock(int id, int textureIndex, Material material) {
        super(id, textureIndex, material, 7);
    }

    /** A door needs its own cell and the one above it free. */
    @Override
    public boolean canPlaceBlockAt(World world, int x, int y, int z) {
        return super.canPlaceBlockAt(world, x, y, z) && super.canPlaceBlockAt(world, x, y + 1, z);
    }

    @Override
    public int getTextureAt(BlockAccess blockAccess, int x, int y, int z, int side) {
        int metadata = blockAccess.getMetadata(x, y, z);
        int texture = (metadata & 8) != 0 ? textureIndex - 16 : textureIndex;
        return side > 1 && (metadata & 4) != 0 ? -texture : texture;
    }

    @Override
    public void setBoundsForState(BlockAccess blockAccess, int x, int y, int z) {
        float thickness = 0.1875F;
        int direction = blockAccess.getMetadata(x, y, z) & 3;
        if (direction == 0) {
            setBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, thickness);
        } else if (direction == 1) {
            setBounds(1.0F - thickness, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        } else if (direction == 2) {
            setBounds(0.0F, 0.0F, 1.0F - thickness, 1.0F, 1.0F, 1.0F);
        } else {
            setBounds(0.0F, 0.0F, 0.0F, thickness, 1.0F, 1.0F);
        }
    }
}
