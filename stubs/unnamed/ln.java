package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the host game's font renderer under its short name: a(text, x, y, colour) shows
 * the text, here by printing each text once to standard output (no font is drawn).
 */
public class ln {
    private final Set<String> shown = new HashSet<>();

    public void a(String text, int x, int y, int colour) {
        if (text.length() > 0 && shown.add(text)) {
            System.out.println("[text] " + text);
        }
    }
}
