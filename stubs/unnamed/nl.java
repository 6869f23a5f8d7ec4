package unnamed;

/**
 * Stand-in for the host game's block under its short name: bh is the id, bg the texture index, and
 * nl.u the host's own grass block (id 2).
 */
public class nl extends Block {
    public static final nl u = new on(2);

    public int bh;
    public int bg;

    public nl(int id, int textureIndex, Material material, int renderType) {
        super(id, textureIndex, material, renderType);
        this.bh = id;
        this.bg = textureIndex;
    }
}
