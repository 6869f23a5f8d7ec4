/*
 * Places a two-block door on top of the clicked block, using the iron door block for Material.iron
 * and the wooden door block otherwise. place derives a facing from the player's yaw and picks a
 * hinge side from the neighbouring solid blocks and doors. It then writes the lower and upper
 * halves with metadata holding the facing, the mirrored-hinge flag and the top-half flag.
 */
package unnamed;

public class DoorItem extends Item
{
    private Material variant;

    public DoorItem(int id, Material variant)
    {
        super(id);
        this.variant = variant;
        // One door per item, since stacks hold a single item.
        this.maxDamage = 64;
        this.maxStackSize = 1;
    }

    @Override
    public boolean place(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side)
    {
        // Only a click on side 1 places anything; y then moves up to the cell above the clicked
        // block.
        if (side != 1)
        {
            return false;
        }
        else
        {
            ++y;
            Block block;

            if (this.variant == Material.iron)
            {
                block = Block.ironDoor;
            }
            else
            {
                block = Block.woodDoor;
            }

            // canPlaceBlockAt is asked about the lower cell only.
            if (!block.canPlaceBlockAt(world, x, y, z))
            {
                return false;
            }
            else
            {
                // Yaw is split into four quarter turns, and & 3 keeps the result in 0 to 3: a yaw
                // of 90 gives floor(270 * 4 / 360 - 0.5) = floor(2.5) = 2.
                int direction = MathHelper.floor((player.rotationYaw + 180.0F) * 4.0F / 360.0F - 0.5D) & 3;
                int dx = 0;
                int dz = 0;

                if (direction == 0)
                {
                    dz = 1;
                }

                if (direction == 1)
                {
                    dx = -1;
                }

                if (direction == 2)
                {
                    dz = -1;
                }

                if (direction == 3)
                {
                    dx = 1;
                }

                // Solid-block counts from 0 to 2 on each side, taken over both door heights at the
                // neighbours one step away along -dx/-dz and +dx/+dz.
                int leftCount = (world.isBlockNormalCube(x - dx, y, z - dz) ? 1 : 0) + (world.isBlockNormalCube(x - dx, y + 1, z - dz) ? 1 : 0);
                int rightCount = (world.isBlockNormalCube(x + dx, y, z + dz) ? 1 : 0) + (world.isBlockNormalCube(x + dx, y + 1, z + dz) ? 1 : 0);
                int leftHasDoor = world.getBlockId(x - dx, y, z - dz) != block.id && world.getBlockId(x - dx, y + 1, z - dz) != block.id ? 0 : 1;
                int rightHasDoor = world.getBlockId(x + dx, y, z + dz) != block.id && world.getBlockId(x + dx, y + 1, z + dz) != block.id ? 0 : 1;
                int hinge = 0;

                // A same-type door on the left side only, or more solid blocks on the right,
                // selects the flipped hinge.
                if (leftHasDoor != 0 && rightHasDoor == 0)
                {
                    hinge = 1;
                }
                else if (rightCount > leftCount)
                {
                    hinge = 1;
                }

                // swap the hinge side: rotate back one step and mark as mirrored
                if (hinge != 0)
                {
                    // For example, direction 0 with a flipped hinge becomes (0 - 1) & 3 = 3, and
                    // adding 4 gives 7.
                    direction = direction - 1 & 3;
                    direction += 4;
                }

                world.setBlockId(x, y, z, block.id);
                world.setBlockMetadata(x, y, z, direction);
                world.setBlockId(x, y + 1, z, block.id);
                // The upper half stores the same value plus 8, which marks it as the top.
                world.setBlockMetadata(x, y + 1, z, direction + 8);
                --stack.stackSize;
                return true;
            }
        }
    }
}
