/*
 * Places a torch in the cell next to the clicked face, stepping one block along the face's axis
 * for side values 0 to 5.
 */
package unnamed;

public class FaceBlockItem extends Item
{
    public FaceBlockItem(int id)
    {
        super(id);
    }

    @Override
    public boolean place(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side)
    {
        if (side == 0)
        {
            --y;
        }

        if (side == 1)
        {
            ++y;
        }

        if (side == 2)
        {
            --z;
        }

        if (side == 3)
        {
            ++z;
        }

        if (side == 4)
        {
            --x;
        }

        if (side == 5)
        {
            ++x;
        }

        // Only an occupied target cell returns false; the stack shrinks only when canPlaceBlockAt
        // allows the torch.
        if (world.getBlockId(x, y, z) != 0)
        {
            return false;
        }
        else
        {
            if (Block.torch.canPlaceBlockAt(world, x, y, z))
            {
                --stack.stackSize;
                world.setBlockId(x, y, z, Block.torch.id);
            }

            return true;
        }
    }
}
