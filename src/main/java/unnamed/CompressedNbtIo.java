/*
 * Wraps reading and writing of `in` values in GZIP streams, either over caller-supplied streams or
 * over byte arrays. Every read path ends in readRootTag, which accepts only an `in` result from
 * fc.b, and every write path ends in writeRootTag. Each public method closes the stream it builds,
 * and that also closes the stream passed in.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * @(#)CompressedNbtIo.java
 * Compressed NbtIo
 *
 */

public class CompressedNbtIo {

    public static in readCompressed(InputStream inputstream)
        throws IOException {
        DataInputStream datainputstream = new DataInputStream(new GZIPInputStream(inputstream));
        // Closing the DataInputStream in finally also closes the GZIPInputStream and the caller's
        // InputStream, even when readRootTag throws, so the caller cannot keep reading from it
        // afterwards.
        try {
            return readRootTag(datainputstream);
        }
        finally {
            datainputstream.close();
        }
    }

    public static void writeCompressed(in tag, OutputStream outputstream)
        throws IOException {
        DataOutputStream dataoutputstream = new DataOutputStream(new GZIPOutputStream(outputstream));
        try {
            writeRootTag(tag, dataoutputstream);
        }
        finally {
            // Closing writes the GZIP trailer, so the output is complete only after this close
            // returns; it also closes the caller's OutputStream.
            dataoutputstream.close();
        }
    }

    public static in readCompressedBytes(byte bytes[])
        throws IOException {
        DataInputStream datainputstream = new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(bytes)));
        try {
            return readRootTag(datainputstream);
        }
        finally {
            datainputstream.close();
        }
    }

    public static byte[] writeCompressedBytes(in tag)
        throws IOException {
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        DataOutputStream dataoutputstream = new DataOutputStream(new GZIPOutputStream(bytearrayoutputstream));
        try {
            writeRootTag(tag, dataoutputstream);
        }
        finally {
            dataoutputstream.close();
        }
        // toByteArray runs after the close in finally, so the byte array includes the GZIP trailer
        // written on close.
        return bytearrayoutputstream.toByteArray();
    }

    public static in readRootTag(DataInput datainput)
        throws IOException {
        fc base = fc.b(datainput);
        // Any other result, including null, fails instanceof and becomes an IOException, so
        // callers always get an `in` or an exception.
        if (base instanceof in) {
            return (in)base;
        } else {
            throw new IOException("Root tag must be a named compound tag");
        }
    }

    public static void writeRootTag(in tag, DataOutput dataoutput)
        throws IOException {
        // No compression happens here; the caller's DataOutput receives whatever fc.a writes.
        fc.a(tag, dataoutput);
    }

}
