/*
 * Every page and button is one MenuBlock whose state lives in public fields and whose work
 * ComponentUtil does. The many alias methods all land on a few calls: focusComponent, cycleFrame,
 * resetState and setVisible. A page is a block with children; opening it shows it through
 * setVisible and marks it active, and closing does the reverse. Activation through click runs
 * register, then six empty hooks in a fixed order, which subclasses such as PlayButton override.
 * draw paints on Renderer.graphics, so Main.render must set it first.
 */
package app.menu;

import app.ui.render.Renderer;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.HashMap;

/**
 * A menu page or button. Its behaviour is ComponentUtil's; these methods call it under the names
 * that each family of blocks uses. The Stage classes name the engine game, the Task classes Game,
 * the Button classes engine; a page's selection is tasks, queue or slots.
 */
public class MenuBlock implements Drawable {
    /**
     * Main fills the plane with this colour before each paint.
     */
    public static final Color FILL_COLOR = TRANSPARENT;

    public final Engine engine;
    public final Engine game;
    public final Engine Game;
    public final BlockState group;
    public final BlockState tasks;
    public final BlockState queue;
    public final BlockState slots;
    public int x;
    public int y;
    public int width;
    public int height;
    public final PixelImage[] frames;
    public int frameIndex;
    public final int[] frameOffsetX;
    public final int[] frameOffsetY;
    public final int[] frameInsetX;
    public final int[] frameInsetY;
    public Image currentImage;
    public MenuBlock parent;
    public MenuBlock[] children;
    public MenuBlock effect;
    public String key;
    /** An open page, or an activated button. */
    public boolean active;
    public boolean visible;
    public boolean hidden;
    public boolean pressed;
    public boolean baked;
    public boolean exact = true;
    public boolean settled;
    public int state;
    public int groupId;
    public int anchorX;
    public int anchorY;
    public int savedX;
    public int savedY;
    public Rectangle bounds = new Rectangle();
    public final Rectangle probe = new Rectangle();
    public final HashMap<Rectangle, Object> boundsCache = new HashMap<>();
    public long paintKey;

    /**
     * size is width × height and layer is 1 for every block; frameCount is how many images
     * setImages adds.
     */
    public MenuBlock(int x, int y, int width, int height, int size, int layer, int frameCount, Engine engine, BlockState blockState) {
        // The anchor keeps the starting position when x and y are later moved with setX and setY.
        this.x = this.anchorX = x;
        this.y = this.anchorY = y;
        this.width = width;
        this.height = height;
        // The frame arrays all have frameCount slots; each added frame takes the next one, so
        // frames[0] is the first frame added.
        this.frames = new PixelImage[frameCount];
        this.frameOffsetX = new int[frameCount];
        this.frameOffsetY = new int[frameCount];
        this.frameInsetX = new int[frameCount];
        this.frameInsetY = new int[frameCount];
        // All three names hold the same reference, as do the four group names below.
        this.engine = this.game = this.Game = engine;
        this.group = this.tasks = this.queue = this.slots = blockState;
        // A block built with a group joins it at once, in construction order; null leaves the
        // block in no group.
        if (blockState != null) {
            blockState.add(this);
        }
    }

    /** Adds the next frame, read by the resource cache. */
    public void setImages(String basePath, FrameSource frame, Component component) {
        ComponentUtil.addFrameFromBytes(this, frame.data, frame, component, height, width, x, y);
    }

    public void setBackground(PixelImage image) {
        ComponentUtil.addFrame(this, image);
    }

    /** Shows the first frame, and puts a visible block among those painted. */
    public void init() {
        ComponentUtil.activate(this);
        if (visible) {
            engine.zOrder.insert(this);
        }
    }

    /** Takes up the block's flags: normal image, no lock, shown unless hidden or on a closed page. */
    public void refresh() {
        ComponentUtil.resetState(this);
        // Example: a block that is not hidden but has a parent that is not visible becomes hidden;
        // with no parent it is shown.
        ComponentUtil.updateVisibility(this, !hidden && (parent == null || parent.visible));
    }

    public void setExpanded(boolean expanded) {
        if (expanded) {
            // true opens the block like release and sets active; false closes it like clear.
            release();
        } else {
            clear();
        }
    }

    public Rectangle updateBounds() {
        return ComponentUtil.getBounds(this);
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    // Focus: select the block, showing its selected image.

    public void focus() {
        ComponentUtil.focusComponent(this);
    }

    public void enter() {
        focus();
    }

    public void show() {
        focus();
    }

    public void onDragStart() {
        focus();
    }

    /** Back to the normal image, or the activated one while active. */
    public void unfocus() {
        ComponentUtil.cycleFrame(this);
    }

    public void exit() {
    }

    // Drop the activated state.

    public void deselect() {
        ComponentUtil.resetState(this);
    }

    public void hide() {
        // hide only drops the activated state; it does not change visibility.
        deselect();
    }

    public void deactivate() {
        deselect();
    }

    // Open a page, with its buttons.

    public void release() {
        ComponentUtil.setVisible(this, true, false);
        active = true;
    }

    public void lock() {
        release();
    }

    public void finish() {
        release();
    }

    // Close a page.

    public void clear() {
        // Children that later run refresh follow this, since refresh shows a block only while its
        // parent is visible.
        ComponentUtil.setVisible(this, false, false);
        active = false;
    }

    public void reset() {
        clear();
    }

    public void rewind() {
        clear();
    }

    /**
     * Changes visibility only; active stays as it was, unlike release and clear.
     */
    public void setVisible(boolean shown) {
        ComponentUtil.setVisible(this, shown, false);
    }

    public void setActive(boolean shown) {
        setVisible(shown);
    }

    public void setActive(boolean shown, boolean deferRefresh) {
        // deferRefresh goes to ComponentUtil unchanged; the one-argument forms pass false.
        ComponentUtil.setVisible(this, shown, deferRefresh);
    }

    /**
     * Activation, from ComponentUtil.click: shows the block activated, then runs each family's
     * hook before activation (prepare, checkResult, onShow) and its activation hook (onStart,
     * update, onClick).
     */
    public void click() {
        ComponentUtil.register(this);
        prepare();
        checkResult();
        onShow();
        onStart();
        update();
        // onClick runs last, after every other hook, so a subclass's onClick sees what the earlier
        // hooks changed.
        onClick();
    }

    public void prepare() {
    }

    public void checkResult() {
    }

    public void onShow() {
    }

    public void onStart() {
    }

    public void update() {
    }

    public void onClick() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onSuspend() {
    }

    public void onFinish() {
    }

    /** The effect's painting, clipped to the given area. */
    public void paint(Graphics2D graphics, int width, int height, int x, int y, long seq) {
        ComponentUtil.paintClipped(this, graphics, width, height, x, y, seq);
    }

    /** Paints the block, if it is shown, on the shared graphics. */
    public void draw() {
        // Renderer.graphics is set by Main.render, which calls this once per block in z-order.
        ComponentUtil.paintFrame(this, Renderer.graphics);
    }

    public void onTick() {
    }
}
