/*
 * A three-frame button of 333 × 65 (size 21645 = 333 × 65) whose activation, after MenuBlock's
 * hooks, calls update on page 37 of the engine's pages.
 */
package app.menu;

public final class ChaptersButton extends MenuBlock
{

    public ChaptersButton(int x, int y, int width, int height, int size, int layer, int frameCount, Engine engine)
    {
        super(1086, 836, 333, 65, 21645, 1, 3, engine, null);
    }

    /**
     * Opens the chapter page on the chapter tracker's button, as the pop-up's CHAPTERS (page 37)
     * does.
     */
    public final void onClick()
    {
        super.onClick();
        engine.pages.get(37).update();
    }
}
