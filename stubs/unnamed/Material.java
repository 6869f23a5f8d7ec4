/*
 * Each material carries only the three flags given when it is built; World reads a cell with no
 * registered block as the air material, which is neither solid nor liquid.
 */
package unnamed;

/**
 * Stand-in for the host game's block material: whether its blocks are solid, liquid or burnable.
 */
public class Material extends gy {
    public static final Material air = new Material(false, false, false);
    public static final Material ground = new Material(true, false, false);
    public static final Material wood = new Material(true, false, true);
    public static final Material iron = new Material(true, false, false);
    public static final Material water = new Material(false, true, false);
    public static final Material plants = new Material(false, false, true);
    public static final Material circuits = new Material(false, false, false);

    private final boolean solid;
    private final boolean liquid;
    public final boolean burnable;

    public Material(boolean solid, boolean liquid, boolean burnable) {
        this.solid = solid;
        this.liquid = liquid;
        this.burnable = burnable;
    }

    public boolean isSolid() {
        return solid;
    }

    public boolean isLiquid() {
        return liquid;
    }
}
