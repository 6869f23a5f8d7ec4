package unnamed;

/**
 * Stand-in for the host game's material class under its short name: gy.s and gy.t are the two
 * snow materials (the thin snow layer and the snow block).
 */
public class gy {
    public static final Material s = new Material(false, false, false);
    public static final Material t = new Material(true, false, false);
}
