package unnamed;

/**
 * Stand-in for the host game's entity renderer base: the render manager it is given and binding a
 * class-path texture.
 */
public abstract class Render {
    public RenderManager renderManager;

    public void bindTexture(String name) {
        RenderEngine engine = renderManager.renderEngine;
        engine.bindTexture(engine.getTexture(name));
    }

    public abstract void render(EntityItem entityItem, double x, double y, double z, float yaw, float partialTicks);
}
