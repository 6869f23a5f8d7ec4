package unnamed;

/**
 * Stand-in for the host game's animated texture: each tick the host calls update(), then uploads
 * data (128 by 128 RGBA bytes) over the icon's place in the atlas.
 */
public abstract class TextureAnimation {
    public byte[] data = new byte[128 * 128 * 4];
    public int iconIndex;
    public int tickRate = 1;
    public boolean grayscale;

    public TextureAnimation(int iconIndex) {
        this.iconIndex = iconIndex;
    }

    public abstract void update();
}
