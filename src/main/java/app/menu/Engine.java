/*
 * Holds what every block reaches through its engine field: the screen size, block lists, playback
 * request, tracker cells, loaded documents and focus, plus the painting order. Aliased fields are
 * separate references, so a builder that set only one of a group would leave the others null.
 */
package app.menu;

import app.display.ImageLoader;
import app.touch.TouchSession;
import app.tracker.Cell;
import java.awt.Image;
import java.util.ArrayList;
import java.util.HashMap;
import org.w3c.dom.Document;

/**
 * The menus' shared state. Each family of blocks names its parts in its own words, so one part
 * stands under several fields: the block list is buttonLayout = pages = slots = stages = engine,
 * the playback request pageState = menuState = input, the trackers cells = boards. The builder
 * sets each group at once.
 */
public final class Engine {
    public int width;
    public int height;
    public int mode;
    public int depth;
    public String version;
    public boolean dirty;
    public Cell[] cells;
    public Cell[] boards;
    public MenuPageState pageState;
    public MenuPageState menuState;
    public MenuPageState input;
    public ButtonLayout buttonLayout;
    public ButtonLayout pages;
    public ButtonLayout slots;
    public ButtonLayout stages;
    public ButtonLayout engine;
    public Document playlist;
    public Document layout;
    /** The block that has the focus. */
    public MenuBlock focused;
    public TouchSession session;
    /** The blocks to paint, bottom first. */
    public final ZOrder zOrder = new ZOrder();
    public final HashMap<String, MenuBlock> namedBlocks = new HashMap<>();
    private int state;

    public void setState(int state) {
        this.state = state;
    }

    /** Asks the window, if one is open, to paint the blocks again. */
    public void refresh() {
        // With no window, as in tests, the call does nothing; otherwise AWT schedules a later
        // paint rather than painting now.
        if (ImageLoader.component != null) {
            ImageLoader.component.repaint();
        }
    }

    public void relayout() {
        refresh();
    }

    public static Image createImage(int width, int height) {
        // Delegates to the factory, so the image is TYPE_INT_ARGB and starts fully transparent.
        return app.game.graphics.ImageLoader.ImageFactory.createImage(width, height);
    }

    /**
     * Painting order of the blocks. A raised block goes on top, and is added if it was not there.
     */
    public static final class ZOrder {
        private final ArrayList<MenuBlock> blocks = new ArrayList<>();

        /**
         * Every method locks the list, so blocks can be added or moved while the window thread
         * takes a snapshot through toArray.
         */
        public synchronized void insert(MenuBlock block) {
            if (!blocks.contains(block)) {
                blocks.add(block);
            }
        }

        public synchronized void remove(MenuBlock block) {
            blocks.remove(block);
        }

        public synchronized void raise(MenuBlock block) {
            // Removing first keeps each block in the list once; for example, [a, b, c] raised at a
            // becomes [b, c, a].
            blocks.remove(block);
            blocks.add(block);
        }

        public synchronized void lower(MenuBlock block) {
            blocks.remove(block);
            // Index 0 paints first, so this sends the block to the bottom: [b, c, a] lowered at c
            // becomes [c, b, a].
            blocks.add(0, block);
        }

        public synchronized MenuBlock[] toArray() {
            // Returns a copy, so callers can walk it without the lock while the list changes.
            return blocks.toArray(new MenuBlock[0]);
        }
    }
}
