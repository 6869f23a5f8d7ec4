package unnamed;

/**
 * Stand-in for the host game's wire connection test: wire connects to wire.
 */
public class WireConnector {
    public static boolean canConnectTo(BlockAccess blockAccess, int x, int y, int z) {
        return blockAccess.getBlockId(x, y, z) == Block.wire.id;
    }
}
