package unnamed;

/**
 * Stand-in for the host game's 3D point, turned in place about the x or y axis.
 */
public class RotatedPoint {
    public double x;
    public double y;
    public double z;

    private RotatedPoint(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static RotatedPoint create(double x, double y, double z) {
        return new RotatedPoint(x, y, z);
    }

    public void rotateAroundX(float angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        double newY = y * cos + z * sin;
        z = z * cos - y * sin;
        y = newY;
    }

    public void rotateAroundY(float angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        double newX = x * cos + z * sin;
        z = z * cos - x * sin;
        x = newX;
    }
}
