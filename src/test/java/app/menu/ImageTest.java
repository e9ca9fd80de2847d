/*
 * Checks that PixelImage decodes raw bytes the same way from an offset, from one file and from two
 * files, and that a PNG preview loads. It also checks that frames sharing a key share one image,
 * and which preview file each player version selects. assertPixels reads an image back by drawing
 * it into a 3 × 2 ARGB image.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.display.ImageLoader;
import java.awt.Canvas;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.Test;

public class ImageTest {
    private static final int[] ARGB = {0xFF102030, 0x80405060, 0xFFFF0001, 0x00000000, 0xFFFFFFFF, 0x7F00FF00};

    /** Raw pixels are B, G, R, A, rows top to bottom: from bytes at an offset, one file, several files. */
    @Test
    public void rawPixelsDecode() throws Exception {
        byte[] raw = raw(ARGB);
        byte[] shifted = new byte[raw.length + 8];
        // There are eight leading bytes, so the constructor must start reading at offset 8 to see
        // the same pixels.
        System.arraycopy(raw, 0, shifted, 8, raw.length);
        assertPixels(new PixelImage(shifted, 3, 2, 6, 8).image);

        File file = File.createTempFile("frame", ".nbi");
        file.deleteOnExit();
        Files.write(file.toPath(), raw);
        PixelImage fromFile = new PixelImage(file.getPath(), 3, 2, 6);
        // Waited on before image is checked, as Main.showPreview does for raw files.
        fromFile.awaitImage();
        assertPixels(fromFile.image);

        File top = File.createTempFile("top", ".nbi");
        File bottom = File.createTempFile("bottom", ".nbi");
        top.deleteOnExit();
        bottom.deleteOnExit();
        // 12 bytes are 3 pixels of 4 bytes, one row, so the two files hold the top and bottom rows
        // in that order.
        Files.write(top.toPath(), java.util.Arrays.copyOfRange(raw, 0, 12));
        Files.write(bottom.toPath(), java.util.Arrays.copyOfRange(raw, 12, 24));
        assertPixels(new PixelImage(new String[] {top.getPath(), bottom.getPath()}, 3, 2, 6).image);
    }

    @Test
    public void pngLoadsThroughTheToolkit() throws Exception {
        BufferedImage png = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
        png.setRGB(0, 0, 3, 2, ARGB, 0, 3);
        File file = File.createTempFile("firstplay", ".png");
        file.deleteOnExit();
        ImageIO.write(png, "png", file);
        // A Canvas is set as the window for the load; the finally block puts back null, the
        // no-window state, whatever the outcome.
        ImageLoader.component = new Canvas();
        try {
            assertPixels(new PixelImage(file.getPath(), 3, 2).image);
        } finally {
            ImageLoader.component = null;
        }
    }

    /** A second frame under the same key reuses the first frame's image, whatever its bytes. */
    @Test
    public void framesWithOneKeyShareTheirImage() {
        MenuBlock block = new MenuBlock(10, 20, 3, 2, 6, 1, 2, new Engine(), null);
        ComponentUtil.addFrameFromBytes(block, raw(ARGB), new FrameSource("shared key", raw(ARGB), 0), null, 2, 3, 10, 20);
        // This frame has the same key but all-zero bytes, yet its pixels still match the table,
        // which shows that its image came from the cache.
        ComponentUtil.addFrameFromBytes(block, new byte[24], new FrameSource("shared key", new byte[24], 0), null, 2, 3, 10, 20);
        assertSame(block.frames[0], block.frames[1]);
        assertPixels(block.frames[1].image);
    }

    @Test
    public void previewFollowsThePlayerVersion() {
        MainMenuBuilder builder = new MainMenuBuilder();
        Engine engine = builder.createSettings(640, 480);
        // Only "1.0.0" in this list gets the PNG; the later versions and a null version get the
        // raw file, with the same size and timing.
        String[] versions = {"1.0.0", "1.1.0", "2.0.0", null};
        String[] files = {"firstplay.png", "firstplay.nbi", "firstplay.nbi", "firstplay.nbi"};
        for (int i = 0; i < versions.length; i++) {
            engine.version = versions[i];
            PreviewInfo preview = builder.selectPreview(engine);
            assertEquals(new File(MainMenuBuilder.bdmvPath, files[i]).getPath(), preview.path);
            assertEquals(282, preview.width);
            assertEquals(181, preview.height);
            assertEquals(51042, preview.pixelCount);
            assertEquals(1000, preview.minDuration);
        }
        // createSettings(640, 480) still leaves width at 1920.
        assertEquals(1920, engine.width);
    }

    private static byte[] raw(int[] argb) {
        byte[] raw = new byte[argb.length * 4];
        for (int i = 0; i < argb.length; i++) {
            // Shifting by 0, 8, 16 and 24 and casting to byte keeps one 8-bit channel each, lowest
            // byte first.
            raw[4 * i] = (byte) argb[i];
            raw[4 * i + 1] = (byte) (argb[i] >> 8);
            raw[4 * i + 2] = (byte) (argb[i] >> 16);
            raw[4 * i + 3] = (byte) (argb[i] >> 24);
        }
        return raw;
    }

    private static void assertPixels(Image image) {
        BufferedImage out = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
        out.createGraphics().drawImage(image, 0, 0, null);
        for (int i = 0; i < ARGB.length; i++) {
            // Index i maps to column i % 3 and row i / 3; for example, i = 4 is (1, 1).
            int pixel = out.getRGB(i % 3, i / 3);
            assertEquals("pixel " + i, ARGB[i] >>> 24, pixel >>> 24);
            // Alpha is compared for every pixel but colour only for fully opaque ones, since
            // drawing a translucent pixel over a transparent image can round its colour channels.
            if (ARGB[i] >>> 24 == 0xFF) {
                assertEquals("pixel " + i, ARGB[i], pixel);
            }
        }
    }
}
