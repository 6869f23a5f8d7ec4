/*
 * Starts the program's Main in a separate JVM and checks what it prints: once the child reports a
 * handled position packet, the test writes a private message to its standard input and reads until
 * the chat echo of that line. Reaching the echo shows frames keep running and standard input is
 * read as chat; the fixed lines checked before it pin what the block rendering, door placement,
 * container and compressed NBT steps printed.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.Display;

class StartTest {
    private static String jarOf(Class<?> type) throws Exception {
        // The jar or class folder the class was loaded from, so the child gets both the program
        // and LWJGL on its class path.
        return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    }

    @Test
    void programStartsPrintsTheHostCallsAndRunsFrames() throws Exception {
        String classPath = jarOf(Main.class) + File.pathSeparator + jarOf(Display.class);
        // The native library path is passed on, and error output is merged into the same stream so
        // a failure's message shows it too.
        Process process = new ProcessBuilder("java", "-Dorg.lwjgl.librarypath=" + System.getProperty("org.lwjgl.librarypath"),
            "-cp", classPath, "unnamed.Main").redirectErrorStream(true).start();
        List<String> lines = new ArrayList<>();
        try (BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
             PrintStream input = new PrintStream(process.getOutputStream(), true)) {
            // readLine gives null once the child ends, so a program that exits early stops the
            // loop and the final assertion fails with its whole output.
            for (String line = output.readLine(); line != null; line = output.readLine()) {
                lines.add(line);
                if (line.startsWith("PacketPosition handled")) {
                    // The message goes in only after the position packet line, and println on this
                    // autoflushing stream sends it at once.
                    input.println("(MSG) <abc> hi");
                }
                if (line.equals("[chat] (MSG) <abc> hi")) {
                    break;
                }
            }
        } finally {
            process.destroy();
            // Waiting, up to 10 seconds, lets the destroyed child end before the test goes on.
            process.waitFor(10, TimeUnit.SECONDS);
        }
        String printed = String.join("\n", lines);
        assertTrue(printed.contains("BlockRenderer type 13: 5 quads"), printed);
        assertTrue(printed.contains("BetterGrass at -10,63,-10: colour FFFFFF, tint faces 0, side textures 2, 68, 68, 68, 68, 68"), printed);
        assertTrue(printed.contains("DoorItem.place: true, lower 64:1, upper 64:9, left in stack 0"), printed);
        assertTrue(printed.contains("ContainerScreen closed: open screen null, held null, dropped 1x324"), printed);
        assertTrue(printed.contains("CompressedNbtIo read back: [name=demo, count=3, scale=1.5, spawn[x=12, y=64]]"), printed);
        assertTrue(printed.endsWith("[chat] (MSG) <abc> hi"), "frames run and standard input arrives as chat:\n" + printed);
    }
}
