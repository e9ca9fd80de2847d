/*
 * Names a frame and where its bytes start in a possibly shared array, such as Owner's buffer.
 */
package app.menu;

/**
 * Where a frame's raw pixels lie: from offset in data. key names the frame in the ImageCache.
 */
public final class FrameSource {
    public final String key;
    public final byte[] data;
    public final int offset;

    public FrameSource(String key, byte[] data, int offset) {
        this.key = key;
        this.data = data;
        this.offset = offset;
    }
}
