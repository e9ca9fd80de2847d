/*
 * Registers blocks in call order, each with a row of neighbour indices, and answers arrow-key
 * moves by finding a block and following its link. It also remembers one current page and an
 * optional button; popUp toggles that page and focuses the button first when it opens. Blocks are
 * found by identity, so a block placed twice resolves to its first index.
 */
package app.menu;

/**
 * Every page and button of the menus, by the index of its place call, with the neighbours that
 * the arrow keys lead to, and the current page: the one that the pop-up key opens.
 */
public final class ButtonLayout {
    public static final int UP = 0;
    public static final int DOWN = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;

    private final MenuBlock[] blocks;
    private final int[][] links;
    private int count;
    private int current;
    /** The button that the current page opens on, or -1 to keep the focus. */
    private int openOn = -1;

    public ButtonLayout(int capacity) {
        blocks = new MenuBlock[capacity];
        links = new int[capacity][];
    }

    /** Adds the block at the next index, with the indices of its up, down, left and right neighbours (-1: none). */
    public void place(MenuBlock block, int up, int down, int left, int right, int next) {
        // The row holds up, down, left, right and next in that order, so links[i][UP] through
        // links[i][RIGHT] line up with the direction constants.
        links[count] = new int[] {up, down, left, right, next};
        blocks[count++] = block;
    }

    /** The neighbour of block in the given direction, or null. */
    public MenuBlock neighbour(MenuBlock block, int direction) {
        for (int i = 0; i < count; i++) {
            if (blocks[i] == block) {
                int link = links[i][direction];
                // Example: a block placed at index 0 with down = 1 gets blocks[1] for DOWN; a link
                // to an index not yet placed gives null.
                return link < 0 ? null : blocks[link];
            }
        }
        return null;
    }

    public MenuBlock get(int index) {
        return blocks[index];
    }

    public MenuBlock getBlock(int index) {
        return get(index);
    }

    public MenuBlock stage(int index) {
        return get(index);
    }

    public MenuBlock current() {
        return blocks[current];
    }

    /** Closes every page and drops every activated state. */
    public void reset() {
        for (int i = 0; i < count; i++) {
            // Blocks with children count as pages and are closed; the rest are buttons, and are
            // deselected only if active.
            if (blocks[i].children != null) {
                blocks[i].clear();
            } else if (blocks[i].active) {
                blocks[i].deselect();
            }
        }
    }

    public void clear() {
        reset();
    }

    /** Makes page the current page. */
    public void load(int page) {
        replace(page, -1);
    }

    public void start(int page) {
        load(page);
    }

    public void removeAt(int page) {
        load(page);
    }

    public void select(int page) {
        load(page);
    }

    /** Makes page the current page, to open on its button. */
    public void replace(int page, int button) {
        current = page;
        openOn = button;
    }

    public void startRange(int page, int button) {
        replace(page, button);
    }

    /** The pop-up key: closes the current page if it is open, else opens it on its button. */
    public void popUp() {
        MenuBlock page = current();
        // Pressing pop-up on an open page only closes it; no button is refocused.
        if (page.active) {
            page.clear();
            return;
        }
        // The button gets the focus before the page opens.
        if (openOn >= 0) {
            get(openOn).enter();
        }
        page.release();
    }
}
