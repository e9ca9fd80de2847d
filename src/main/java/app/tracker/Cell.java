package app.tracker;

/**
 * One tracker value with its label. The menus compare it under several names: matches,
 * matchesValue and hasEvent test equality, isAbove and reachedTime hold at or below the bound,
 * isBelow and reachedScore at or above it.
 */
public final class Cell {
    public String label;
    public double value;

    Cell(double value) {
        this.value = value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void choose(double value) {
        setValue(value);
    }

    public boolean matchesValue(double x) {
        return value == x;
    }

    public boolean matches(int n) {
        return matchesValue(n);
    }

    public boolean hasEvent(int n) {
        return matchesValue(n);
    }

    public boolean isAbove(double x) {
        return value <= x;
    }

    public boolean reachedTime(double x) {
        return isAbove(x);
    }

    public boolean isBelow(double x) {
        return value >= x;
    }

    public boolean reachedScore(double x) {
        return isBelow(x);
    }
}
