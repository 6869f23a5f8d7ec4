/*
 * Animates a portal texture whose 32 frames are all computed in the constructor from two swirls
 * turning in opposite directions plus seeded noise. update only copies the next frame into the
 * inherited data array, converting it to grayscale if that mode is on, and loops after 32 updates.
 */
package unnamed;

import java.util.Random;

public class PortalTexture extends TextureAnimation
{
    private int frame = 0;
    /**
     * Each frame holds 128 * 128 pixels of four bytes, in red, green, blue, alpha order.
     */
    private byte[][] frames = new byte[32][65536];

    public PortalTexture()
    {
        super(Block.portal.textureIndex);
        // The fixed seed makes the noise, and so every frame, the same on each run.
        Random random = new Random(100L);

        for (int frameIndex = 0; frameIndex < 32; ++frameIndex)
        {
            for (int x = 0; x < 128; ++x)
            {
                for (int y = 0; y < 128; ++y)
                {
                    float value = 0.0F;

                    for (int layer = 0; layer < 2; ++layer)
                    {
                        // The second layer is centred 64 pixels in; coordinates are scaled to
                        // -1..1 and wrapped so each swirl tiles across the edges.
                        float offX = layer * 64;
                        float offY = layer * 64;
                        float nx = (x - offX) / 128.0F * 2.0F;
                        float ny = (y - offY) / 128.0F * 2.0F;

                        if (nx < -1.0F)
                        {
                            nx += 2.0F;
                        }

                        if (nx >= 1.0F)
                        {
                            nx -= 2.0F;
                        }

                        if (ny < -1.0F)
                        {
                            ny += 2.0F;
                        }

                        if (ny >= 1.0F)
                        {
                            ny -= 2.0F;
                        }

                        float distSq = nx * nx + ny * ny;
                        // Brightness follows the angle around each centre, shifted by the frame's
                        // phase and twisted by distance. layer * 2 - 1 is -1 or +1, so the two
                        // layers turn opposite ways, and dividing by distSq + 1 fades each swirl
                        // outward, so each layer adds at most 0.5.
                        value += (MathHelper.sin((float)Math.atan2(ny, nx) + (frameIndex / 32.0F * (float)Math.PI * 2.0F - distSq * 10.0F + layer * 2) * (layer * 2 - 1)) + 1.0F) / 2.0F / (distSq + 1.0F) * 0.5F;
                    }

                    float noisy = value + random.nextFloat() * 0.1F;
                    // Blue and alpha grow linearly from 155, red with the square and green with
                    // the fourth power, so a value of 0.5 gives red 105, green 15 and blue 205.
                    int blue = (int)(noisy * 100.0F + 155.0F);
                    int red = (int)(noisy * noisy * 200.0F + 55.0F);
                    int green = (int)(noisy * noisy * noisy * noisy * 255.0F);
                    int alpha = (int)(noisy * 100.0F + 155.0F);
                    // Pixels are stored row by row in y even though the loops run over x first.
                    int pixel = y * 128 + x;
                    this.frames[frameIndex][pixel * 4 + 0] = (byte)red;
                    this.frames[frameIndex][pixel * 4 + 1] = (byte)green;
                    this.frames[frameIndex][pixel * 4 + 2] = (byte)blue;
                    this.frames[frameIndex][pixel * 4 + 3] = (byte)alpha;
                }
            }
        }
    }

    @Override
    public void update()
    {
        ++this.frame;
        // & 31 cycles through the 32 frames, and the first update shows frame 1.
        byte[] source = this.frames[this.frame & 31];

        for (int pixel = 0; pixel < 16384; ++pixel)
        {
            // & 255 turns the signed bytes back into 0..255.
            int r = source[pixel * 4 + 0] & 255;
            int g = source[pixel * 4 + 1] & 255;
            int b = source[pixel * 4 + 2] & 255;
            int alpha = source[pixel * 4 + 3] & 255;

            if (this.grayscale)
            {
                int mixedR = (r * 30 + g * 59 + b * 11) / 100;
                int mixedG = (r * 30 + g * 70) / 100;
                int mixedB = (r * 30 + b * 70) / 100;
                r = mixedR;
                g = mixedG;
                b = mixedB;
            }

            this.data[pixel * 4 + 0] = (byte)r;
            this.data[pixel * 4 + 1] = (byte)g;
            this.data[pixel * 4 + 2] = (byte)b;
            this.data[pixel * 4 + 3] = (byte)alpha;
        }
    }
}
