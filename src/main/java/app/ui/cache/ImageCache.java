/*
 * A process-wide static map, locked on each call, so cached frames outlive any engine; get returns
 * null for an unknown key and put replaces an existing entry.
 */
package app.ui.cache;

import app.menu.PixelImage;
import java.util.HashMap;

/**
 * Decoded frames by key, so a frame loaded twice is decoded once.
 */
public final class ImageCache {
    private static final HashMap<String, PixelImage> IMAGES = new HashMap<>();

    public static synchronized PixelImage get(String key) {
        return IMAGES.get(key);
    }

    public static synchronized void put(String key, PixelImage image) {
        IMAGES.put(key, image);
    }
}
