/*
 * Keeps a fixed-size list of member blocks, filled in order as blocks are built with this group.
 * It can find the open member, or clear the activated buttons of every member page.
 */
package app.menu;

/**
 * The group a page belongs to, and its selection. Rewinding the selection before a page opens
 * drops the activated state of the page's buttons, so it opens fresh.
 */
public class BlockState {
    public final MenuBlock[] members;
    private int count;

    public BlockState(int size) {
        members = new MenuBlock[size];
    }

    void add(MenuBlock member) {
        // Members go in construction order; an add past size throws ArrayIndexOutOfBoundsException
        // from the array store.
        members[count++] = member;
    }

    /** The member that is open, or null. */
    public MenuBlock findActive() {
        for (MenuBlock member : members) {
            if (member != null && member.active) {
                return member;
            }
        }
        return null;
    }

    public void select(int index) {
        // Deselects each active child of each member that has children; members without children
        // are skipped.
        for (MenuBlock member : members) {
            if (member != null && member.children != null) {
                for (MenuBlock child : member.children) {
                    if (child.active) {
                        child.deselect();
                    }
                }
            }
        }
    }

    public void start(int index) {
        select(index);
    }

    public void setIndex(int index) {
        select(index);
    }

    public void clear(int index) {
        select(index);
    }
}
