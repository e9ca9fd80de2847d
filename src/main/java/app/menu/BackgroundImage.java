/*
 * Paints a fixed 253 by 185 picture once, in the constructor, using a Graphics2D that is disposed
 * when drawing ends.
 */
package app.menu;

import app.game.graphics.ImageLoader;
import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Orange image with two bands of slanted lines and two black squares.
 */
public final class BackgroundImage extends PixelImage {
	// ****************************************************************************
	// Constructor.
	// ****************************************************************************
	public BackgroundImage () {
		super();

		this.width = 253;
		this.height = 185;
		this.pixelCount = width * height;

		this.image = ImageLoader.ImageFactory.createImage (width, height);

		Graphics2D g2d = (Graphics2D) this.image.getGraphics();

		g2d.setColor (Color.orange);
		g2d.fillRect (0, 0, this.width, this.height);

		g2d.setColor (Color.black);

		
		int x1 = 136;
		int x2 = 86;

		// Each pass moves both ends one pixel right, so the 24 lines run from x 136 to 159 at y 28
		// down to x 86 to 109 at y 150.
		for (
				int i = 0;
				i < 24;
				i++
				) {
			g2d.drawLine (
					x1,
					28,
					x2,
					150
					);
			x1++;
			x2++;
		}

		// The second band starts 54 pixels further right, with tops at x 190 to 213 and bottoms at
		// x 140 to 163.
		x1 = 190;
		x2 = 140;

		for (
				int i = 0;
				i < 24;
				i++
				) {
			g2d.drawLine (
					x1,
					28,
					x2,
					150
					);
			x1++;
			x2++;
		}

		g2d.fillRect (
				42,
				42,
				27,
				27
				);

		g2d.fillRect (
				42,
				100,
				27,
				27
				);

		this.image.flush();
		g2d.dispose();
	}
}
