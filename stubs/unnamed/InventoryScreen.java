package unnamed;

/**
 * Stand-in for the host game's own container screen: the 36 slots of an inventory in rows of 9 on
 * a plain grey panel.
 */
public class InventoryScreen extends ContainerScreen {
    @SuppressWarnings("unchecked")
    public InventoryScreen(Inventory inventory) {
        for (int index = 0; index < 36; ++index) {
            slots.add(new Slot(this, inventory, index, 8 + index % 9 * 18, 84 + index / 9 * 18));
        }
    }

    @Override
    protected void drawBackground(float partialTicks) {
        int left = (width - xSize) / 2;
        int top = (height - ySize) / 2;
        drawGradientRect(left, top, left + xSize, top + ySize, 0xFFC6C6C6, 0xFFC6C6C6);
    }
}
