/*
 * A menu button built on MenuBlock. onShow calls pageState.open(0) and rewinds entry 19; then,
 * when mode is 2, it deselects entry 38 if active and calls its onDragStart, otherwise it does the
 * same with entry 3. onClick runs the MenuBlock click, calls pageState.open(0) and pages.reset(),
 * removes entry 0, calls onDragStart on entry 3, relays out, then calls pageState.open(15, 0) and
 * sets ready.
 */
package app.menu;

public final class StartButton extends MenuBlock
{

    public StartButton(int x, int y, int width, int height, int size, int layer, int frameCount, Engine engine)
    {
        super(401, 583, 259, 4, 1036, 1, 2, engine, null);
    }

    public final void onShow()
    {
        engine.pageState.open(0);
        if(engine.pageState.mode == 2)
        {
            engine.pages.get(19).rewind();
            if(engine.pages.get(38).active)
                engine.pages.get(38).deselect();
            engine.pages.get(38).onDragStart();
        } else
        if(engine.pageState.mode != 2)
        {
            engine.pages.get(19).rewind();
            if(engine.pages.get(3).active)
                engine.pages.get(3).deselect();
            engine.pages.get(3).onDragStart();
        }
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
            // Any exception from removeAt is ignored, so the remaining steps still run.
            engine.pages.removeAt(0);
        }
        catch (Exception exception) { }
        engine.pages.get(3).onDragStart();
        engine.relayout();
        engine.pageState.open(15, 0);
        engine.pageState.ready = true;
    }

    public final void deselect()
    {
        super.deselect();
    }
}
