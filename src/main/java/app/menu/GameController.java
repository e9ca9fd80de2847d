/*
 * Reacts to three playback callbacks by editing the Engine given to the constructor; the other
 * listener callbacks are empty, and isLocked and isReady return false. A start of title 1 reads
 * cells[1]: 0 enters stage 1, while 1 to 14 enter stage 3, register it with ComponentUtil and,
 * while stage 19 is inactive, enter stage 19 plus the value. Titles 2 to 16 only store that value,
 * so one of them must start before title 1 for its choice to count. Title 2's chapters write
 * cells[0], and its end resets the stages and puts cells[0] back to 1.0. Each handler that acts
 * ends with one more refresh.
 */
package app.menu;

import app.game.event.GameListener;

/**
 * Turns playback events into changes on the shared Engine. cells[1] decides which stage the start
 * of title 1 enters, and cells[0] holds the value written by chapterReached and titleEnded.
 */
public final class GameController implements GameListener {
    // ****************************************************************************
    // Fields
    // ****************************************************************************
    private Engine game = null;
    private ChapterTable overlay;

    // ****************************************************************************
    // Constructor
    // ****************************************************************************
    public GameController(Engine game) {
        // Every method uses game without a null check, so it must be non-null.
        this.game = game;
    }

    // ****************************************************************************
    // Public Methods.
    // ****************************************************************************
    public void titleStarted(int title) {
        // Title 1 confirms the value held in cells[1]. Titles 2 to 16 store title minus 2 into
        // cells[1], so title 7 stores 5.0. Any other title changes nothing and triggers no
        // refresh.
        boolean dirty = false;

        // Only title 1 acts on cells[1]. Its fifteen checks run in value order, from 0 to 14, and
        // each also needs the current stage to be inactive.
        if (title == 1) {
            // Set before any check, so the closing refresh still happens when every branch below
            // is skipped because the current stage is already active.
            dirty = true;
            {
                // Value 0 is the only case that enters stage 1; it skips stage 3, the
                // ComponentUtil registration and stage 19.
                if (game.cells[1].matches(0) && !game.stages.current().active) {
                    if (!game.stages.current().active) {
                        // Slot 0 of the current stage is cleared before the new stage is entered,
                        // and release and active then apply to whatever current() returns after
                        // enter.
                        game.stages.current().slots.clear(0);
                        game.stages.stage(1).enter();
                        game.stages.current().release();
                        // The branches that follow test this same flag on current(), so setting it
                        // here is what keeps them from running for this stage.
                        game.stages.current().active = true;
                    }

                    // Value 0 refreshes once inside its branch, while each of the values 1 to 14
                    // refreshes three times.
                    game.refresh();
                }

                // Values 1 to 14 share one shape: enter stage 3 from the current stage, refresh,
                // register stage 3, refresh, then work on stage 19 and refresh again. Value 1,
                // stored by title 3, leads to stage 20.
                if (game.cells[1].matches(1) && !game.stages.current().active) {
                    if (!game.stages.current().active) {
                        game.stages.current().slots.clear(0);
                        game.stages.stage(3).enter();
                        game.stages.current().release();
                        game.stages.current().active = true;
                    }

                    game.refresh();

                    // Registration comes only after stage 3 has been entered, released and marked
                    // active, and a refresh follows it straight away.
                    ComponentUtil.register(game.stages.stage(3));
                    game.refresh();

                    // This test reads stage 19's own flag, not current(). Nothing in this method
                    // sets stage 19 active, so the block runs on each such start unless other code
                    // has set it.
                    if (!game.stages.stage(19).active) {
                        game.stages.stage(19).slots.clear(0);
                        // The stage entered is 19 plus the cells[1] value, so 1 gives 20; stage 19
                        // has slot 0 cleared first and is released afterwards.
                        game.stages.stage(20).enter();
                        game.stages.stage(19).release();
                    }

                    // This third refresh runs whether or not stage 19 was inactive.
                    game.refresh();
                }

                // Value 2, stored by title 4, repeats the value 1 steps with stage 21 as the
                // second stage.
                if (game.cells[1].matches(2) && !game.stages.current().active) {
                    if (!game.stages.current().active) {
                        game.stages.current().slots.clear(0);
                        game.stages.stage(3).enter();
                        game.stages.current().release();
                        game.stages.current().active = true;
                    }

                    game.refresh();

                    ComponentUtil.register(game.stages.stage(3));
                    game.refresh();

                    if (!game.stages.stage(19).active) {
                        game.stages.stage(19).slots.clear(0);
                        game.stages.stage(21).enter();
                        game.stages.stage(19).release();
                    }

                    game.refresh();
                }

                // Value 3, stored by title 5, leads to stage 22, following 19 plus the value.
                if (game.cells[1].matches(3) && !game.stages.current().active) {
                    if (!game.stages.current().active) {
                        game.stages.current().slots.clear(0);
                        game.stages.stage(3).enter();
                        game.stages.current().release();
                        game.stages.current().active = true;
                    }

                    game.refresh();

                    ComponentUtil.register(game.stages.stage(3));
                    game.refresh();

                    if (!game.stages.stage(19).active) {
                        game.stages.stage(19).slots.clear(0);
                        game.stages.stage(22).enter();
                        game.stages.stage(19).release();
                    }

                    game.refresh();
                }

                // Value 4, stored by title 6, leads to stage 23.
                if (game.cells[1].matches(4) && !game.stages.current().active) {
                    if (!game.stages.current().active) {
                        game.stages.current().slots.clear(0);
                        game.stages.stage(3).enter();
                        game.stages.current().release();
                        game.stages.current().active = true;
                    }

                    game.refresh();

                    ComponentUtil.register(game.stages.stage(3));
                    game.refresh();

                    if (!game.stages.stage(19).active) {
                        game.stages.stage(19).slots.clear(0);
                        game.stages.stage(23).enter();
                        game.stages.stage(19).release();
                    }

                    game.refresh();
                }

                // Value 5, stored by title 7, leads to stage 24.
                if (game.cells[1].matches(5) && !game.stages.current().active) {
                    if (!game.stages.current().active) {
                        game.stages.current().slots.clear(0);
                        game.stages.stage(3).enter();
                        game.stages.current().release();
                        game.stages.current().active = true;
                    }

                    game.refresh();

                    ComponentUtil.register(game.stages.stage(3));
                    game.refresh();

                    if (!game.stages.stage(19).active) {
                        game.stages.stage(19).slots.clear(0);
                        game.stages.stage(24).enter();
                        game.stages.stage(19).release();
                    }

                    game.refresh();
                }

                if (game.cells[1].matches(6) && !game.stages.current().active) {
                    if (!game.stages.current().active) {
                        game.stages.current().slots.clear(0);
                        game.stages.stage(3).enter();
                        game.stages.current().release();
                        game.stages.current().active = true;
                    }

                    game.refresh();

                    ComponentUtil.register(game.stages.stage(3));
                    game.refresh();

                    if (!game.stages.stage(19).active) {
                        game.stages.stage(19).slots.clear(0);
                        game.stages.stage(25).enter();
                        game.stages.stage(19).release();
                    }

                    game.refresh();
                }

                // Value 7, stored by title 9, leads to stage 26.
                if (game.cells[1].matches(7) && !game.stages.current().active) {
                    if (!game.stages.current().active) {
                        game.stages.current().slots.clear(0);
                        game.stages.stage(3).enter();
                        game.stages.current().release();
                        game.stages.current().active = true;
                    }

                    game.refresh();

                    ComponentUtil.register(game.stages.stage(3));
                    game.refresh();

                    if (!game.stages.stage(19).active) {
                        game.stages.stage(19).slots.clear(0);
                        game.stages.stage(26).enter();
                        game.stages.stage(19).release();
                    }

                    game.refresh();
                }

                // Value 8, stored by title 10, leads to stage 27.
                if (game.cells[1].matches(8) && !game.stages.current().active) {
                    if (!game.stages.current().active) {
                        game.stages.current().slots.clear(0);
                        game.stages.stage(3).enter();
                        game.stages.current().release();
                        game.stages.current().active = true;
                    }

                    game.refresh();

                    ComponentUtil.register(game.stages.stage(3));
                    game.refresh();

                    if (!game.stages.stage(19).active) {
                        game.stages.stage(19).slots.clear(0);
                        game.stages.stage(27).enter();
                        game.stages.stage(19).release();
                    }

                    game.refresh();
                }

                if (game.cells[1].matches(9) && !game.stages.current().active) {
                    if (!game.stages.current().active) {
                        game.stages.current().slots.clear(0);
                        game.stages.stage(3).enter();
                        game.stages.current().release();
                        game.stages.current().active = true;
                    }

                    game.refresh();

                    ComponentUtil.register(game.stages.stage(3));
                    game.refresh();

                    if (!game.stages.stage(19).active) {
                        game.stages.stage(19).slots.clear(0);
                        game.stages.stage(28).enter();
                        game.stages.stage(19).release();
                    }

                    game.refresh();
                }

                // Value 10, stored by title 12, leads to stage 29.
                if (game.cells[1].matches(10) && !game.stages.current().active) {
                    if (!game.stages.current().active) {
                        game.stages.current().slots.clear(0);
                        game.stages.stage(3).enter();
                        game.stages.current().release();
                        game.stages.current().active = true;
                    }

                    game.refresh();

                    ComponentUtil.register(game.stages.stage(3));
                    game.refresh();

                    if (!game.stages.stage(19).active) {
                        game.stages.stage(19).slots.clear(0);
                        game.stages.stage(29).enter();
                        game.stages.stage(19).release();
                    }

                    game.refresh();
                }

                // Value 11, stored by title 13, leads to stage 30.
                if (game.cells[1].matches(11) && !game.stages.current().active) {
                    if (!game.stages.current().active) {
                        game.stages.current().slots.clear(0);
                        game.stages.stage(3).enter();
                        game.stages.current().release();
                        game.stages.current().active = true;
                    }

                    game.refresh();

                    ComponentUtil.register(game.stages.stage(3));
                    game.refresh();

                    if (!game.stages.stage(19).active) {
                        game.stages.stage(19).slots.clear(0);
                        game.stages.stage(30).enter();
                        game.stages.stage(19).release();
                    }

                    game.refresh();
                }

                // Value 12, stored by title 14, leads to stage 31.
                if (game.cells[1].matches(12) && !game.stages.current().active) {
                    if (!game.stages.current().active) {
                        game.stages.current().slots.clear(0);
                        game.stages.stage(3).enter();
                        game.stages.current().release();
                        game.stages.current().active = true;
                    }

                    game.refresh();

                    ComponentUtil.register(game.stages.stage(3));
                    game.refresh();

                    if (!game.stages.stage(19).active) {
                        game.stages.stage(19).slots.clear(0);
                        game.stages.stage(31).enter();
                        game.stages.stage(19).release();
                    }

                    game.refresh();
                }

                // Value 13 leads to stage 32, the last value tested through matches(int).
                if (game.cells[1].matches(13) && !game.stages.current().active) {
                    if (!game.stages.current().active) {
                        game.stages.current().slots.clear(0);
                        game.stages.stage(3).enter();
                        game.stages.current().release();
                        game.stages.current().active = true;
                    }

                    game.refresh();

                    ComponentUtil.register(game.stages.stage(3));
                    game.refresh();

                    if (!game.stages.stage(19).active) {
                        game.stages.stage(19).slots.clear(0);
                        game.stages.stage(32).enter();
                        game.stages.stage(19).release();
                    }

                    game.refresh();
                }

                // Value 14 is tested with matchesValue(14.0) rather than matches; title 16 stores
                // it, and it leads to stage 33, the highest stage this method enters.
                if (game.cells[1].matchesValue(14.0) && !game.stages.current().active) {
                    if (!game.stages.current().active) {
                        game.stages.current().slots.clear(0);
                        game.stages.stage(3).enter();
                        game.stages.current().release();
                        game.stages.current().active = true;
                    }

                    game.refresh();

                    ComponentUtil.register(game.stages.stage(3));
                    game.refresh();

                    if (!game.stages.stage(19).active) {
                        game.stages.stage(19).slots.clear(0);
                        game.stages.stage(33).enter();
                        game.stages.stage(19).release();
                    }

                    game.refresh();
                }

            }

        }

        // These branches only store a value and enter no stage; title 1 acts on it later. Title 2
        // stores 0.0 and title 16 stores 14.0.
        if (title == 2) {
            // Title 2 stores 0.0, the one value that sends a later title 1 start to stage 1
            // instead of stage 3.
            game.cells[1].choose(0.0);
            dirty = true;

            // Each storing branch refreshes here and the dirty check refreshes again, so starting
            // any title from 2 to 16 gives two refreshes.
            game.refresh();
        }

        if (title == 3) {
            // Title 3 stores 1.0; from here on, the stage a later title 1 start enters after stage
            // 3 is the title plus 17, so 3 gives stage 20.
            game.cells[1].choose(1.0);
            dirty = true;

            game.refresh();
        }

        if (title == 4) {
            game.cells[1].choose(2.0);
            dirty = true;

            game.refresh();
        }

        if (title == 5) {
            game.cells[1].choose(3.0);
            dirty = true;

            game.refresh();
        }

        if (title == 6) {
            game.cells[1].choose(4.0);
            dirty = true;

            game.refresh();
        }

        if (title == 7) {
            // Title 7 stores 5.0, so a later title 1 start enters stage 24.
            game.cells[1].choose(5.0);
            dirty = true;

            game.refresh();
        }

        if (title == 8) {
            game.cells[1].choose(6.0);
            dirty = true;

            game.refresh();
        }

        if (title == 9) {
            game.cells[1].choose(7.0);
            dirty = true;

            game.refresh();
        }

        if (title == 10) {
            game.cells[1].choose(8.0);
            dirty = true;

            game.refresh();
        }

        if (title == 11) {
            // Title 11 stores 9.0, which later leads to stage 28.
            game.cells[1].choose(9.0);
            dirty = true;

            game.refresh();
        }

        if (title == 12) {
            game.cells[1].choose(10.0);
            dirty = true;

            game.refresh();
        }

        if (title == 13) {
            game.cells[1].choose(11.0);
            dirty = true;

            game.refresh();
        }

        if (title == 14) {
            game.cells[1].choose(12.0);
            dirty = true;

            game.refresh();
        }

        if (title == 15) {
            game.cells[1].choose(13.0);
            dirty = true;

            game.refresh();
        }

        if (title == 16) {
            // Title 16 stores 14.0, the largest value title 1 checks; it later leads to stage 33.
            game.cells[1].choose(14.0);
            dirty = true;

            game.refresh();
        }

        // Every handled title ends with this extra refresh. That includes title 1 when no
        // cells[1] value matched, and a title whose branch has already refreshed.
        if (dirty) {
            // For title 1 this may be the only refresh of the call; a start of title 0 or 17 never
            // reaches it.
            game.refresh();
        }
    }

