package unnamed;

import net.minecraft.client.Minecraft;

/**
 * Stand-in for the host game's in-game GUI under its short name: a(float, boolean, int, int) draws
 * the frame's HUD (nothing of its own here) and a(String) shows an incoming chat line.
 */
public class ng {
    public ng(Minecraft game) {
    }

    public void a(float partialTicks, boolean screenOpen, int mouseX, int mouseY) {
    }

    public void a(String line) {
        System.out.println("[chat] " + line);
    }
}
