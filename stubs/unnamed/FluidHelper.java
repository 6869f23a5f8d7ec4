package unnamed;

/**
 * Stand-in for the host game's liquid helper. Liquid metadata is its level: 0 a full source, 1 to
 * 7 thinner and thinner, 8 and above falling liquid (full).
 */
public class FluidHelper {
    /** The empty share of the cell above a liquid of this level. */
    public static float getLevelHeight(int level) {
        if (level >= 8) {
            level = 0;
        }
        return (level + 1) / 9.0F;
    }

    /**
     * The angle the liquid flows at, toward its thinner neighbours; below -999 where no neighbour
     * differs (still liquid).
     */
    public static double getFlowDirection(BlockAccess blockAccess, int x, int y, int z, Material material) {
        int level = level(blockAccess, x, y, z, material);
        double flowX = 0.0D;
        double flowZ = 0.0D;
        int[][] sides = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
        for (int[] side : sides) {
            int neighbour = level(blockAccess, x + side[0], y, z + side[1], material);
            if (neighbour >= 0) {
                flowX += (neighbour - level) * side[0];
                flowZ += (neighbour - level) * side[1];
            }
        }
        if (flowX == 0.0D && flowZ == 0.0D) {
            return -1000.0D;
        }
        return Math.atan2(flowZ, flowX) - Math.PI / 2.0D;
    }

    private static int level(BlockAccess blockAccess, int x, int y, int z, Material material) {
        if (blockAccess.getMaterial(x, y, z) != material) {
            return -1;
        }
        int level = blockAccess.getMetadata(x, y, z);
        return level >= 8 ? 0 : level;
    }
}
