package unnamed;

/**
 * Stand-in for the host game's net handler under its short name; the base handler ignores the
 * packet.
 */
public class mj {
    public void a(IntPair packet) {
    }
}
