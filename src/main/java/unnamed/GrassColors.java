/*
 * Looks up a grass tint in a 256 by 256 colour image that is read into colors once, when the class
 * initialises.
 */
package unnamed;

import javax.imageio.ImageIO;

public class GrassColors
{
    private static final int[] colors = new int[65536];

    /**
     * Humidity is first scaled by temperature, and both become 1 minus themselves to give the row
     * (high byte) and column; 0.5 and 0.5 read row 191, column 127.
     */
    public static int getColor(double temperature, double humidity)
    {
        humidity = 1.0D - humidity * temperature;
        temperature = 1.0D - temperature;
        return colors[(int)(humidity * 255.0D) << 8 | (int)(temperature * 255.0D)];
    }

    static
    {
        try
        {
            // A failed load only prints the error and leaves every colour 0.
            ImageIO.read(Main.class.getResource("/misc/grasscolor.png")).getRGB(0, 0, 256, 256, colors, 0, 256);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
