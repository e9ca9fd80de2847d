/*
 * A three-frame button of 330 × 63 (size 20790 = 330 × 63) whose activation, after MenuBlock's
 * hooks, calls onStart on page 5 of the engine's pages.
 */
package app.menu;

public final class PlayButton extends MenuBlock
{

    public PlayButton(int x, int y, int width, int height, int size, int layer, int frameCount, Engine engine)
    {
        super(734, 837, 330, 63, 20790, 1, 3, engine, null);
    }

    /**
     * Plays title 2 from its first chapter with the pop-up page current, as the first chapter
     * button (page 5) does.
     */
    public final void onClick()
    {
        super.onClick();
        engine.pages.get(5).onStart();
    }
}
