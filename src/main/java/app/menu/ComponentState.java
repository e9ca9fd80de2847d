/*
 * Holds private fields only: an owner, min and max x and y, an offset, a layout and a dirty flag.
 */
package app.menu;

public final class ComponentState
{
    private GameController owner;
    private int minX;
    private int minY;
    private int maxX;
    private int maxY;
    private int offset;

    private ChapterTable layout;

    private boolean dirty;
}
