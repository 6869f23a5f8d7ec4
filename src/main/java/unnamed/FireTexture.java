/*
 * Animates a fire texture from a 128 by 128 heat field. Each update blurs the previous field
 * around every cell with a sine-wobbled offset and adds a share of the cooling buffer. cooling is
 * fed by spark, which decays each update and is reset at random. The two heat buffers are then
 * swapped, and the new field is mapped to colours in the inherited data array, with the read
 * position moving one row every three updates.
 */
package unnamed;

public class FireTexture extends TextureAnimation
{
    /**
     * Each buffer holds 128 * 128 cells, indexed with wrap-around through & 127.
     */
    protected float[] prevHeat = new float[16384];
    protected float[] nextHeat = new float[16384];
    protected float[] cooling = new float[16384];
    protected float[] spark = new float[16384];
    int tick = 0;

    public FireTexture()
    {
        // Uses the texture index just after the fire block's own.
        super(Block.fire.textureIndex + 1);
        this.tickRate = 2;
    }

    @Override
    public void update()
    {
        ++this.tick;

        for (int y = 0; y < 128; ++y)
        {
            for (int x = 0; x < 128; ++x)
            {
                float value = 0.0F;
                // The offsets swing over a 16-cell period, and truncation leaves only -1, 0 or 1,
                // with 0 wherever the sine's magnitude is under 1 / 1.2.
                int offsetX = (int)(MathHelper.sin(x * (float)Math.PI * 2.0F / 16.0F) * 1.2F);
                int offsetY = (int)(MathHelper.sin(y * (float)Math.PI * 2.0F / 16.0F) * 1.2F);

                for (int sy = y - 1; sy <= y + 1; ++sy)
                {
                    for (int sx = x - 1; sx <= x + 1; ++sx)
                    {
                        // Nine neighbours are summed with wrap-around; the division by 10 below
                        // makes the blur slightly lossy.
                        value += this.prevHeat[(sy + offsetX & 127) + (sx + offsetY & 127) * 128];
                    }
                }

                this.nextHeat[y + x * 128] = value / 10.0F + (this.cooling[(y + 0 & 127) + (x + 0 & 127) * 128] + this.cooling[(y + 1 & 127) + (x + 0 & 127) * 128] + this.cooling[(y + 1 & 127) + (x + 1 & 127) * 128] + this.cooling[(y + 0 & 127) + (x + 1 & 127) * 128]) / 4.0F * 0.8F;
                // Each cell's cooling grows by 1% of its spark and is kept at zero or above. spark
                // falls by 0.06 per update, so a reset value of 1.5 reaches about zero after 25
                // updates.
                this.cooling[y + x * 128] += this.spark[y + x * 128] * 0.01F;

                if (this.cooling[y + x * 128] < 0.0F)
                {
                    this.cooling[y + x * 128] = 0.0F;
                }

                this.spark[y + x * 128] -= 0.06F;

                // Roughly one cell in 200 gets a fresh spark of 1.5 on each update.
                if (Math.random() < 0.005D)
                {
                    this.spark[y + x * 128] = 1.5F;
                }
            }
        }

        // After the swap, the field just computed is in prevHeat, which both the colouring below
        // and the next update read.
        float[] swap = this.nextHeat;
        this.nextHeat = this.prevHeat;
        this.prevHeat = swap;

        for (int pixel = 0; pixel < 16384; ++pixel)
        {
            // Heat is doubled and clamped to 0..1. Red then stays at 155 or above, green follows
            // the square and blue the fourth power, so a value of 0.5 gives (205, 63, 8).
            float value = this.prevHeat[pixel - this.tick / 3 * 128 & 16383] * 2.0F;

            if (value > 1.0F)
            {
                value = 1.0F;
            }

            if (value < 0.0F)
            {
                value = 0.0F;
            }

            int r = (int)(value * 100.0F + 155.0F);
            int g = (int)(value * value * 255.0F);
            int b = (int)(value * value * value * value * 128.0F);

            // Grayscale mode remixes the channels from weighted sums before they are stored.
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
            // The byte -1 stores 255, which is full alpha.
            this.data[pixel * 4 + 3] = -1;
        }
    }
}
