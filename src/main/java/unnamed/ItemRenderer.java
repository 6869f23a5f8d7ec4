/*
 * Draws a dropped item entity as a single camera-facing quad textured with the arrow item's icon
 * from the items sheet; render forwards to renderItemIcon.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class ItemRenderer extends Render
{
    public void renderItemIcon(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        GL11.glPushMatrix();
        GL11.glTranslatef((float)x, (float)y, (float)z);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glScalef(0.5F, 0.5F, 0.5F);
        int iconIndex = Item.arrow.getIconIndex(null);
        this.bindTexture("/gui/items.png");
        Tessellator tessellator = Tessellator.instance;
        // The UVs select one 16-pixel cell of a 256-pixel sheet: index 17 gives u and v from 1/16
        // to 2/16.
        float u1 = (iconIndex % 16 * 16 + 0) / 256.0F;
        float u2 = (iconIndex % 16 * 16 + 16) / 256.0F;
        float v1 = (iconIndex / 16 * 16 + 0) / 256.0F;
        float v2 = (iconIndex / 16 * 16 + 16) / 256.0F;
        float width = 1.0F;
        // Before the half scale, the quad spans x from -0.5 to 0.5 and y from -0.25 to 0.75, so it
        // is centred horizontally on the entity and raised slightly.
        float offsetX = 0.5F;
        float offsetY = 0.25F;
        // face the camera
        GL11.glRotatef(180.0F - this.renderManager.playerViewY, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-this.renderManager.playerViewX, 1.0F, 0.0F, 0.0F);
        tessellator.startDrawingQuads();
        tessellator.setNormal(0.0F, 1.0F, 0.0F);
        // The bottom vertices take v2 and the top vertices v1, which keeps the icon upright.
        tessellator.addVertexWithUV(0.0F - offsetX, 0.0F - offsetY, 0.0D, u1, v2);
        tessellator.addVertexWithUV(width - offsetX, 0.0F - offsetY, 0.0D, u2, v2);
        tessellator.addVertexWithUV(width - offsetX, 1.0F - offsetY, 0.0D, u2, v1);
        tessellator.addVertexWithUV(0.0F - offsetX, 1.0F - offsetY, 0.0D, u1, v1);
        tessellator.draw();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glPopMatrix();
    }

    @Override
    public void render(EntityItem entityItem, double x, double y, double z, float yaw, float partialTicks)
    {
        this.renderItemIcon(entityItem, x, y, z, yaw, partialTicks);
    }
}
