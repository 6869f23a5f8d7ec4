/*
 * Builds a 64 by 64 image of the columns around the player, coloring each from a block palette and
 * setting its alpha from light and height. It uploads the image as a texture and draws it near the
 * top right of the screen, turned to the chosen up direction, with an optional overlay frame. The
 * constructor reads settings, the palette and the overlay from the mod folder, render redraws
 * every frame, and uiCommand changes settings between frames.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class SimpleMap{

	private Minecraft game;
    private ng ingameGui;
    
    private BufferedImage mapImage;
    private BufferedImage overlayImage;
    private BufferedImage paletteImage;
	/**
	 * Indexed by the value game.e.a returns for the block under each column's y, so that value
	 * must lie in 0..255.
	 */
	private int[] blockColors = new int[256];
    /**
     * Origin used for the last rebuild of mapImage; the image is rebuilt only when the origin
     * changes.
     */
    private int lastX = 0, lastZ = 0;
    private int mapTexture = 0, overlayTexture = 0;
    public boolean showmap = true, coords = false;
    private boolean useLightmap = true, useHeightmap = true, useBlockColors = true;
    public Properties options;
    private ln fontRenderer;
    private String overlayText;
	private String modPath;
	/**
	 * 0 east, 1 south, 2 west, 3 north; render uses it to pick which texture corner goes to each
	 * screen corner.
	 */
	private int upDirection = 0;
	/**
	 * Multiplies the height difference added to alpha; "shallow" keeps it at 1 or more.
	 */
	private int depthBias = 1;

	public SimpleMap(Minecraft game){
		//Get some handles
		this.game = game;
        this.ingameGui = this.game.u;
        this.fontRenderer = this.game.o;
        
        this.mapImage = new BufferedImage(64,64,BufferedImage.TYPE_INT_ARGB);
        this.overlayImage = new BufferedImage(64,64,BufferedImage.TYPE_INT_ARGB);
		// Load a block color palette.
		this.paletteImage = new BufferedImage(64,64,BufferedImage.TYPE_INT_ARGB);
		options = new Properties();
		overlayText = "";

		//Get the path
		try {
			modPath = this.game.b().getCanonicalPath();
		} catch (IOException ex) { }
		modPath += "/mods/SimpleMap/";

		// Read custom settings
		try (FileInputStream in = new FileInputStream(this.modPath+"SimpleMap.properties")) {
			// Load custom properties
			options.load(in);
			// A missing key makes getProperty return null and equals throw NullPointerException,
			// which the catch turns into overlayText; if showCoords is missing, "up" is never read
			// and upDirection stays 0.
			if (options.getProperty("showCoords").equals("true")) {
				coords = true;
			}
			// Any value other than these four leaves upDirection at 0.
			if (options.getProperty("up").equals("east"))	 upDirection = 0;
			if (options.getProperty("up").equals("north")) upDirection = 3;
			if (options.getProperty("up").equals("west")) upDirection = 2;
			if (options.getProperty("up").equals("south")) upDirection = 1;
		}
		catch( Exception ex ) { this.overlayText = ex.getMessage(); }
		try{
			// Read the color palette
			this.paletteImage = ImageIO.read(new File(this.modPath +"mmcolors.png"));
			// Id i comes from pixel column i%32, row i/32, so the palette needs at least 32 by 8
			// pixels; id 35 reads (3,1). A smaller image throws, and the catch then refills all
			// 256 entries with defaults.
			for( int i = 0 ; i < 256 ; i++ )
				this.blockColors[ i ] = this.paletteImage.getRGB(i%32, i/32) & 0xFFFFFF;

		}
		catch( Exception ex ) {
			this.overlayText = "SIMPLEMAP error: missing mmcolors.png. Using default palette.";
			// Every id first gets the fallback color, then the listed ids are overwritten.
			for( int i = 0 ; i < 256 ; i++ )
				this.blockColors[ i ] = 0x5C9C32;
			this.blockColors[ 1 ] = 0x747474; //stone
			this.blockColors[ 3 ] = 0x966C4A; //dirt
			this.blockColors[ 4 ] = 0x4E4E4E; //cobble
			this.blockColors[ 5 ] = 0x9F844D; //planks
			this.blockColors[ 7 ] = 0x222222; //bedrock
			this.blockColors[ 9 ] = this.blockColors[8] = 0x004480; //water
			this.blockColors[ 11 ] = this.blockColors[10] = 0xAA4422; //lava
			this.blockColors[ 12 ] = 0xDFD0A9; //sand
			this.blockColors[ 13 ] = 0x808050; //gravel
			this.blockColors[ 17 ] = 0x2B2B1B; //logs
			this.blockColors[ 18 ] = 0x1BD81B; //leaves
			this.blockColors[ 35 ] = 0x909090; //wool
			this.blockColors[ 41 ] = 0x898922; //gold block
			this.blockColors[ 42 ] = 0x606060; //iron block
			this.blockColors[ 44 ] = this.blockColors[ 43 ] = 0x808080; //slab
			this.blockColors[ 49 ] = 0x000000; //obby
			this.blockColors[ 50 ] = 0xFFFF00; //torch
			this.blockColors[ 57 ] = 0x34DDDD; // diamond block
			this.blockColors[ 81 ] = 0x1B281B; // cacti
		}

		try {
			// If this fails, overlayTexture stays 0 and render skips the overlay.
			this.overlayImage = ImageIO.read(new File(this.modPath +"overlay.png"));
			this.overlayTexture = this.game.n.a(this.overlayImage);
		}
		catch( Exception ex ) {
			this.overlayText = "SIMPLEMAP error: minimap overlay not found!";
		}
	}

    // baseX/baseZ hold the screen size on entry and are then reused as the map's world origin
    public void render(int baseX, int baseZ) {

        double mapWidth = 64.0D;		//x size
        double mapHeight = 64.0D;		//y size
		// Map spans mx-64 to mx horizontally and 5 to 69 vertically, ending 5 pixels from the
		// right edge.
		int mx = baseX-5;			//x offset
		// Subtracting 32 centers the player; the int cast truncates toward zero, so av 100.7 gives
		// origin 68 and columns 68..131.
		baseX = (int)this.game.g.av - 32;
		baseZ = (int)this.game.g.ax - 32;
		if( baseX != this.lastX || baseZ != this.lastZ ){
			// We have moved! Refresh map data!
			if( this.coords )
				this.overlayText = "("+(int)this.game.g.av+","+(int)this.game.g.aw+","+(int)this.game.g.ax+")";
			this.lastX = baseX;
			this.lastZ = baseZ;
			for(int x = 0; x < 64; x++){
				for(int z = 0; z < 64; z++){
					int y = this.game.e.d(baseX+x,baseZ+z);
					int col;
					if( this.useBlockColors ){
						if( this.game.e.f(baseX+x,y,baseZ+z) == gy.s || this.game.e.f(baseX+x,y,baseZ+z) == gy.t )
							col = 0xFFFFFF;
						else
							col = this.blockColors[ this.game.e.a(baseX+x,y-1,baseZ+z) ];
					} else col = 0xFFFFFF;
					// Columns above the player brighten and those below darken: 4 blocks up with
					// depthBias 2 adds 8. With the heightmap off, 0xFF pushes any nonnegative
					// alpha to the 255 clamp.
					int heightTerm = this.useHeightmap ?
						(y - (int)this.game.g.aw)*this.depthBias : 0xFF;
					// The value returned is scaled by 16: 10 gives 160.
					int alpha = this.useLightmap ? this.game.e.a(baseX+x, y, baseZ+z, false)*16 : 0xFF;
					alpha = alpha+heightTerm;
					// Clamped to 0..255 so alpha fits the top byte and cannot carry into or borrow
					// from the color.
					if(alpha > 255) alpha = 255;
					if(alpha < 0) alpha = 0;
					// alpha*0x1000000 places alpha in the top byte. col never exceeds 24 bits, so the
					// addition works like a bitwise OR.
					this.mapImage.setRGB(x, z, (alpha*0x1000000)+col);
				}
			}
		}

        // Render the map image
		GL11.glDisable(GL11.GL_DEPTH_TEST); // Depth testing
		GL11.glEnable(GL11.GL_BLEND); // Blending
		GL11.glDepthMask(false); // Don't write depth stuff
		// Destination factor ZERO discards what was behind, so low alpha darkens map pixels
		// instead of letting the scene show through.
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ZERO);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

		// Rebind the texture
		if ( this.mapTexture != 0 )
			this.game.n.a(this.mapTexture);
        // The texture is rebuilt from mapImage on every call, not only when the image was rebuilt.
        this.mapTexture = this.game.n.a(this.mapImage);

		final ip tessellator = ip.a;
		// Screen corners are the same in every case; only the texture coordinates move, turning
		// the image in 90 degree steps.
		switch( this.upDirection ){
			case 0:
				//east up
				tessellator.b();
				tessellator.a(mx-mapWidth, 5.0D+mapHeight, 0.0D, 0.0D, 1.0D);
				tessellator.a(mx, 5.0D+mapHeight, 0.0D, 1.0D, 1.0D);
				tessellator.a(mx, 5.0D, 0.0D, 1.0D, 0.0D);
				tessellator.a(mx-mapWidth, 5.0D, 0.0D, 0.0D, 0.0D);
				tessellator.a();
				break;
			case 1:
				//south up
				tessellator.b();
				tessellator.a(mx-mapWidth, 5.0D+mapHeight, 0.0D, 0.0D, 0.0D);
				tessellator.a(mx, 5.0D+mapHeight, 0.0D, 0.0D, 1.0D);
				tessellator.a(mx, 5.0D, 0.0D, 1.0D, 1.0D);
				tessellator.a(mx-mapWidth, 5.0D, 0.0D, 1.0D, 0.0D);
				tessellator.a();
				break;
			case 2:
				//west up
				tessellator.b();
				tessellator.a(mx-mapWidth, 5.0D+mapHeight, 0.0D, 1.0D, 0.0D);
				tessellator.a(mx, 5.0D+mapHeight, 0.0D, 0.0D, 0.0D);
				tessellator.a(mx, 5.0D, 0.0D, 0.0D, 1.0D);
				tessellator.a(mx-mapWidth, 5.0D, 0.0D, 1.0D, 1.0D);
				tessellator.a();
				break;
			case 3:
				//north up
				tessellator.b();
				tessellator.a(mx-mapWidth, 5.0D+mapHeight, 0.0D, 1.0D, 1.0D);
				tessellator.a(mx, 5.0D+mapHeight, 0.0D, 1.0D, 0.0D);
				tessellator.a(mx, 5.0D, 0.0D, 0.0D, 0.0D);
				tessellator.a(mx-mapWidth, 5.0D, 0.0D, 0.0D, 1.0D);
				tessellator.a();
				break;
		}

		// The overlay uses the same corners at z 1.0 and is drawn after the map, so it frames the
		// map. It is blended over the map by its own alpha, so its clear middle leaves the map seen.
		if( this.overlayTexture > 0 ){
	        this.game.n.b(this.overlayTexture);
			// Normal alpha blending for the overlay; the same function is set again after drawing
			// so later drawing gets it.
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			tessellator.b();
			tessellator.a(mx-mapWidth, 5.0D+mapHeight, 1.0D, 0.0D, 1.0D);
			tessellator.a(mx, 5.0D+mapHeight, 1.0D, 1.0D, 1.0D);
			tessellator.a(mx, 5.0D, 1.0D, 1.0D, 0.0D);
			tessellator.a(mx-mapWidth, 5.0D, 1.0D, 0.0D, 0.0D);
			tessellator.a();
		}

		// Restores depth test, depth writes and blending so drawing after the map is not affected.
		GL11.glDepthMask(true); // Enable depth writing
		GL11.glDisable(GL11.GL_BLEND); // Disable blending
		GL11.glEnable(GL11.GL_DEPTH_TEST); // Depth testing again
		GL11.glColor4f(1, 1, 1, 1);
		GL11.glBlendFunc( GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA );

        // overlayText is drawn every frame, so constructor error messages stay until a command or
        // coordinate update replaces them; 16777215 equals 0xFFFFFF.
        this.fontRenderer.a(this.overlayText,20, 20, 16777215);
    }

    public void MapOff() {
        this.showmap = false;
    }

    public void MapOn() {
        this.showmap = true;
    }

    public void MapToggle() {
        this.showmap = !this.showmap;
    }

    public void MapCoordToggle()
	{
		this.coords = !this.coords;
	}

	public String getName(){
		return "SimpleMap";
	}

	//Interface to gui
	public void uiCommand(String command){
		// Commands match exactly; unknown text is ignored.
		if( command.equals("ver") ){
			this.overlayText = "SimpleMap v0.9";
			return;
		}
		// The new setting shows only at the next origin change, since overlayText is set only when
		// the map is rebuilt; turning it off leaves the last text on screen.
		if( command.equals("coords") ){
			this.MapCoordToggle();
			return;
		}
		if( command.equals("off") ){
			this.MapOff();
			return;
		}
		if( command.equals("on") ){
			this.MapOn();
			return;
		}
		// These toggles affect only the next rebuild of mapImage, which waits for the origin to
		// change.
		if( command.equals("lightmap") ){
			this.useLightmap = !this.useLightmap;
			return;
		}
		if( command.equals("heightmap") ){
			this.useHeightmap = !this.useHeightmap;
			return;
		}
		if( command.equals("color") ){
			this.useBlockColors = !this.useBlockColors;
			return;
		}
		if( command.equals("east") ){
			this.upDirection = 0;
			return;
		}
		if( command.equals("north") ){
			this.upDirection = 3;
			return;
		}
		if( command.equals("west") ){
			this.upDirection = 2;
			return;
		}
		if( command.equals("south") ){
			this.upDirection = 1;
			return;
		}
		// No upper limit; each step doubles, triples and so on the height term.
		if( command.equals("deep") ){
			this.depthBias += 1;
			return;
		}
		if( command.equals("shallow") ){
			this.depthBias -= 1;
			if (this.depthBias < 1) this.depthBias = 1;
			return;
		}
	}

}
