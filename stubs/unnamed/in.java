package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the host game's compound NBT tag under its short name: named tags, written back in
 * the order they were put, then the end tag.
 */
public class in extends fc {
    private final Map<String, fc> tags = new LinkedHashMap<>();

    public in put(fc tag) {
        tags.put(tag.name, tag);
        return this;
    }

    public fc get(String name) {
        return tags.get(name);
    }

    @Override
    public int getType() {
        return 10;
    }

    @Override
    void writePayload(DataOutput output) throws IOException {
        for (fc tag : tags.values()) {
            fc.a(tag, output);
        }
        output.writeByte(0);
    }

    @Override
    void readPayload(DataInput input) throws IOException {
        tags.clear();
        for (fc tag = fc.b(input); tag != null; tag = fc.b(input)) {
            put(tag);
        }
    }

    @Override
    public String toString() {
        return name + tags.values();
    }
}
