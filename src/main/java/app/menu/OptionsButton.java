/*
 * A menu button built on MenuBlock. Its click runs the MenuBlock click, calls pageState.open(0)
 * and pages.reset(), removes entry 0 while ignoring any exception, calls onDragStart on entry 3,
 * relays out, then calls pageState.open(8, 0) and sets ready. Other callbacks are empty or only
 * call MenuBlock.
 */
package app.menu;

public final class OptionsButton extends MenuBlock
{

    public OptionsButton(int x, int y, int width, int height, int size, int layer, int frameCount, Engine engine)
    {
        super(810, 367, 645, 4, 2580, 1, 2, engine, null);
    }

    public final void onShow()
    {
    }

    public final void onHide()
    {
    }

    public final void onFocusGained()
    {
    }

    public final void onFocusLost()
    {
    }

    public final void onDragStart()
    {
        super.onDragStart();
    }

    public final void unfocus()
    {
        super.unfocus();
    }

    public final void onClick()
    {
        super.onClick();
        engine.pageState.open(0);
        engine.pages.reset();
        try
        {
            engine.pages.removeAt(0);
        }
        catch (Exception exception) { }
        engine.pages.get(3).onDragStart();
        engine.relayout();
        engine.pageState.open(8, 0);
        engine.pageState.ready = true;
    }

    public final void deselect()
    {
        super.deselect();
    }
}
