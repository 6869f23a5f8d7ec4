package unnamed;

/**
 * @(#)BetterGrass.java
 * Minecraft GrassOverridePlugin
 */
public class BetterGrass extends on{

	// Each bit i of tintFaces denotes if face i should overlay
	private static final int BIT_TOP = 0x02;
	/**
	 * Each bit value is 1 << side, so side 2 maps to 0x04 and side 5 to 0x20. Side 0 has no bit
	 * because the bottom always returns dirt.
	 */
	private static final int BIT_ZMIN = 0x04;
	private static final int BIT_ZMAX = 0x08;
	private static final int BIT_XMIN = 0x10;
	private static final int BIT_XMAX = 0x20;

	public BetterGrass(int i) {
		super(i);
		this.bg = 0;
		// Every side starts with its overlay on; each b() call replaces this mask.
		this.tintFaces = BIT_TOP | BIT_XMIN | BIT_XMAX | BIT_ZMIN | BIT_ZMAX;
	}

	@Override
	public int a(pf blockAccess, int x, int y, int z, int side) {
		if (side == 0) return 2; // Dirt bottom

		// With gy.s or gy.t above, every side except the bottom returns 66 or 68, the top
		// included, and tintFaces is never read.
		gy mat = blockAccess.f(x, y + 1, z);

		// If snow on top, use snow textures on the sides
		if (mat == gy.s || mat == gy.t)
			return (side == 2 && (blockAccess.f(x, y, z-1) == gy.s || blockAccess.f(x, y, z-1) == gy.t)) 	? 66 : (	// If snow AND to side of snow then use snow to side of block
							(side == 3 && (blockAccess.f(x, y, z+1) == gy.s || blockAccess.f(x, y, z+1) == gy.t)) 	? 66 : (
							(side == 4 && (blockAccess.f(x-1, y, z) == gy.s || blockAccess.f(x-1, y, z) == gy.t)) 	? 66 : (
							(side == 5 && (blockAccess.f(x+1, y, z) == gy.s || blockAccess.f(x+1, y, z) == gy.t)) 	? 66 : 68
							)));

		// These read the mask left by the most recent b() call on this instance; a clear bit gives
		// 3 instead of 0.
		if (side == 2) return (tintFaces & BIT_ZMIN) > 0 ? 0 : 3;								// Grass aligned -Z
		if (side == 3) return (tintFaces & BIT_ZMAX) > 0 ? 0 : 3;								// Grass aligned +Z
		if (side == 4) return (tintFaces & BIT_XMIN) > 0 ? 0 : 3;								// Grass aligned -X
		if (side == 5) return (tintFaces & BIT_XMAX) > 0 ? 0 : 3;								// Grass aligned +X

		return 0;
	}


	@Override
	public int b(pf blockAccess, int x, int y, int z) {
		gy mat = blockAccess.f(x, y+1, z);
		if (mat == gy.s || mat == gy.t) {
			tintFaces = 0;			// Top face snow, don't render any grass overlays
			return 0xFFFFFF;
		}
		// BIT_TOP is always set here, so the top keeps its overlay unless the snow branch above
		// cleared the mask.
		byte mask = BIT_TOP;

		// Tint a side when the block below it on that side is nl.u
		if (blockAccess.a(x, y-1, z-1) == nl.u.bh) mask |= BIT_ZMIN;
		if (blockAccess.a(x, y-1, z+1) == nl.u.bh) mask |= BIT_ZMAX;
		if (blockAccess.a(x-1, y-1, z) == nl.u.bh) mask |= BIT_XMIN;
		if (blockAccess.a(x+1, y-1, z) == nl.u.bh) mask |= BIT_XMAX;

		tintFaces = mask;

		return super.b(blockAccess, x, y, z); // Colorize grass overlays by biome
	}

}
