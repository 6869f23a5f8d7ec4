package unnamed;

import java.util.Arrays;

/**
 * Stand-in for the host game's inventory: a row of stacks, null where a slot is empty.
 */
public class Inventory {
    public final ItemStack[] stacks;

    public Inventory(int size) {
        stacks = new ItemStack[size];
    }

    public ItemStack getStackInSlot(int slot) {
        return stacks[slot];
    }

    /** Takes up to amount items out of the slot, emptying it when none are left. */
    public ItemStack splitStack(int slot, int amount) {
        ItemStack stack = stacks[slot];
        if (stack == null) {
            return null;
        }
        ItemStack taken = stack.splitStack(Math.min(amount, stack.stackSize));
        if (stack.stackSize == 0) {
            stacks[slot] = null;
        }
        return taken;
    }

    @Override
    public String toString() {
        return Arrays.toString(stacks);
    }
}
