package unnamed;

/**
 * Stand-in for the host game's render manager: the render engine and the camera's pitch
 * (playerViewX) and yaw (playerViewY).
 */
public class RenderManager {
    public RenderEngine renderEngine;
    public float playerViewX;
    public float playerViewY;

    public RenderManager(RenderEngine renderEngine) {
        this.renderEngine = renderEngine;
    }
}
