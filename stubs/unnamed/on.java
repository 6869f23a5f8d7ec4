package unnamed;

/**
 * Stand-in for the host game's grass block under its short name: a(...) gives a side's texture
 * (grass top bg, dirt bottom 2, grass side 3) and b(...) the biome colour. The host's renderer asks
 * for them through getColorMultiplier and getTextureAt.
 */
public class on extends nl {
    public on(int id) {
        super(id, 0, Material.ground, 0);
    }

    public int a(pf blockAccess, int x, int y, int z, int side) {
        return side == 1 ? bg : side == 0 ? 2 : 3;
    }

    public int b(pf blockAccess, int x, int y, int z) {
        return GrassColors.getColor(0.5D, 1.0D);
    }

    @Override
    public int getTextureAt(BlockAccess blockAccess, int x, int y, int z, int side) {
        return a(blockAccess, x, y, z, side);
    }

    @Override
    public int getColorMultiplier(BlockAccess blockAccess, int x, int y, int z) {
        return b(blockAccess, x, y, z);
    }
}
