package unnamed;

/**
 * Stand-in for the host game's block access under its short name: f gives the material and a the
 * block id at a cell.
 */
public interface pf {
    gy f(int x, int y, int z);

    int a(int x, int y, int z);
}
