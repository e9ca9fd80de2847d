/*
 * Carries the preview's file path, its width and height, pixelCount equal to width × height (the
 * test's 282 × 181 gives 51042), and minDuration in ms.
 */
package app.menu;

/**
 * The first-play preview: its file, size and the least time it stays on screen, in ms.
 */
public final class PreviewInfo {
    public final String path;
    public final int width;
    public final int height;
    public final int pixelCount;
    public final int minDuration;

    public PreviewInfo(String path, int width, int height, int pixelCount, int minDuration) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.pixelCount = pixelCount;
        this.minDuration = minDuration;
    }
}
