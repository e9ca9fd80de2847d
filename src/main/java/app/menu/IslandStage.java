/*
 * Menu block whose start step resets the engine, calls engine.replace(35, 37), shows block 37 and
 * refreshes. It then moves the menu to page 2 with argument 3 and marks the menu ready. All other
 * hooks do nothing or defer to MenuBlock.
 */
package app.menu;

/**
 * IslandStage menu action
 */
public final class IslandStage extends MenuBlock {

    /**
     * Uses a fixed layout; the given bounds are ignored.
     */
    public IslandStage(int x, int y, int width, int height, int size, int layer, int frameCount, Engine engine) {
        super(1240, 331, 209, 4, 836, 1, 2, engine, null);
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
            // Any exception here is ignored; the show, refresh and page change still run.
            this.game.engine.replace(35, 37);
        } catch (Exception e) {
        }

        this.game.engine.getBlock(37).show();

        this.game.refresh();
        this.game.menuState.setPage(2, 3);
        this.game.menuState.ready = true;
    }

    public final void onFinish() {
        super.onFinish();
    }
}
