package unnamed;

/**
 * Stand-in for the host game's player: its user name (l), its inventory, and dropping a stack into
 * the world where it stands.
 */
public class EntityPlayer extends Entity {
    public String l;
    public InventoryPlayer inventory = new InventoryPlayer();

    public EntityPlayer(World world, String name) {
        super(world, 0.0D, 0.0D, 0.0D);
        this.l = name;
    }

    public void dropPlayerItem(ItemStack stack) {
        worldObj.entities.add(new EntityItem(worldObj, av, aw, ax, stack));
    }
}
