/*
 * A MenuBlock built from fixed values that refreshes its bounds, gets a BackgroundImage, becomes
 * visible and then runs init.
 */
package app.menu;

public final class TitleScreen extends MenuBlock
{

    public TitleScreen(Engine engine, BlockState blockState)
    {
        super(833, 447, 253, 185, 46805, 1, 1, engine, blockState);
        bounds = updateBounds();
        setBackground(new BackgroundImage());
        visible = true;
        init();
    }
}
