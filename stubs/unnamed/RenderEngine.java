package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * Stand-in for the host game's render engine (n): uploads images as GL textures and binds them.
 */
public class RenderEngine {
    private final Map<String, Integer> textures = new HashMap<>();

    /** Uploads the image as a new texture, binds it and returns its id. */
    public int a(BufferedImage image) {
        int id = GL11.glGenTextures();
        b(id);
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        ByteBuffer buffer = BufferUtils.createByteBuffer(width * height * 4);
        for (int pixel : pixels) {
            buffer.put((byte)(pixel >> 16)).put((byte)(pixel >> 8)).put((byte)pixel).put((byte)(pixel >>> 24));
        }
        buffer.flip();
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
        return id;
    }

    /** Frees the texture. */
    public void a(int id) {
        GL11.glDeleteTextures(id);
    }

    public void b(int id) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
    }

    public void bindTexture(int id) {
        b(id);
    }

    /** The texture of the named class-path image, uploaded the first time it is asked for. */
    public int getTexture(String name) {
        return textures.computeIfAbsent(name, path -> {
            try {
                return a(ImageIO.read(RenderEngine.class.getResource(path)));
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        });
    }
}
