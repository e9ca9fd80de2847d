/*
 * Drives start-up in order: the title screen is painted, one second passes, the preview is shown,
 * the menus are built, title 1 is requested, and the preview is hidden. A global key dispatcher
 * then sends keys to press, which moves focus, clicks, or asks the player for the next chapter or
 * the end. Each key asks for a repaint. Painting composes the blocks in z-order on an off-screen
 * ARGB plane and copies it to the window.
 */
package app.menu;

import app.display.ImageLoader;
import app.host.Player;
import app.ui.render.Renderer;
import java.awt.AlphaComposite;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.CountDownLatch;

/**
 * Starts the menus in a window: the title screen, the first-play preview while the menus are
 * built, then title 1, whose start opens the main menu. Keys stand in for the remote: arrows,
 * Enter, P (pop-up), N (next chapter), E (end of title).
 */
public final class Main extends Canvas {
    /** How long the title screen stays up, in ms, before the preview takes its place. */
    private static final int TITLE_SCREEN_TIME = 1000;
    private final Engine engine;
    private final BufferedImage plane;
    private final CountDownLatch painted = new CountDownLatch(1);

    private Main(Engine engine) {
        this.engine = engine;
        this.plane = new BufferedImage(engine.width, engine.height, BufferedImage.TYPE_INT_ARGB);
    }

    public static void main(String[] args) {
        MainMenuBuilder builder = new MainMenuBuilder();
        Engine engine = builder.createSettings(1920, 1080);
        Main canvas = new Main(engine);
        canvas.setSize(engine.width, engine.height);
        // Set before the window shows, so Engine.refresh can repaint this canvas from then on.
        ImageLoader.component = canvas;
        Frame frame = new Frame("Menu");
        frame.setUndecorated(true);
        frame.add(canvas);
        frame.pack();
        TitleScreen title = new TitleScreen(engine, new BlockState(1));
        frame.setVisible(true);
        // Blocks until paint has run once, so the one-second wait is timed from a title screen
        // that is actually on screen.
        canvas.awaitPaint();
        try {
            Thread.sleep(TITLE_SCREEN_TIME);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Taken before the preview is chosen and shown, and handed to buildMenus with the preview.
        long startTime = System.currentTimeMillis();
        PreviewInfo preview = builder.selectPreview(engine);
        MenuBlock shown = showPreview(engine, preview);
        title.setVisible(false);
        // The menus are built and title 1 is requested while the preview is still up; the preview
        // is hidden only after that.
        start(builder, engine, startTime, preview);
        shown.setVisible(false);

        // Installed only after start-up, so keys pressed earlier do nothing here; returning false
        // lets AWT deliver the event as usual.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(e -> {
            if (e.getID() == KeyEvent.KEY_PRESSED) {
                press(engine, e.getKeyCode());
                engine.refresh();
            }
            return false;
        });
    }

    /** Shows the preview image that selectPreview chose, centred, as a block. */
    static MenuBlock showPreview(Engine engine, PreviewInfo preview) {
        PixelImage image;
        // A .png name takes the toolkit path; any other name is read as raw pixels and waited for,
        // so the frame exists before the block is shown.
        if (preview.path.endsWith(".png")) {
            image = new PixelImage(preview.path, preview.width, preview.height);
        } else {
            image = new PixelImage(preview.path, preview.width, preview.height, preview.pixelCount);
            image.awaitImage();
        }
        // Centred by integer division: 282 × 181 on 1920 × 1080 goes to (819, 449).
        MenuBlock block = new MenuBlock((engine.width - preview.width) / 2, (engine.height - preview.height) / 2,
                preview.width, preview.height, preview.pixelCount, 1, 1, engine, null);
        block.setBackground(image);
        block.visible = true;
        block.init();
        return block;
    }

    /** Builds the menus, connects the stand-in player and plays title 1. */
    static void start(MainMenuBuilder builder, Engine engine, long startTime, PreviewInfo preview) {
        builder.buildMenus(engine, startTime, preview);
        // The player must exist before setPage, which calls player.play right away.
        engine.pageState.player = new Player(engine.pageState, engine.playlist);
        engine.pageState.setPage(1, 0);
    }

    /** What a key of the remote does. */
    static void press(Engine engine, int key) {
        MenuBlock focused = engine.focused;
        switch (key) {
            case KeyEvent.VK_UP -> move(engine, ButtonLayout.UP);
            case KeyEvent.VK_DOWN -> move(engine, ButtonLayout.DOWN);
            case KeyEvent.VK_LEFT -> move(engine, ButtonLayout.LEFT);
            case KeyEvent.VK_RIGHT -> move(engine, ButtonLayout.RIGHT);
            case KeyEvent.VK_ENTER -> {
                // A focused block that is not visible is not clicked.
                if (focused.visible) {
                    ComponentUtil.click(focused);
                }
            }
            case KeyEvent.VK_P -> {
                // The pop-up key does nothing while title 1 plays, since mode is the title now
                // playing.
                if (engine.pageState.mode != 1) {
                    engine.buttonLayout.popUp();
                }
            }
            case KeyEvent.VK_N -> engine.pageState.player.next();
            case KeyEvent.VK_E -> engine.pageState.player.end();
            default -> { }
        }
    }

    private static void move(Engine engine, int direction) {
        MenuBlock to = engine.buttonLayout.neighbour(engine.focused, direction);
        // Focus moves only along a link, and only from a visible block.
        if (to != null && engine.focused.visible) {
            to.enter();
        }
    }

    /** Paints the blocks that are shown, bottom first. */
    static void render(Engine engine, Graphics2D graphics) {
        Renderer.graphics = graphics;
        for (MenuBlock block : engine.zOrder.toArray()) {
            block.draw();
        }
    }

    /** Waits until the window has been painted once. */
    private void awaitPaint() {
        try {
            painted.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Overridden so AWT does not clear the canvas first; the plane already covers every pixel.
     */
    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        Graphics2D graphics = plane.createGraphics();
        // Src replaces pixels, alpha included, which wipes the last frame; SrcOver then blends the
        // blocks on top.
        graphics.setComposite(AlphaComposite.Src);
        graphics.setColor(MenuBlock.FILL_COLOR);
        graphics.fillRect(0, 0, plane.getWidth(), plane.getHeight());
        graphics.setComposite(AlphaComposite.SrcOver);
        render(engine, graphics);
        graphics.dispose();
        // Parts of the plane that are still transparent come out black on the window.
        g.drawImage(plane, 0, 0, Color.black, null);
        // Later paints count down a latch that is already at zero, which has no effect.
        painted.countDown();
    }
}
