/*
 * Stands between the menus and the player. setPage with a title and chapter records a request and
 * starts playback, and the player's callbacks update the title now playing and go on to the
 * chapter table.
 */
package app.menu;

import app.host.Player;

/**
 * The playback request, and the title now playing (mode). setPage, open and setState with a title
 * and a chapter index ask the player for that title; with one argument they clear the request.
 * The player's events come back here and go on through the chapter table.
 */
public final class MenuPageState implements Player.Listener {
    public Engine engine;
    /** The title now playing. */
    public int mode;
    /** A request was made. */
    public boolean ready;
    public Player player;
    private ChapterTable table;

    public MenuPageState(int title) {
        mode = title;
    }

    /**
     * Must be called before the player reports anything, since every callback goes straight to the
     * table.
     */
    public void setTable(ChapterTable table) {
        this.table = table;
    }

    public void setPage(int page) {
        ready = false;
    }

    public void setPage(int title, int chapter) {
        ready = true;
        // player must be set first, as Main.start does before setPage(1, 0).
        player.play(title, chapter);
    }

    public void open(int page) {
        setPage(page);
    }

    public void open(int title, int chapter) {
        setPage(title, chapter);
    }

    public void setState(int title, int chapter) {
        setPage(title, chapter);
    }

    @Override
    public void titleStarted(int title) {
        // mode changes before the table hears of the event, so code reached from there sees the
        // new title.
        mode = title;
        table.titleStarted(title);
    }

    @Override
    public void chapterReached(int title, int chapter) {
        table.chapterReached(title, chapter);
    }

    @Override
    public void titleEnded(int title) {
        table.titleEnded(title);
    }
}
