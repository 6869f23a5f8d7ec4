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
        Tessellator tessellator = Tessellator.instance;
        tessellator.startDrawingQuads();
        tessellator.setColor(1.0F, 1.0F, 1.0F);
        double u = icon % 16 * 16 / 256.0D;
        double v = icon / 16 * 16 / 256.0D;
        double size = 16 / 256.0D;
        tessellator.addVertexWithUV(x, y + 16, 0.0D, u, v + size);
        tessellator.addVertexWithUV(x + 16, y + 16, 0.0D, u + size, v + size);
        tessellator.addVertexWithUV(x + 16, y, 0.0D, u + size, v);
        tessellator.addVertexWithUV(x, y, 0.0D, u, v);
        tessellator.draw();
    }

    public void renderItemOverlayIntoGUI(ln font, RenderEngine engine, ItemStack stack, int x, int y) {
        if (stack != null && stack.stackSize > 1) {
            font.a(String.valueOf(stack.stackSize), x + 11, y + 9, 0xFFFFFF);
        }
    }
}
