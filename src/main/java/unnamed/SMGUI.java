package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

public class SMGUI extends ng {
    /** The minimap plugin */
    private SimpleMap simpleMap;
    /** The game instance */
    private Minecraft game;
    /** Name of last sender */
    public String lastSender;
    /** Default keys to toggle map */
    public int keyToggleMap = Keyboard.KEY_M;
    /** Default key for reply */
    public int keyReply = Keyboard.KEY_TAB;
	private String modPath;
	/** Load custom properties */
	public Properties options;
	/** SM controls enabled */
	private boolean useMap = false;
	private boolean useChat = false;
	/** Whether the map toggle key was down in the last frame */
	private boolean mapKeyWasDown = false;
    /**
     * Constructor.
     */
    public SMGUI(Minecraft localgame) {
        super(localgame);
        //Gather important data
        game = localgame;

		// Parse mod settings
		try {
			modPath = game.b().getCanonicalPath();
		} catch (IOException ex) { System.out.println(ex.getMessage()); }
		modPath += "/mods/SMGUI/";
		options = new Properties();
		try (FileInputStream in = new FileInputStream(this.modPath +"SMGUI.properties")) {
			options.load(in);
			// A missing key makes getProperty return null and equals throw. The catch only logs
			// it, so any flag not yet set stays false and that control is off.
			if (options.getProperty("pluginChat").equals("true")) {
				useChat = true;
			}
			if (options.getProperty("pluginMap").equals("true")) {
				useMap = true;
			}
		}
		catch (Exception ex) { System.out.println(ex.getMessage()); }

        //Then we initialize the mini map
        simpleMap = new SimpleMap(game);
    }

    /**
     * Opens the chat screen prefilled with a reply to the last private message sender.
     */

    public void openReply(){
        // The cast below expects game.p to be an SMChat once game.a returns.
        this.game.a(new SMChat());
        ((SMChat)game.p).setMessage("/msg "+lastSender+" ");
    }

    @Override
    public void a(float f, boolean flag, int i, int j) {
        kh scaledResolution = new kh(game.c, game.d);
        int scaledWidth = scaledResolution.a();
        int scaledHeight = scaledResolution.b();

        // Hotkeys are read only while game.p is null, so keys typed into an open screen do not
        // trigger them. The map toggles once per press, not on every frame the key is held.
        if (useChat && Keyboard.isKeyDown(keyReply) && game.p == null) {
            openReply();
        }
        boolean mapKeyDown = Keyboard.isKeyDown(keyToggleMap);
        if (useMap && mapKeyDown && !mapKeyWasDown && game.p == null) {
            simpleMap.MapToggle();
        }
        mapKeyWasDown = mapKeyDown;

        super.a(f,flag,i,j);

        // The map is drawn after super.a so that it lands on top of whatever that call rendered
        // this frame.
        if (useMap && simpleMap.showmap) {
            simpleMap.render(scaledWidth,scaledHeight);
        }
    }

    /**
     * Records the sender of incoming private messages.
     */
    @Override
    public void a(String s) {
        if(s.startsWith("(MSG)")){
            // The sender is the text between the first '<' and the first '>'. For example, "(MSG)
            // <abc> hi" gives "abc". Empty names, names equal to game.g.l and lines without a '<'
            // before the '>' are not recorded.
            int open = s.indexOf('<');
            int close = s.indexOf('>');
            String sender = (open >= 0 && close > open) ? s.substring(open+1 ,close) : "";
            if( sender.length() > 0 && !sender.equals(game.g.l) )
                lastSender = sender;
        }

        super.a(s);
    }

    // Dispatches a /ui command to the named plugin
    public void uiParseCmd(String cmd){
    	// Splits at the first space, so "map coords" sends "coords" to SimpleMap. Input without a
    	// space, or for any other plugin name, is ignored.
    	int i = cmd.indexOf(' ');
    	if( i < 0 ) return;
    	String pluginname = cmd.substring(0,i);
    	if( pluginname.equals("map") )
    		simpleMap.uiCommand( cmd.substring(i+1) );
    }
}
