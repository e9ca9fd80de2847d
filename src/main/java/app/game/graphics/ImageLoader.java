/*
 * Makes empty ARGB images to draw into.
 */
package app.game.graphics;

import java.awt.Image;
import java.awt.image.BufferedImage;

public final class ImageLoader {
    /**
     * Blank images to draw into.
     */
    public static final class ImageFactory {
        /** A transparent ARGB image of the given size. */
        public static Image createImage(int width, int height) {
            // A new TYPE_INT_ARGB image starts with every pixel zero, so it is fully transparent
            // until drawn on.
            return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        }
    }
}
