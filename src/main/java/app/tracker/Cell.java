/*
 * A mutable double with a label; choose and setValue both overwrite it, and the tests compare it
 * by exact double equality.
 */
package app.tracker;

/**
 * One tracker value with its label. matches and matchesValue test equality, atMost holds at or
 * below the bound and atLeast at or above it.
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
        // The int widens to double, so a value of 2.0 matches 2, while 2.5 matches neither 2 nor
        // 3.
        return matchesValue(n);
    }

    public boolean atMost(double x) {
        return value <= x;
    }

    public boolean atLeast(double x) {
        return value >= x;
    }
}