    /**
     * Title 1 with chapter 2 flags a change in game.input. Title 2 with chapters 1 to 13
     * writes the chapter into cells[0], so chapterReached(2, 7) sets it to 7.0. Every other pair
     * does nothing.
     */
    public void chapterReached(int title, int chapter) {
        // Raised by any of the fourteen handled pairs so that one trailing refresh follows.
        boolean dirty = false;

        // This pair acts on game.input rather than cells[0]: it calls setState(1, 0) and raises
        // ready, and unlike the title 2 branches it leaves refreshing to the dirty check, so it
        // refreshes once.
        if ((title == 1) && (chapter == 2)) {
            game.input.setState(1, 0);
            game.input.ready = true;

            dirty = true;
        }

        if ((title == 2) && (chapter == 1)) {
            // Writes value directly rather than through choose, as titleStarted does for cells[1];
            // the stored number always equals the chapter.
            game.cells[0].value = 1.0;

            // Each title 2 branch refreshes here and again at the end, so chapterReached(2, 1)
            // refreshes twice.
            game.refresh();

            dirty = true;
        }

        if ((title == 2) && (chapter == 2)) {
            game.cells[0].value = 2.0;

            game.refresh();

            dirty = true;
        }

        if ((title == 2) && (chapter == 3)) {
            game.cells[0].value = 3.0;

            game.refresh();

            dirty = true;
        }

        // Chapter 4 stores 4.0, the same number as the chapter, as in every title 2 branch.
        if ((title == 2) && (chapter == 4)) {
            game.cells[0].value = 4.0;

            game.refresh();

            dirty = true;
        }

        if ((title == 2) && (chapter == 5)) {
            game.cells[0].value = 5.0;

            game.refresh();

            dirty = true;
        }

        if ((title == 2) && (chapter == 6)) {
            game.cells[0].value = 6.0;

            game.refresh();

            dirty = true;
        }

        if ((title == 2) && (chapter == 7)) {
            game.cells[0].value = 7.0;

            game.refresh();

            dirty = true;
        }

        if ((title == 2) && (chapter == 8)) {
            game.cells[0].value = 8.0;

            game.refresh();

            dirty = true;
        }

        // Chapter 9 stores 9.0; titleEnded(2) later puts cells[0] back to 1.0, the chapter 1
        // value.
        if ((title == 2) && (chapter == 9)) {
            game.cells[0].value = 9.0;

            game.refresh();

            dirty = true;
        }

        if ((title == 2) && (chapter == 10)) {
            game.cells[0].value = 10.0;

            game.refresh();

            dirty = true;
        }

        // Chapter 11 stores 11.0 and refreshes twice in all, like each chapter before it.
        if ((title == 2) && (chapter == 11)) {
            game.cells[0].value = 11.0;

            game.refresh();

            dirty = true;
        }

        if ((title == 2) && (chapter == 12)) {
            game.cells[0].value = 12.0;

            game.refresh();

            dirty = true;
        }

        // Chapter 13 is the last handled; chapterReached(2, 14) and chapterReached(2, 0) match
        // nothing and leave cells[0] as it was.
        if ((title == 2) && (chapter == 13)) {
            game.cells[0].value = 13.0;

            game.refresh();

            dirty = true;
        }

        // False for any pair not listed above, such as chapterReached(3, 1), which therefore does
        // not refresh at all.
        if (dirty) {
            game.refresh();
        }
    }

