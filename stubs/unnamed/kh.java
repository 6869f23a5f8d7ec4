package unnamed;

/**
 * Stand-in for the host game's scaled resolution under its short name, at scale 1: a() the width,
 * b() the height.
 */
public class kh {
    private final int width;
    private final int height;

    public kh(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int a() {
        return width;
    }

    public int b() {
        return height;
    }
}
