/*
 * Holds two ints, pointX and pointZ, and writes or reads them in that order through a
 * DataOutputStream or DataInputStream. The read and write methods must keep the same order, X then
 * Z.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// A packet carrying a simple pair of integers
public class IntPair extends gh {

    public int pointX;
    public int pointZ;

    public IntPair() {
    
    }

    public IntPair(int pointX, int pointZ) {
        this.pointX = pointX;
        this.pointZ = pointZ;
    }

    @Override
    public void a(DataInputStream datainputstream)
        throws IOException {
        pointX = datainputstream.readInt();
        pointZ = datainputstream.readInt();
	}
	
    @Override
    public void a(DataOutputStream dataoutputstream)
        throws IOException {
        dataoutputstream.writeInt(pointX);
        dataoutputstream.writeInt(pointZ);
	}
	
    @Override
    public void a(mj packethandler) {
        packethandler.a(this);
	}
	
    /**
     * 8 equals the bytes written by the two writeInt calls, 4 each.
     */
    @Override
    public int a() {
        return 8;
	}
}
