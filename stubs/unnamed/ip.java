package unnamed;

/**
 * Stand-in for the host game's tessellator under its short name: b() starts quads, a(x, y, z, u, v)
 * adds a vertex and a() draws them.
 */
public class ip extends Tessellator {
    public static final ip a = new ip();

    public void b() {
        startDrawingQuads();
    }

    public void a(double x, double y, double z, double u, double v) {
        addVertexWithUV(x, y, z, u, v);
    }

    public void a() {
        draw();
    }
}
