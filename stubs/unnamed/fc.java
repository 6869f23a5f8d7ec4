package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Stand-in for the host game's named NBT tag under its short name. A named tag is written as its
 * type byte, its name and its payload; type 0 is the end tag, which has neither.
 */
public abstract class fc {
    public String name = "";

    public abstract int getType();

    abstract void writePayload(DataOutput output) throws IOException;

    abstract void readPayload(DataInput input) throws IOException;

    /** Reads one named tag; null for the end tag. */
    public static fc b(DataInput input) throws IOException {
        int type = input.readByte();
        if (type == 0) {
            return null;
        }
        fc tag = type == 10 ? new in() : new ValueTag(type);
        tag.name = input.readUTF();
        tag.readPayload(input);
        return tag;
    }

    /** Writes one named tag. */
    public static void a(fc tag, DataOutput output) throws IOException {
        output.writeByte(tag.getType());
        output.writeUTF(tag.name);
        tag.writePayload(output);
    }
}
