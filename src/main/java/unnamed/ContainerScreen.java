/*
 * Draws a centred container window of xSize by ySize pixels with its slots, a highlight on each
 * hovered slot and the stack the player holds on the cursor, and turns left and right clicks into
 * item moves between slots, the cursor and the world. Subclasses supply the backdrop through
 * drawBackground and may add foreground drawing in postDraw, and drawScreen calls both. The
 * backdrop is drawn before the window translation and postDraw inside it. The slots list, filled
 * by subclasses, serves both drawing and click hit-testing. The held stack lives in the player's
 * inventory.itemStack, which drawScreen, mouseClicked and onGuiClosed all read or change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

@SuppressWarnings("rawtypes")
public abstract class ContainerScreen extends GuiScreen
{
    /**
     * One item renderer shared by every container screen, used for slot contents and for the held
     * stack.
     */
    private static RenderItem itemRenderer = new RenderItem();
    /**
     * Window size in pixels; both drawScreen and mouseClicked centre it as (width - xSize) / 2, so
     * on a 320-wide screen the default 176 puts the left edge at 72.
     */
    protected int xSize = 176;
    protected int ySize = 166;
    /**
     * Raw list whose entries are cast to Slot when read; list order decides which slot getSlotAt
     * returns when several report the same mouse point.
     */
    protected List slots = new ArrayList();

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        // Centring offsets; slot display positions are relative to this corner because of the
        // translation applied below.
        int left = (this.width - this.xSize) / 2;
        int top = (this.height - this.ySize) / 2;
        // Runs before the translation, so subclasses draw the backdrop in whole-screen
        // coordinates.
        this.drawBackground(partialTicks);
        // Item lighting is set up under a temporary 180-degree turn about X and the matrix is
        // restored right away, so the light directions take the turn while the drawing that
        // follows does not.
        GL11.glPushMatrix();
        GL11.glRotatef(180.0F, 1.0F, 0.0F, 0.0F);
        this.renderHelper.enableStandardItemLighting();
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        // From here on, coordinates are relative to the window's top-left corner, matching the
        // slots' display positions.
        GL11.glTranslatef(left, top, 0.0F);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);

        for (int slotIndex = 0; slotIndex < this.slots.size(); ++slotIndex)
        {
            Slot slot = (Slot)this.slots.get(slotIndex);
            this.drawSlot(slot);

            // The 16 by 16 overlay is drawn with lighting and depth testing off so it lies over
            // the item icon, and both are switched back on before the next slot.
            if (slot.isMouseOver(mouseX, mouseY))
            {
                GL11.glDisable(GL11.GL_LIGHTING);
                GL11.glDisable(GL11.GL_DEPTH_TEST);
                int x = slot.xDisplayPosition;
                int y = slot.yDisplayPosition;
                this.drawGradientRect(x, y, x + 16, y + 16, -2130706433, -2130706433);
                GL11.glEnable(GL11.GL_LIGHTING);
                GL11.glEnable(GL11.GL_DEPTH_TEST);
            }
        }

        InventoryPlayer playerInventory = this.mc.thePlayer.inventory;

        if (playerInventory.itemStack != null)
        {
            // The held stack is pushed 32 units forward in z so it draws over the slots.
            // Subtracting the window corner undoes the translation, and the extra 8 centres a
            // 16-pixel icon on the cursor: with the mouse at (100, 80) and the corner at (72, 40),
            // the icon lands at (20, 32).
            GL11.glTranslatef(0.0F, 0.0F, 32.0F);
            itemRenderer.renderItemAndEffectIntoGUI(this.fontRenderer, this.mc.renderEngine, playerInventory.itemStack, mouseX - left - 8, mouseY - top - 8);
            itemRenderer.renderItemOverlayIntoGUI(this.fontRenderer, this.mc.renderEngine, playerInventory.itemStack, mouseX - left - 8, mouseY - top - 8);
        }

        // postDraw runs with lighting and depth testing off, which are restored afterwards; the
        // matrix pushed earlier is popped last, so postDraw also draws in window-relative
        // coordinates.
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        this.renderHelper.disableStandardItemLighting();
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        this.postDraw();
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glPopMatrix();
    }

    /**
     * Hook for subclasses; empty by default.
     */
    protected void postDraw()
    {
    }

    protected abstract void drawBackground(float partialTicks);

    /**
     * An empty slot with a non-negative background icon index shows that icon from the items sheet
     * and returns early. Every other case, including an empty slot whose index is negative,
     * reaches the item renderer calls at the end.
     */
    private void drawSlot(Slot slot)
    {
        Inventory inventory = slot.inventory;
        int slotIndex = slot.slotIndex;
        int x = slot.xDisplayPosition;
        int y = slot.yDisplayPosition;
        ItemStack stack = inventory.getStackInSlot(slotIndex);

        if (stack == null)
        {
            int iconIndex = slot.getBackgroundIconIndex();

            if (iconIndex >= 0)
            {
                GL11.glDisable(GL11.GL_LIGHTING);
                this.mc.renderEngine.bindTexture(this.mc.renderEngine.getTexture("/gui/items.png"));
                // The sheet is a 16 by 16 grid of 16-pixel icons, so index 37 reads column 5, row
                // 2, at texture pixel (80, 32).
                this.drawTexturedModalRect(x, y, iconIndex % 16 * 16, iconIndex / 16 * 16, 16, 16);
                GL11.glEnable(GL11.GL_LIGHTING);
                return;
            }
        }

        itemRenderer.renderItemAndEffectIntoGUI(this.fontRenderer, this.mc.renderEngine, stack, x, y);
        itemRenderer.renderItemOverlayIntoGUI(this.fontRenderer, this.mc.renderEngine, stack, x, y);
    }

    /**
     * Returns the first slot in list order that reports the point as inside it, or null when none
     * does.
     */
    private Slot getSlotAt(int mouseX, int mouseY)
    {
        for (int slotIndex = 0; slotIndex < this.slots.size(); ++slotIndex)
        {
            Slot slot = (Slot)this.slots.get(slotIndex);

            if (slot.isMouseOver(mouseX, mouseY))
            {
                return slot;
            }
        }

        return null;
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int button)
    {
        // Only buttons 0 and 1 act: button 0 moves whole stacks and button 1 moves halves or
        // single items.
        if (button == 0 || button == 1)
        {
            Slot slot = this.getSlotAt(mouseX, mouseY);
            InventoryPlayer playerInventory = this.mc.thePlayer.inventory;
            int left;
            int top;
            EntityPlayer player;
            int putAmount;
            int moved;

            if (slot != null)
            {
                ItemStack stack = slot.getStack();

                if (stack != null || playerInventory.itemStack != null)
                {
                    if (stack != null && playerInventory.itemStack == null)
                    {
                        // Button 0 takes the whole stack and button 1 the larger half, so a stack
                        // of 5 gives 3 to the cursor and leaves 2.
                        int takeAmount = button == 0 ? stack.stackSize : (stack.stackSize + 1) / 2;
                        playerInventory.itemStack = slot.inventory.splitStack(slot.slotIndex, takeAmount);

                        // The same stack object is read after the split, so a slot emptied by the
                        // take is cleared here.
                        if (stack.stackSize == 0)
                        {
                            slot.putStack(null);
                        }

                        slot.onPickupFromSlot();
                    }
                    else if (stack == null && playerInventory.itemStack != null && slot.isItemValid(playerInventory.itemStack))
                    {
                        // Placing into an empty slot puts the whole held stack on button 0 or one
                        // item on button 1, capped by the slot limit; holding 64 with a limit of 1
                        // puts 1 in the slot and keeps 63 on the cursor.
                        putAmount = button == 0 ? playerInventory.itemStack.stackSize : 1;

                        if (putAmount > slot.getSlotStackLimit())
                        {
                            putAmount = slot.getSlotStackLimit();
                        }

                        slot.putStack(playerInventory.itemStack.splitStack(putAmount));

                        if (playerInventory.itemStack.stackSize == 0)
                        {
                            playerInventory.itemStack = null;
                        }
                    }
                    else if (stack != null && playerInventory.itemStack != null)
                    {
                        if (slot.isItemValid(playerInventory.itemStack))
                        {
                            // Different items swap places between cursor and slot, but only when
                            // the held stack fits within the slot's limit; otherwise nothing
                            // changes.
                            if (stack.itemId != playerInventory.itemStack.itemId)
                            {
                                if (playerInventory.itemStack.stackSize <= slot.getSlotStackLimit())
                                {
                                    ItemStack tmp = stack;
                                    slot.putStack(playerInventory.itemStack);
                                    playerInventory.itemStack = tmp;
                                }
                            }
                            else if (stack.itemId == playerInventory.itemStack.itemId)
                            {
                                if (button == 0)
                                {
                                    // With the same item on button 0, as much of the held stack
                                    // moves as fits under both the slot limit and the item's
                                    // maximum stack size. Holding 10 with 60 in the slot and both
                                    // caps at 64 gives 4, so the slot reaches 64 and 6 stay on the
                                    // cursor.
                                    moved = playerInventory.itemStack.stackSize;

                                    if (moved > slot.getSlotStackLimit() - stack.stackSize)
                                    {
                                        moved = slot.getSlotStackLimit() - stack.stackSize;
                                    }

                                    if (moved > playerInventory.itemStack.getMaxStackSize() - stack.stackSize)
                                    {
                                        moved = playerInventory.itemStack.getMaxStackSize() - stack.stackSize;
                                    }

                                    playerInventory.itemStack.splitStack(moved);

                                    if (playerInventory.itemStack.stackSize == 0)
                                    {
                                        playerInventory.itemStack = null;
                                    }

                                    // The slot stack grows by exactly the amount split from the
                                    // held stack, so the item total stays the same.
                                    stack.stackSize += moved;
                                }
                                else if (button == 1)
                                {
                                    // Button 1 moves a single item under the same two caps; a full
                                    // slot gives 0 and nothing moves.
                                    moved = 1;

                                    if (moved > slot.getSlotStackLimit() - stack.stackSize)
                                    {
                                        moved = slot.getSlotStackLimit() - stack.stackSize;
                                    }

                                    if (moved > playerInventory.itemStack.getMaxStackSize() - stack.stackSize)
                                    {
                                        moved = playerInventory.itemStack.getMaxStackSize() - stack.stackSize;
                                    }

                                    playerInventory.itemStack.splitStack(moved);

                                    if (playerInventory.itemStack.stackSize == 0)
                                    {
                                        playerInventory.itemStack = null;
                                    }

                                    stack.stackSize += moved;
                                }
                            }
                        }
                        else if (stack.itemId == playerInventory.itemStack.itemId && playerInventory.itemStack.getMaxStackSize() > 1)
                        {
                            // When the slot rejects the held item but holds the same stackable
                            // item, the whole slot stack joins the cursor, provided the sum stays
                            // within the maximum. 20 held plus 30 in the slot gives 50 held, while
                            // 40 plus 30 against a maximum of 64 changes nothing.
                            moved = stack.stackSize;

                            if (moved > 0 && moved + playerInventory.itemStack.stackSize <= playerInventory.itemStack.getMaxStackSize())
                            {
                                playerInventory.itemStack.stackSize += moved;
                                stack.splitStack(moved);

                                if (stack.stackSize == 0)
                                {
                                    slot.putStack(null);
                                }

                                slot.onPickupFromSlot();
                            }
                        }
                    }
                }

                // Runs after any click on a slot, including clicks that moved nothing.
                slot.onSlotUpdate();
            }
            else if (playerInventory.itemStack != null)
            {
                // A click that hits no slot matters only while something is held; the window
                // bounds are recomputed here exactly as in drawScreen.
                left = (this.width - this.xSize) / 2;
                top = (this.height - this.ySize) / 2;

                // clicked outside the window: drop the held stack
                if (mouseX < left || mouseY < top || mouseX >= left + this.xSize || mouseY >= top + this.ySize)
                {
                    player = this.mc.thePlayer;

                    if (button == 0)
                    {
                        // Button 0 drops everything held.
                        player.dropPlayerItem(playerInventory.itemStack);
                        playerInventory.itemStack = null;
                    }

                    if (button == 1)
                    {
                        // Button 1 drops a single item and clears the cursor once the held stack
                        // reaches zero.
                        player.dropPlayerItem(playerInventory.itemStack.splitStack(1));

                        if (playerInventory.itemStack.stackSize == 0)
                        {
                            playerInventory.itemStack = null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Empty override, so releases do nothing on these screens.
     */
    @Override
    protected void mouseReleased(int mouseX, int mouseY, int state)
    {
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        // Escape or the inventory key closes the screen.
        if (keyCode == Keyboard.KEY_ESCAPE || keyCode == this.mc.gameSettings.keyBindInventory.keyCode)
        {
            this.mc.displayGuiScreen(null);
        }
    }

    @Override
    public void onGuiClosed()
    {
        // On close, a stack still on the cursor is dropped into the world; the null check covers
        // closing when there is no player.
        if (this.mc.thePlayer != null)
        {
            InventoryPlayer playerInventory = this.mc.thePlayer.inventory;

            if (playerInventory.itemStack != null)
            {
                this.mc.thePlayer.dropPlayerItem(playerInventory.itemStack);
                playerInventory.itemStack = null;
            }
        }
    }

    @Override
    public boolean doesGuiPauseGame()
    {
        // The game keeps running while a container screen is open.
        return false;
    }
}
