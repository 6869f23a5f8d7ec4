/*
 * Subclass of dp that checks for Enter: if the trimmed text in `a` starts with "/ui ", the rest
 * goes to SMGUI.uiParseCmd and `a` is cleared before super.a runs.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

/**
 * @(#)SMChat.java
 * SimpleMap chat GUI
 *
 */
public class SMChat extends dp{

    // Exposes the chat input text
    public void setMessage(String msg){
        this.a = msg;
    }

    @Override
    protected void a(char typedChar, int keyCode) {
    	if( keyCode == Keyboard.KEY_RETURN ){
	    	String cmd = this.a.trim();
	    	if( cmd.startsWith("/ui ") ){
	    		// The cast throws ClassCastException if b.u is not an SMGUI.
	    		SMGUI gui = (SMGUI)this.b.u;
	    		gui.uiParseCmd( cmd.substring(4) );
	    		this.a = "";
	    	}
	    }
    	super.a(typedChar, keyCode);
    }

    public String getName(){
        return "SMChat";
    }

    public void uiCommand(String cmdLine){
    }

}
