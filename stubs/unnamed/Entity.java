package unnamed;

/**
 * Stand-in for the host game's entity: its world, its position (av, aw, ax) and its yaw.
 */
public class Entity {
    public World worldObj;
    public double av;
    public double aw;
    public double ax;
    public float rotationYaw;

    public Entity(World world, double x, double y, double z) {
        this.worldObj = world;
        this.av = x;
        this.aw = y;
        this.ax = z;
    }
}
