package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Stand-in for the host game's network packet: the host writes its fields, reads them into a new
 * packet on the other side, asks its size and hands it to a handler.
 */
public abstract class Packet {
    public abstract void handle(PacketHandler handler);

    public abstract void readData(DataInputStream stream) throws IOException;

    public abstract void writeData(DataOutputStream stream) throws IOException;

    public abstract int getPacketSize();
}
