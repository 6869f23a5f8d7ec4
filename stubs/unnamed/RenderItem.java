package unnamed;

/**
 * Stand-in for the host game's item drawer for screens: the stack's icon from /gui/items.png and
 * its count.
 */
public class RenderItem {
    public void renderItemAndEffectIntoGUI(ln font, RenderEngine engine, ItemStack stack, int x, int y) {
        if (stack == null) {
            return;
        }
        Item item = Item.itemsList[stack.itemId];
        int icon = item == null ? 0 : item.getIconIndex(stack);
        engine.bindTexture(engine.getTexture("/gui/items.png"));
        Tessellator.instance.setColor(1.0F, 1.0F, 1.0F);
        GuiScreen.texturedRect(x, y, icon % 16 * 16, icon / 16 * 16, 16, 16);
    }

    public void renderItemOverlayIntoGUI(ln font, RenderEngine engine, ItemStack stack, int x, int y) {
        if (stack != null && stack.stackSize > 1) {
            font.a(String.valueOf(stack.stackSize), x + 11, y + 9, 0xFFFFFF);
        }
    }
}
