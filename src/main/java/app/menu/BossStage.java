/*
 * Menu block whose start step picks one button block, from 20 to 33, to show from the value held
 * by game.boards[1]. Block 19 acts as a gate shared by every choice. prepare resets the engine
 * unless the menu is in mode 1. onStart first runs the MenuBlock start and returns the menu to
 * page 0. It then runs a fixed chain of tests in order, and each test that matches may start task
 * 0 on block 19, show one button block, lock block 19 and then refresh. The remaining hooks either
 * do nothing or only defer to MenuBlock.
 */
package app.menu;

/**
 * BossStage menu action
 */
public final class BossStage extends MenuBlock {

    /**
     * Uses a fixed layout; the given bounds are ignored.
     */
    public BossStage(int x, int y, int width, int height, int size, int layer, int frameCount, Engine engine) {
        // The constructor also drops size, layer and frameCount, not only the bounds, and passes
        // null as the last MenuBlock argument, so only engine comes from the caller.
        super(1439, 836, 242, 65, 15730, 1, 3, engine, null);
    }

    public final void prepare() {
        // Only mode 1 keeps the engine as it is; any other mode value resets it before the stage
        // starts.
        if(this.game.menuState.mode != 1) {
           this.game.engine.reset();
        }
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
        // The MenuBlock start runs first; the page change and the button tests come after it.
        super.onStart();

        // The menu is back on page 0 before any button block is shown.
        this.game.menuState.setPage(0);

        // each tracked value shows its own button through block 19, unless that block is locked
        if(this.game.boards[1].atMost(1.0) || this.game.boards[1].atLeast(15.0)) {
           // Block 19's active flag is the gate. When it is already set, the branch skips the task
           // start, the show and the lock, and only the refresh below runs.
           if(!this.game.engine.getBlock(19).active) {
              // Task 0 on block 19 is started before the button appears, and the lock follows the
              // show.
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(20).show();
              this.game.engine.getBlock(19).lock();
           }
           // The refresh runs for every matching value, even when block 19 is already locked.
           this.game.refresh();
        }
        
        // Values 2 to 13 map to button blocks 21 to 32, one block per value, with the block number
        // being the value plus 19.
        if(this.game.boards[1].matches(2)) {
           // This branch uses the same gate as the first one: block 21 is shown only if block 19
           // is inactive when this test runs.
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(21).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        if(this.game.boards[1].matches(3)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(22).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        if(this.game.boards[1].matches(4)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(23).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        if(this.game.boards[1].matches(5)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(24).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        if(this.game.boards[1].matches(6)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(25).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        if(this.game.boards[1].matches(7)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(26).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        if(this.game.boards[1].matches(8)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(27).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        if(this.game.boards[1].matches(9)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(28).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        if(this.game.boards[1].matches(10)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(29).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        if(this.game.boards[1].matches(11)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(30).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        if(this.game.boards[1].matches(12)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(31).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        if(this.game.boards[1].matches(13)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(32).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        // The check of 14 and above comes last. It shows block 33 only when no earlier value has
        // locked block 19.
        if(this.game.boards[1].atLeast(14.0)) {
           // A value of 14 fails the first test (not at most 1, not at least 15) and reaches block
           // 33 through this one. A value of 15 passes both the first test and this one, so it
           // refreshes twice, and block 33 is added only if block 19 is still inactive after the
           // first branch.
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(33).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
    }

    public final void onFinish() {
        super.onFinish();
    }
}
