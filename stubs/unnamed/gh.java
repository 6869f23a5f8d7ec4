package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Stand-in for the host game's network packet under its short name: a(DataInputStream) reads,
 * a(DataOutputStream) writes, a(mj) hands it to the handler and a() gives its size.
 */
public abstract class gh {
    public abstract void a(DataInputStream stream) throws IOException;

    public abstract void a(DataOutputStream stream) throws IOException;

    public abstract void a(mj handler);

    public abstract int a();
}
