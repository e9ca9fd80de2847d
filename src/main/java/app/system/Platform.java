/*
 * One shared instance exposing ColorModel.getRGBdefault, the non-premultiplied ARGB model with 8
 * bits per channel.
 */
package app.system;

import java.awt.image.ColorModel;

/**
 * Facts of the machine the menus run on.
 */
public final class Platform {
    private static final Platform INSTANCE = new Platform();

    /** 0xAARRGGBB pixels, as PixelImage assembles them. */
    public final ColorModel colorModel = ColorModel.getRGBdefault();

    public static Platform getInstance() {
        return INSTANCE;
    }
}
