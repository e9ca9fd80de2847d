/*
 * Contract for items that draw, react to each tick and clear, plus a fully transparent color.
 */
package app.menu;

import java.awt.Color;

public interface Drawable {
	Color TRANSPARENT = new Color(0, 0, 0, 0);

	void draw();

	void onTick();
	void clear();
}
