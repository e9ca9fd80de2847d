/*
 * Holds the program's window in a static field for repainting, and turns an ImageProducer into an
 * Image through the default AWT toolkit.
 */
package app.display;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;

/**
 * The window the menus are shown in, and images made from producers.
 */
public final class ImageLoader {
    /** The program's window; null while none is open (tests). */
    public static Component component;

    public static Image createImage(ImageProducer producer) {
        return Toolkit.getDefaultToolkit().createImage(producer);
    }
}
