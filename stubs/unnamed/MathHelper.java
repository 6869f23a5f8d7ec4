package unnamed;

/**
 * Stand-in for the host game's maths helper.
 */
public class MathHelper {
    public static float sin(float angle) {
        return (float)Math.sin(angle);
    }

    public static float cos(float angle) {
        return (float)Math.cos(angle);
    }

    public static int floor(double value) {
        return (int)Math.floor(value);
    }
}
