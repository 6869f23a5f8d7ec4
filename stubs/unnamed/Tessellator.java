package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * Stand-in for the host game's tessellator: records the vertices of a batch of quads, with the
 * colour, normal and translation set at the time, and draws them with GL on draw().
 */
public class Tessellator {
    public static final Tessellator instance = new Tessellator();

    /** The vertices of the current (or last drawn) batch, four a quad. */
    public final List<Vertex> vertices = new ArrayList<>();
    private float red = 1.0F, green = 1.0F, blue = 1.0F, alpha = 1.0F;
    private float normalX, normalY = 1.0F, normalZ;
    private double translateX, translateY, translateZ;

    public void startDrawingQuads() {
        vertices.clear();
    }

    /** Draws the batch and returns how many quads it held. */
    public int draw() {
        GL11.glBegin(GL11.GL_QUADS);
        for (Vertex vertex : vertices) {
            GL11.glColor4f(vertex.red, vertex.green, vertex.blue, vertex.alpha);
            GL11.glNormal3f(vertex.normalX, vertex.normalY, vertex.normalZ);
            GL11.glTexCoord2d(vertex.u, vertex.v);
            GL11.glVertex3d(vertex.x, vertex.y, vertex.z);
        }
        GL11.glEnd();
        return vertices.size() / 4;
    }

    public void setColor(float red, float green, float blue) {
        setColorWithAlpha(red, green, blue, 1.0F);
    }

    public void setColorWithAlpha(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public void setNormal(float x, float y, float z) {
        normalX = x;
        normalY = y;
        normalZ = z;
    }

    public void addTranslation(float x, float y, float z) {
        translateX += x;
        translateY += y;
        translateZ += z;
    }

    public void addVertexWithUV(double x, double y, double z, double u, double v) {
        vertices.add(new Vertex(this, x + translateX, y + translateY, z + translateZ, u, v));
    }

    public static class Vertex {
        public final double x, y, z, u, v;
        public final float red, green, blue, alpha, normalX, normalY, normalZ;

        Vertex(Tessellator state, double x, double y, double z, double u, double v) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.u = u;
            this.v = v;
            red = state.red;
            green = state.green;
            blue = state.blue;
            alpha = state.alpha;
            normalX = state.normalX;
            normalY = state.normalY;
            normalZ = state.normalZ;
        }
    }
}
