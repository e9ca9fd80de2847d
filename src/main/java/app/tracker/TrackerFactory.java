/*
 * Cell's constructor is package-private, so code outside app.tracker makes cells through the
 * static createCell, which widens the int to a double.
 */
package app.tracker;

/**
 * Makes the tracker cells; one shared instance.
 */
public final class TrackerFactory {
    private static final TrackerFactory INSTANCE = new TrackerFactory();

    public static TrackerFactory getInstance() {
        return INSTANCE;
    }

    /**
     * A new cell holding the given value.
     */
    public static Cell createCell(int value) {
        return new Cell(value);
    }
}
