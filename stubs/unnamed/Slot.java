package unnamed;

/**
 * Stand-in for the host game's slot: one index of an inventory shown at a position of a container
 * screen's panel, with a 16 by 16 hit box.
 */
public class Slot {
    private final ContainerScreen screen;
    public final Inventory inventory;
    public final int slotIndex;
    public final int xDisplayPosition;
    public final int yDisplayPosition;

    public Slot(ContainerScreen screen, Inventory inventory, int slotIndex, int x, int y) {
        this.screen = screen;
        this.inventory = inventory;
        this.slotIndex = slotIndex;
        this.xDisplayPosition = x;
        this.yDisplayPosition = y;
    }

    /** An icon drawn in the empty slot, or -1 for none. */
    public int getBackgroundIconIndex() {
        return -1;
    }

    /** mouseX and mouseY are screen positions; the slot's position is within the centred panel. */
    public boolean isMouseOver(int mouseX, int mouseY) {
        int x = mouseX - (screen.width - screen.xSize) / 2;
        int y = mouseY - (screen.height - screen.ySize) / 2;
        return x >= xDisplayPosition && x < xDisplayPosition + 16 && y >= yDisplayPosition && y < yDisplayPosition + 16;
    }

    public ItemStack getStack() {
        return inventory.getStackInSlot(slotIndex);
    }

    public void putStack(ItemStack stack) {
        inventory.stacks[slotIndex] = stack;
    }

    public void onPickupFromSlot() {
    }

    public boolean isItemValid(ItemStack stack) {
        return true;
    }

    public int getSlotStackLimit() {
        return 64;
    }

    public void onSlotUpdate() {
    }
}
