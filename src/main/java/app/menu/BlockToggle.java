/*
 * A BlockState for a menu page, sized and filled the same way.
 */
package app.menu;

/**
 * The group of a menu page.
 */
public final class BlockToggle extends BlockState {
    public BlockToggle(int size) {
        super(size);
    }
}
