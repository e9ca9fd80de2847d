/*
 * Menu block that runs the same steps twice: once in prepare and again in onStart after the
 * MenuBlock start. Both return the menu to page 0, clear block 4 and re-show a screen block chosen
 * by menuState.mode, block 37 in mode 2 or block 2 otherwise. An active block is hidden before it
 * is shown again. Unlike most stage starts here, onStart neither resets the engine nor marks the
 * menu ready.
 */
package app.menu;

/**
 * CaveStage menu action
 */
public final class CaveStage extends MenuBlock {

    /**
     * Uses a fixed layout; the given bounds are ignored.
     */
    public CaveStage(int x, int y, int width, int height, int size, int layer, int frameCount, Engine engine) {
        super(1581, 547, 26, 4, 104, 1, 3, engine, null);
    }

    public final void prepare() {
        this.game.menuState.setPage(0);

        // mode 2 shows screen block 37, the other modes block 2
        if (this.game.menuState.mode == 2) {
            // Block 4 is cleared before the screen block is shown, in both branches.
            this.game.engine.getBlock(4).clear();

            // Hiding an active block 37 first means show is always called on a block that is not
            // active.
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

        // These are the same steps as prepare, run again after the MenuBlock start with no engine
        // reset.
        if (this.game.menuState.mode == 2) {
            this.game.engine.getBlock(4).clear();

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

    public final void onFinish() {
        super.onFinish();
    }
}
