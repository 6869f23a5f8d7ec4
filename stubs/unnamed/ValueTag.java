/*
 * Holds one boxed value whose tag type follows from its Java class. The payload is read and
 * written with DataInput and DataOutput, so numbers are big-endian and strings use writeUTF, as in
 * the NBT format.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Stand-in for the host game's NBT tags that hold one value: type 1 byte, 2 short, 3 int, 4 long,
 * 5 float, 6 double, 8 string.
 */
public class ValueTag extends fc {
    private static final Class<?>[] TYPES = {null, Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class, null, String.class};

    private final int type;
    public Object value;

    ValueTag(int type) throws IOException {
        if (type < 1 || type >= TYPES.length || TYPES[type] == null) {
            throw new IOException("Unknown tag type " + type);
        }
        this.type = type;
    }

    public ValueTag(String name, Object value) {
        this.name = name;
        this.value = value;
        int found = 0;
        for (int index = 1; index < TYPES.length; ++index) {
            if (TYPES[index] != null && TYPES[index].isInstance(value)) {
                found = index;
            }
        }
        if (found == 0) {
            throw new IllegalArgumentException("No tag holds " + value);
        }
        this.type = found;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    void writePayload(DataOutput output) throws IOException {
        switch (type) {
            case 1: output.writeByte((Byte)value); break;
            case 2: output.writeShort((Short)value); break;
            case 3: output.writeInt((Integer)value); break;
            case 4: output.writeLong((Long)value); break;
            case 5: output.writeFloat((Float)value); break;
            case 6: output.writeDouble((Double)value); break;
            default: output.writeUTF((String)value);
        }
    }

    @Override
    void readPayload(DataInput input) throws IOException {
        switch (type) {
            case 1: value = input.readByte(); break;
            case 2: value = input.readShort(); break;
            case 3: value = input.readInt(); break;
            case 4: value = input.readLong(); break;
            case 5: value = input.readFloat(); break;
            case 6: value = input.readDouble(); break;
            default: value = input.readUTF();
        }
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
