package unnamed;

/**
 * Stand-in for the host game's read access to the blocks of a world.
 */
public interface BlockAccess extends pf {
    int getBlockId(int x, int y, int z);

    int getMetadata(int x, int y, int z);

    Material getMaterial(int x, int y, int z);

    boolean isOpaqueCube(int x, int y, int z);

    /** The light at the cell as 0 (dark) to 1 (full light). */
    float getBrightness(int x, int y, int z);
}
