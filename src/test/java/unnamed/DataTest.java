/*
 * Checks that CompressedNbtIo round trips a nested compound through streams and byte arrays and
 * closes the caller's streams, that a root of another tag type is refused, and the byte layout and
 * handler dispatch of IntPair and PacketPosition. compound builds a fresh tree on each call, so
 * trees are compared by their toString text. Closing and the anonymous input stream only record
 * that close was called, leaving their bytes readable afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;

class DataTest {
    /** A byte stream that remembers being closed. */
    static class Closing extends ByteArrayOutputStream {
        /**
         * Set by close; the bytes stay readable after closing.
         */
        boolean closed;

        @Override
        public void close() {
            // Does not call super, so toByteArray still works after the writer closes it.
            closed = true;
        }
    }

    /**
     * A new tree on each call: a named root holding a string, an int, a double, a named inner
     * compound with a long and a short, a byte and a float.
     */
    private static in compound() {
        in inner = new in();
        inner.name = "spawn";
        inner.put(new ValueTag("x", 12L)).put(new ValueTag("y", (short)64));
        in root = new in().put(new ValueTag("name", "demo")).put(new ValueTag("count", 3)).put(new ValueTag("scale", 1.5D));
        root.name = "root";
        return root.put(inner).put(new ValueTag("flag", (byte)1)).put(new ValueTag("speed", 0.25F));
    }

    /**
     * Writes to compressed bytes, reads them back and compares the text, then digs out the long
     * under spawn.x.
     */
    @Test
    void compressedNbtRoundTripsACompoundOnStreamsAndByteArrays() throws IOException {
        in back = CompressedNbtIo.readCompressedBytes(CompressedNbtIo.writeCompressedBytes(compound()));
        assertEquals(compound().toString(), back.toString());
        assertEquals(12L, ((ValueTag)((in)back.get("spawn")).get("x")).value);

        Closing out = new Closing();
        CompressedNbtIo.writeCompressed(compound(), out);
        assertTrue(out.closed, "the caller's stream is closed after writing");
        boolean[] inClosed = {false};
        // Overrides close only to record the call, so the reading side can be checked the same way
        // as the writing side.
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray()) {
            @Override
            public void close() {
                inClosed[0] = true;
            }
        };
        assertEquals(compound().toString(), CompressedNbtIo.readCompressed(in).toString());
        assertTrue(inClosed[0], "and after reading");
    }

    @Test
    void aRootOfAnotherTypeIsRefused() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Try-with-resources closes the gzip stream, so its trailer is written before the bytes
        // are read.
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(bytes))) {
            // A lone ValueTag written through fc.a, so the root is not a named compound.
            fc.a(new ValueTag("alone", 5), out);
        }
        IOException refused = assertThrows(IOException.class, () -> CompressedNbtIo.readCompressedBytes(bytes.toByteArray()));
        assertEquals("Root tag must be a named compound tag", refused.getMessage());
        // Reading from a stream refuses it the same way as reading from bytes.
        assertThrows(IOException.class, () -> CompressedNbtIo.readCompressed(new ByteArrayInputStream(bytes.toByteArray())));
    }

    @Test
    void intPairRoundTripsTwoIntsToItsHandler() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new IntPair(0x01020304, -2).a(new DataOutputStream(bytes));
        // Big-endian: 0x01020304 gives bytes 1, 2, 3, 4, and -2 gives FF FF FF FE, which as signed
        // bytes is -1, -1, -1, -2.
        assertArrayEquals(new byte[] {1, 2, 3, 4, -1, -1, -1, -2}, bytes.toByteArray());
        IntPair pair = new IntPair();
        pair.a(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals(0x01020304, pair.pointX);
        assertEquals(-2, pair.pointZ);
        // The reported size matches the eight bytes written.
        assertEquals(bytes.size(), pair.a());
        List<IntPair> handled = new ArrayList<>();
        pair.a(new mj() {
            @Override
            public void a(IntPair packet) {
                handled.add(packet);
            }
        });
        assertEquals(1, handled.size());
        // The handler receives the packet object itself, not a copy.
        assertSame(pair, handled.get(0));
    }

    @Test
    void positionPacketRoundTripsItsFlagToItsHandler() throws IOException {
        // Both flag values are tried, so a packet that always reads one of them cannot pass.
        for (boolean flag : new boolean[] {true, false}) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new PacketPosition(flag).writeData(new DataOutputStream(bytes));
            // A single byte, whichever the flag is.
            assertEquals(1, bytes.size());
            // Built with the opposite flag, so readData has to overwrite it.
            PacketPosition packet = new PacketPosition(!flag);
            packet.readData(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
            assertEquals(flag, packet.flag);
            assertEquals(bytes.size(), packet.getPacketSize());
        }
        PacketPosition packet = new PacketPosition();
        List<PacketPosition> handled = new ArrayList<>();
        packet.handle(new PacketHandler() {
            @Override
            public void accept(PacketPosition received) {
                handled.add(received);
            }
        });
        assertSame(packet, handled.get(0));
        // The no-argument constructor leaves the flag false.
        assertFalse(packet.flag);
    }
}