    /**
     * Title 2 resets the stages, selects stage 0 and sets cells[0] back to 1.0. Titles 3 to 16 only
     * reset. Other titles change nothing and do not refresh.
     */
    public void titleEnded(int title) {
        // Raised for titles 2 to 16, the same range for which titleStarted stores choices.
        boolean dirty = false;

        if (title == 2) {
            // The reset comes before select(0), so stage 0 is selected from the stages as they are
            // after the reset.
            game.stages.reset();

            // Any exception from select(0) is caught and dropped, so the cells[0] write and
            // refresh below still run when selection throws.
            try {
                game.stages.select(0);
            } catch (Exception e) {
            }

            // 1.0 is the value chapterReached(2, 1) writes, so cells[0] goes back to its first
            // chapter value.
            game.cells[0].value = 1.0;

            // Title 2 refreshes here and again in the dirty check, two refreshes in all.
            game.refresh();

            dirty = true;
        }

        if (title == 3) {
            // Titles 3 to 16 only reset: no select(0), no cells[0] write and no refresh of their
            // own, so they refresh once, at the end.
            game.stages.reset();

            dirty = true;
        }

        if (title == 4) {
            game.stages.reset();

            dirty = true;
        }

        if (title == 5) {
            game.stages.reset();

            dirty = true;
        }

        if (title == 6) {
            game.stages.reset();

            dirty = true;
        }

        // Title 7 resets like the other titles from 3 to 16; cells[1], stored when the title
        // started, is left as it was.
        if (title == 7) {
            game.stages.reset();

            dirty = true;
        }

        if (title == 8) {
            game.stages.reset();

            dirty = true;
        }

        if (title == 9) {
            game.stages.reset();

            dirty = true;
        }

        if (title == 10) {
            game.stages.reset();

            dirty = true;
        }

        if (title == 11) {
            game.stages.reset();

            dirty = true;
        }

        if (title == 12) {
            game.stages.reset();

            dirty = true;
        }

        if (title == 13) {
            game.stages.reset();

            dirty = true;
        }

        if (title == 14) {
            game.stages.reset();

            dirty = true;
        }

        if (title == 15) {
            game.stages.reset();

            dirty = true;
        }

        if (title == 16) {
            // Title 16 is the last handled; titleEnded(1) or titleEnded(17) leaves the stages
            // untouched and returns without a refresh.
            game.stages.reset();

            dirty = true;
        }

        if (dirty) {
            game.refresh();
        }
    }

    // ****************************************************************************
    // Events.
    // ****************************************************************************
    @Override
    public void onDown(int i) {
    }

    /**
     * These callbacks, like onDown above, do nothing. This controller acts only through
     * titleStarted, chapterReached and titleEnded.
     */
    @Override
    public void onUp(int i) {
    }

    /**
     * The remaining callbacks ignore their argument, and this controller changes nothing in
     * response to them.
     */
    @Override
    public void onLeft(int i) {
    }

    @Override
    public void onRight(int i) {
    }

    @Override
    public void onFire(int i) {
    }

    @Override
    public void onRelease(int i) {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onKeyPressed(int i) {
    }

    @Override
    public void onKeyReleased(int i) {
    }

    @Override
    public void onPointerPressed(int i) {
    }

    @Override
    public void onPointerReleased(int i) {
    }

    @Override
    public void onPointerDragged(int i) {
    }

    @Override
    public void onSave() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onQuit() {
    }

    @Override
    public boolean isLocked() {
        // Constant false, whatever state the Engine is in.
        return false;
    }

    @Override
    public boolean isReady() {
        // Also constant false; game.input.ready, set in chapterReached, is a separate flag and is
        // not consulted here.
        return false;
    }
}
