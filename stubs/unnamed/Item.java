package unnamed;

/**
 * Stand-in for the host game's item: item ids start at 256, above the block ids, and the host's
 * list of items by id.
 */
public class Item {
    public static final Item[] itemsList = new Item[512];
    public static final Item arrow = new Item(6);

    static {
        arrow.iconIndex = 37;
    }

    public final int id;
    public int maxStackSize = 64;
    public int maxDamage;
    protected int iconIndex;

    public Item(int id) {
        this.id = 256 + id;
        itemsList[this.id] = this;
    }

    public int getIconIndex(ItemStack stack) {
        return iconIndex;
    }

    /** Using the item on side 0 to 5 of the block at x, y, z: whether it did anything. */
    public boolean place(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side) {
        return false;
    }
}
