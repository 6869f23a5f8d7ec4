package unnamed;

/**
 * Stand-in for the host game's player inventory: 36 slots and the stack held on the cursor.
 */
public class InventoryPlayer extends Inventory {
    public ItemStack itemStack;

    public InventoryPlayer() {
        super(36);
    }
}
