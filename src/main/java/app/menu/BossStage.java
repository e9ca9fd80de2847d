package app.menu;

/**
 * BossStage menu action
 */
public final class BossStage extends MenuBlock {

    /**
     * Uses a fixed layout; the given bounds are ignored.
     */
    public BossStage(int x, int y, int width, int height, int size, int layer, int frameCount, Engine engine) {
        super(1439, 836, 242, 65, 15730, 1, 3, engine, null);
    }

    /**
     * The engine is reset on entry in every mode except mode 1.
     */
    public final void prepare() {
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
        super.onStart();

        this.game.menuState.setPage(0);

        // each reached goal shows its own banner through block 19, unless that block is locked
        if(this.game.boards[1].reachedTime(1.0) || this.game.boards[1].reachedScore(15.0)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(20).show();
              this.game.engine.getBlock(19).lock();
           }
           // The refresh runs for every reached goal, even when block 19 is already locked.
           this.game.refresh();
        }
        
        // Events 2 to 13 map to banner blocks 21 to 32, one block per event, with the block number
        // being the event number plus 19.
        if(this.game.boards[1].hasEvent(2)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(21).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        if(this.game.boards[1].hasEvent(3)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(22).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        if(this.game.boards[1].hasEvent(4)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(23).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        if(this.game.boards[1].hasEvent(5)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(24).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        if(this.game.boards[1].hasEvent(6)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(25).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        if(this.game.boards[1].hasEvent(7)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(26).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        if(this.game.boards[1].hasEvent(8)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(27).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        if(this.game.boards[1].hasEvent(9)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(28).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        if(this.game.boards[1].hasEvent(10)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(29).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        if(this.game.boards[1].hasEvent(11)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(30).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        if(this.game.boards[1].hasEvent(12)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(31).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        if(this.game.boards[1].hasEvent(13)) {
           if(!this.game.engine.getBlock(19).active) {
              this.game.engine.getBlock(19).tasks.start(0);
              this.game.engine.getBlock(32).show();
              this.game.engine.getBlock(19).lock();
           }
           this.game.refresh();
        }
        
        // The score check of 14 comes last. It shows block 33 only when no earlier goal has locked
        // block 19.
        if(this.game.boards[1].reachedScore(14.0)) {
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
