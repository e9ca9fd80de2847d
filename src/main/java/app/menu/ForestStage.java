/*
 * Menu block with two entry paths. prepare returns the menu to page 0, clears block 4 and re-shows
 * block 37 in mode 2 or block 2 otherwise, hiding it first if it is active. onStart resets the
 * engine, calls engine.replace(35, 37), shows block 37 and refreshes. It then moves the menu to
 * page 2 with argument 12 and marks the menu ready.
 */
package app.menu;

/**
 * ForestStage menu action
 */
public final class ForestStage extends MenuBlock {

    /**
     * Uses a fixed layout; the given bounds are ignored.
     */
    public ForestStage(int x, int y, int width, int height, int size, int layer, int frameCount, Engine engine) {
        super(1269, 547, 214, 4, 856, 1, 2, engine, null);
    }

    public final void prepare() {
        this.game.menuState.setPage(0);

        // mode 2 shows screen block 37, the other modes block 2
        if (this.game.menuState.mode == 2) {
            this.game.engine.getBlock(4).clear();

            // An active block is hidden before the show, so show always acts on a block that is
            // not active.
            if (this.game.engine.getBlock(37).active) {
                this.game.engine.getBlock(37).hide();
            }

            this.game.engine.getBlock(37).show();

            return;
        }

        if (this.game.menuState.mode == 2) {
            return;
        }

        this.game.engine.getBlock(4).clear();

        if (this.game.engine.getBlock(2).active) {
            this.game.engine.getBlock(2).hide();
        }

        this.game.engine.getBlock(2).show();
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
            // A failing replace is swallowed; block 37 is still shown and the menu still becomes
            // ready.
            this.game.engine.replace(35, 37);
        } catch (Exception e) {
        }

        this.game.engine.getBlock(37).show();
        this.game.refresh();

        this.game.menuState.setPage(2, 12);
        this.game.menuState.ready = true;
    }

    public final void onFinish() {
        super.onFinish();
    }
}
