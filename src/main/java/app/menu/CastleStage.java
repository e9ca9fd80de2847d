/*
 * Menu block whose start step resets the engine, calls engine.replace(35, 37), shows block 37 and
 * refreshes. It then moves the menu to page 2 with argument 2 and marks the menu ready. Its
 * prepare and its enter, exit and pause hooks do nothing.
 */
package app.menu;

/**
 * CastleStage menu action
 */
public final class CastleStage extends MenuBlock {

    /**
     * Uses a fixed layout; the given bounds are ignored.
     */
    public CastleStage(int x, int y, int width, int height, int size, int layer, int frameCount, Engine engine) {
        super(934, 331, 300, 4, 1200, 1, 2, engine, null);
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
          // Any exception from replace is ignored, so block 37 is still shown and the menu is
          // still marked ready.
          this.game.engine.replace(35, 37);
        } catch (Exception e) {
        }
        this.game.engine.getBlock(37).show();
        
        this.game.refresh();
        this.game.menuState.setPage(2, 2);
        // ready is set last, after the refresh and the page change.
        this.game.menuState.ready = true;
    }

    public final void onFinish() {
        super.onFinish();
    }
}
