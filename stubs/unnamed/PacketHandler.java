package unnamed;

/**
 * Stand-in for the host game's packet handler; the host's base handler ignores the packet.
 */
public class PacketHandler {
    public void accept(PacketPosition packet) {
    }
}
