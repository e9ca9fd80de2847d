package app.menu;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Reads whole buffers from a stream.
 */
public final class StreamReader extends DataInputStream {
    public StreamReader(InputStream in) {
        super(in);
    }
}
