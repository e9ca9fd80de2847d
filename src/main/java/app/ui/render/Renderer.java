/*
 * Main.render stores the frame's graphics here before drawing the blocks; reset restores SrcOver
 * blending and does nothing when no graphics is set.
 */
package app.ui.render;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;

/**
 * The graphics that the blocks are drawn on, shared by every block.
 */
public final class Renderer {
    public static Graphics2D graphics;

    /** Back to plain drawing over what is there. */
    public static void reset() {
        if (graphics != null) {
            graphics.setComposite(AlphaComposite.SrcOver);
        }
    }
}
