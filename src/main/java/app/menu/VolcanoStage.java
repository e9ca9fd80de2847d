/*
 * Menu block whose start step resets the engine, calls engine.load(0), shows block 3 and
 * refreshes. It then moves the menu to page 3 with argument 0 and marks the menu ready. All other
 * hooks do nothing or defer to MenuBlock.
 */
package app.menu;

/**
 * VolcanoStage menu action
 */
public final class VolcanoStage extends MenuBlock {

    /**
     * Uses a fixed layout; the given bounds are ignored.
     */
    public VolcanoStage(int x, int y, int width, int height, int size, int layer, int frameCount, Engine engine) {
        super(316, 294, 495, 4, 1980, 1, 2, engine, null);
    }

    public final void prepare() {
    }

    public final void onEnter() {
    }

    public final void onExit() {
    }

    public final void onPause() {
    }

    public final void onResume() {
        super.onResume();
    }

    public final void onSuspend() {
        super.onSuspend();
    }

    public final void onStart() {
        super.onStart();

        this.game.menuState.setPage(0);
        this.game.engine.reset();

        try {
            // A failure in load(0) is swallowed; block 3 is still shown and the menu still becomes
            // ready.
            this.game.engine.load(0);
        } catch (Exception e) {
        }

        this.game.engine.getBlock(3).show();

        this.game.refresh();
        this.game.menuState.setPage(3, 0);
        this.game.menuState.ready = true;
    }

    public final void onFinish() {
        super.onFinish();
    }
}
