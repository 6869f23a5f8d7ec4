/*
 * Keeps each touched cell as an array of id, metadata and light in a map keyed by packed x, z and
 * y. Cells never set read as id 0, metadata 0 and full light 15.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host game's world: block ids, metadata and light per cell (full daylight, 15,
 * where nothing was set), for y 0 to 127, and the entities dropped into it.
 */
public class World implements BlockAccess {
    public static final int HEIGHT = 128;

    private final Map<Long, int[]> cells = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();

    private int[] cell(int x, int y, int z, boolean create) {
        long key = ((long)x & 0xFFFFFF) << 40 | ((long)z & 0xFFFFFF) << 16 | (y & 0xFFFF);
        int[] cell = cells.get(key);
        if (cell == null && create) {
            cell = new int[] {0, 0, 15};
            cells.put(key, cell);
        }
        return cell;
    }

    public int getBlockId(int x, int y, int z) {
        int[] cell = cell(x, y, z, false);
        return cell == null ? 0 : cell[0];
    }

    public int getMetadata(int x, int y, int z) {
        int[] cell = cell(x, y, z, false);
        return cell == null ? 0 : cell[1];
    }

    public void setBlockId(int x, int y, int z, int id) {
        cell(x, y, z, true)[0] = id;
    }

    public void setBlockMetadata(int x, int y, int z, int metadata) {
        cell(x, y, z, true)[1] = metadata;
    }

    public void setLight(int x, int y, int z, int light) {
        cell(x, y, z, true)[2] = light;
    }

    public Block getBlock(int x, int y, int z) {
        return Block.blocksList[getBlockId(x, y, z)];
    }

    public Material getMaterial(int x, int y, int z) {
        Block block = getBlock(x, y, z);
        return block == null ? Material.air : block.material;
    }

    public boolean isOpaqueCube(int x, int y, int z) {
        Block block = getBlock(x, y, z);
        return block != null && block.isOpaqueCube();
    }

    public boolean isBlockNormalCube(int x, int y, int z) {
        return isOpaqueCube(x, y, z);
    }

    public float getBrightness(int x, int y, int z) {
        return a(x, y, z, false) / 15.0F;
    }

    public gy f(int x, int y, int z) {
        return getMaterial(x, y, z);
    }

    public int a(int x, int y, int z) {
        return getBlockId(x, y, z);
    }

    /** Light 0 to 15 at the cell. */
    public int a(int x, int y, int z, boolean flag) {
        int[] cell = cell(x, y, z, false);
        return cell == null ? 15 : cell[2];
    }

    /** The y just above the top block that stops light (a solid or a liquid), or 0. */
    public int d(int x, int z) {
        for (int y = HEIGHT - 1; y >= 0; --y) {
            Material material = getMaterial(x, y, z);
            if (material.isSolid() || material.isLiquid()) {
                return y + 1;
            }
        }
        return 0;
    }
}
