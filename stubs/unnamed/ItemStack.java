package unnamed;

/**
 * Stand-in for the host game's stack of items of one id.
 */
public class ItemStack {
    public int itemId;
    public int stackSize;

    public ItemStack(int itemId, int stackSize) {
        this.itemId = itemId;
        this.stackSize = stackSize;
    }

    /** Takes amount items off this stack into a new one. */
    public ItemStack splitStack(int amount) {
        stackSize -= amount;
        return new ItemStack(itemId, amount);
    }

    public int getMaxStackSize() {
        Item item = Item.itemsList[itemId];
        return item == null ? 64 : item.maxStackSize;
    }

    @Override
    public String toString() {
        return stackSize + "x" + itemId;
    }
}
