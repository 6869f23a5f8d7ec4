/*
 * Packet whose wire form is one byte carrying flag; handle passes the packet to the handler's
 * accept.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PacketPosition extends Packet
{
    public double x;
    public double y;
    public double z;
    public double motion;
    public float yaw;
    public float pitch;
    public boolean flag;
    public boolean onGround;
    public boolean isMoving;

    public PacketPosition()
    {
    }

    public PacketPosition(boolean flag)
    {
        this.flag = flag;
    }

    @Override
    public void handle(PacketHandler handler)
    {
        handler.accept(this);
    }

    @Override
    public void readData(DataInputStream stream) throws IOException
    {
        // Any non-zero byte reads as true, and writeData sends 1 or 0, matching the one-byte size
        // that getPacketSize reports.
        this.flag = stream.read() != 0;
    }

    @Override
    public void writeData(DataOutputStream stream) throws IOException
    {
        stream.write(this.flag ? 1 : 0);
    }

    @Override
    public int getPacketSize()
    {
        return 1;
    }
}
