package unnamed;

/**
 * Stand-in for the host game's fire block, drawn as ramps against what it can attach to.
 */
public class RampBlock extends Block {
    public RampBlock(int id, int textureIndex) {
        super(id, textureIndex, Material.circuits, 3);
    }

    /** Fire attaches to a burnable block. */
    public boolean canAttachAt(BlockAccess blockAccess, int x, int y, int z) {
        return blockAccess.getMaterial(x, y, z).burnable;
    }
}
