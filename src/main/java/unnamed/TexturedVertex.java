/*
 * Pairs a position with texture coordinates; offset and the copying constructor make a new vertex
 * that shares the same RotatedPoint object and sets only u and v.
 */
package unnamed;

public class TexturedVertex
{
    public RotatedPoint pos;
    public float u;
    public float v;

    public TexturedVertex(float x, float y, float z, float u, float v)
    {
        this(RotatedPoint.create(x, y, z), u, v);
    }

    /**
     * The arguments x and y become the new vertex's u and v.
     */
    public TexturedVertex offset(float x, float y)
    {
        return new TexturedVertex(this, x, y);
    }

    public TexturedVertex(TexturedVertex vertex, float u, float v)
    {
        this.pos = vertex.pos;
        this.u = u;
        this.v = v;
    }

    public TexturedVertex(RotatedPoint pos, float u, float v)
    {
        this.pos = pos;
        this.u = u;
        this.v = v;
    }
}
