/*
 * Filters the player's title and chapter events by title, and passes the ones that get through to
 * the GameController.
 */
package app.menu;

/**
 * The playback events of each title, handed to the GameController: title t started, chapter c of
 * title t reached, title t ended. Row t is title t; only titles whose rowFlags entry is set pass
 * their events on. cellFlags holds 8 cells a row and rowCounts a count a row, as the disc sets
 * them.
 */
public final class ChapterTable {
    public int[] cellFlags;
    public int[] rowFlags;
    public int[] rowCounts;
    private final GameController controller;

    public ChapterTable(GameController controller) {
        this.controller = controller;
    }

    private boolean passes(int title) {
        // Row t passes when rowFlags[t] is non-zero; for example, rowFlags {0, 1} lets title 1
        // through and drops title 0. rowFlags must be set, and must cover the title, before any
        // event arrives.
        return rowFlags[title] != 0;
    }

    public void titleStarted(int title) {
        if (passes(title)) {
            controller.titleStarted(title);
        }
    }

    public void chapterReached(int title, int chapter) {
        if (passes(title)) {
            controller.chapterReached(title, chapter);
        }
    }

    public void titleEnded(int title) {
        if (passes(title)) {
            controller.titleEnded(title);
        }
    }
}
