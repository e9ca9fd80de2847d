/*
 * Static helpers that work directly on MenuBlock fields and on the block's engine, keeping frames,
 * current image, position, visibility, focus and z-order in step. The add methods fill the frames
 * array and advance frameIndex. activate, savePosition and the focus and cycle methods pick an
 * index and copy that frame's image into currentImage, so the chosen slot must already hold a
 * frame. Moves are pushed from a block to its children and to group members with another groupId,
 * and visibility changes update engine.zOrder. click, release and paintOverlay are static
 * synchronized, so they share the ComponentUtil class lock.
 */
package app.menu;

import app.ui.cache.ImageCache;
import app.ui.render.Renderer;
import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;

public final class ComponentUtil
{

    public static void addFrameFromBytes(MenuBlock block, byte[] data, FrameSource frame, Component component, int height, int width, int offsetX, int offsetY)
    {
        PixelImage img;
        // The data array is read only on a cache miss; a later call with the same frame.key reuses
        // the cached image whatever data holds.
        if ((img = ImageCache.get(frame.key)) == null)
        {
            int offset = frame.offset;
            // height comes before width in this signature, while PixelImage receives width first;
            // size is their product, e.g. 20 by 30 gives 600.
            int size = height * width;
            img = new PixelImage(data, width, height, size, offset);
            ImageCache.put(frame.key, img);
        }
        block.frames[block.frameIndex] = img;
        block.frameOffsetX[block.frameIndex] = offsetX;
        // Each inset is the block's position minus the frame offset, e.g. block.x 100 and offsetX
        // 30 give an inset of 70.
        block.frameInsetX[block.frameIndex] = block.x - offsetX;
        block.frameOffsetY[block.frameIndex] = offsetY;
        block.frameInsetY[block.frameIndex] = block.y - offsetY;
        // The index stops at the last slot, so once the array is full each further call overwrites
        // that slot; with three slots the index goes 0, 1, 2 and then stays at 2.
        if(block.frames.length != block.frameIndex + 1)
            block.frameIndex++;
        block.baked = false;
    }

    public static void addFrame(MenuBlock block, PixelImage frame)
    {
        block.frames[block.frameIndex] = frame;
        if(block.frames.length != block.frameIndex + 1)
            block.frameIndex++;
        block.baked = false;
    }

    public static void appendFrame(MenuBlock block, PixelImage frame)
    {
        block.frames[block.frameIndex] = frame;
        if(block.frames.length != block.frameIndex + 1)
            block.frameIndex++;
        block.baked = false;
    }

    public static void addTextFrame(MenuBlock block, String s)
    {
        block.frames[block.frameIndex] = new PixelImage(s, block.width, block.height);
        block.exact = false;
        // Here the index advances with no bound check, so filling the last slot leaves frameIndex
        // equal to frames.length until something resets it.
        block.frameIndex++;
        block.baked = false;
    }

    public static void activate(MenuBlock block)
    {
        // frameIndex must point at a filled slot here, because it is not reset first.
        block.currentImage = block.frames[block.frameIndex].image;
        // Within a group, this block's pressed flag is copied to the group's first member.
        if(block.group != null)
            block.group.members[0].pressed = block.pressed;
        // depth is decremented but never taken below zero.
        if(block.engine.depth != 0)
        {
            block.engine.depth--;
        }
        block.state = 1;
    }

    public static void moveChildren(MenuBlock block)
    {
        block.state = 5;
        if(block.children != null)
        {
            // Children are shifted by the block's offset from its anchor, e.g. a block at (120,
            // 80) with anchor (100, 50) gives dx 20 and dy 30, so a child at (10, 10) moves to
            // (30, 40).
            int dy = block.y - block.anchorY;
            int dx = block.x - block.anchorX;
            for(int k = 0; k < block.children.length; k++)
            {
                MenuBlock child = block.children[k];
                child.y += dy;
                child.setY(child.y);
                child.x += dx;
                child.setX(child.x);
                child.updateBounds();
                child.visible = true;
            }

        }
        if(block.group != null)
        {
            MenuBlock members[] = block.group.members;
            if(members != null)
            {
                for(int j = 0; j < members.length; j++)
                {
                    MenuBlock member = members[j];
                    // Members sharing the block's groupId are left alone; every other member is
                    // placed exactly at the block's position rather than shifted, and only its
                    // children move by the anchor offset.
                    if(member.groupId != block.groupId)
                    {
                        member.y = block.y;
                        member.setY(member.y);
                        member.x = block.x;
                        member.setX(member.x);
                        member.updateBounds();
                        int dy = block.y - block.anchorY;
                        int dx = block.x - block.anchorX;
                        // As in restorePosition, a member without children has none to shift.
                        if(member.children == null)
                            continue;
                        for(int k = 0; k < member.children.length; k++)
                        {
                            MenuBlock child = member.children[k];
                            child.y += dy;
                            child.setY(child.y);
                            child.x += dx;
                            child.setX(child.x);
                            child.updateBounds();
                        }
                    }
                }
            }
        }
    }

    public static void bakeFrames(MenuBlock block)
    {

        // Flattens the current image and each child into one image of the block's size; children
        // has no null check here, so it must be set.
        Image image = Engine.createImage(block.width, block.height);
        Graphics2D graphics2d = (Graphics2D)image.getGraphics();
        graphics2d.drawImage(block.currentImage, 0, 0, null);
        for(int k = 0; k < block.children.length; k++)
        {
            MenuBlock child = block.children[k];
            // Children are drawn relative to the block, e.g. a child at (130, 90) on a block at
            // (100, 50) lands at (30, 40).
            graphics2d.drawImage(child.currentImage, child.x - block.x, child.y - block.y, null);
            // Baked children are hidden with state -1, and paintFrame skips hidden blocks, so they
            // are not drawn a second time.
            child.state = -1;
            child.visible = false;
        }
        graphics2d.dispose();

        // Only currentImage is replaced and frames is untouched, so any later call that reloads
        // currentImage from frames, such as cycleFrame or resetState, drops the baked image.
        block.currentImage = image;
    }
    public static Rectangle getBounds(MenuBlock block)
    {
        // The same Rectangle instance is refilled and returned on every call, so a caller that
        // keeps it sees later updates.
        block.bounds.x = block.x;
        block.bounds.y = block.y;
        block.bounds.width = block.width;
        block.bounds.height = block.height;
        return block.bounds;
    }

    public static void savePosition(MenuBlock block)
    {
        // restorePosition moves the block back to these saved coordinates.
        block.savedY = block.y;
        block.savedX = block.x;
        System.gc();
        // Display returns to the first frame, so frames must hold at least one.
        block.frameIndex = 0;
        block.currentImage = block.frames[block.frameIndex].image;
        block.settled = false;
    }

    public static void restorePosition(MenuBlock block)
    {
        block.setActive(false);
        block.pressed = false;
        block.y = block.savedY;
        block.setY(block.y);
        block.x = block.savedX;
        block.setX(block.x);
        if(block.children != null)
        {
            for(int n = 0; n < block.children.length; n++)
            {
                MenuBlock child = block.children[n];
                // Children go back to their own saved coordinates instead of being shifted by a
                // delta as in moveChildren.
                child.y = child.savedY;
                child.setY(child.y);
                child.x = child.savedX;
                child.setX(child.x);
            }

        }
        if(block.group != null)
        {
            for(int k = 0; k < block.group.members.length; k++)
            {
                MenuBlock member = block.group.members[k];
                if(member.groupId == block.groupId)
                    continue;
                member.y = member.savedY;
                member.setY(member.y);
                member.x = member.savedX;
                member.setX(member.x);
                if(member.children == null)
                    continue;
                for(int l = 0; l < member.children.length; l++)
                {
                    MenuBlock memberChild = member.children[l];
                    memberChild.y = memberChild.savedY;
                    memberChild.setY(memberChild.y);
                    memberChild.x = memberChild.savedX;
                    memberChild.setX(memberChild.x);
                }

            }

        }
        block.pressed = false;
        // Once everything is restored, the block leaves engine.zOrder.
        block.engine.zOrder.remove(block);
    }

    public static synchronized void click(MenuBlock block)
    {
        MenuBlock active;
        // When the group's active member has a different groupId, the event goes to that member
        // and this block only mirrors its pressed flag; otherwise, including when findActive
        // returns null, the block handles the click itself.
        if(block.group != null)
        {
            active = block.group.findActive();
            if(active != null && active.groupId != block.groupId)
            {
                active.click();
                block.pressed = active.pressed;
                return;
            }
        }
        block.click();
    }

    public static void press(MenuBlock block)
    {
        block.setActive(true);
        block.pressed = true;
    }

    public static synchronized void release(MenuBlock block)
    {
        MenuBlock active;
        // Routed the same way as click: to the group's active member when its groupId differs,
        // otherwise to the block.
        if(block.group != null)
        {
            active = block.group.findActive();
            if(active != null && active.groupId != block.groupId)
            {
                active.release();
                block.pressed = active.pressed;
                return;
            }
        }
        block.release();
    }

    public static void paintFrame(MenuBlock block, Graphics graphics)
    {
        // Nothing is drawn unless the block is visible and has a current image.
        if (block.visible)
        {
            if (block.currentImage == null)
            {
                return;
            }
        }
        else
        {
            return;
        }

        graphics.drawImage(block.currentImage, block.x, block.y, null);
    }

    public static synchronized void paintOverlay(MenuBlock block, Graphics2D graphics2d, long renderSeq)
    {
        if (!block.visible) {
            // A hidden block with no effect has its rectangle filled with FILL_COLOR under the Src
            // rule, which replaces pixels including alpha instead of blending, and the composite
            // is then set back to SrcOver; a hidden block with an effect draws nothing.
            if (!block.visible && block.effect == null) {
                try {
                    graphics2d.setComposite(AlphaComposite.Src);
                    graphics2d.setColor(MenuBlock.FILL_COLOR);
                    graphics2d.fillRect(block.x, block.y, block.width, block.height);
                    graphics2d.setComposite(AlphaComposite.SrcOver);
                } catch (Exception exception) {
                }
            }
            return;
        }

        // For a visible block the effect paints first, with renderSeq passed through, so the image
        // drawn below lands on top of it; the effect still paints when currentImage is null.
        if (block.effect != null) {
            block.effect.paint(graphics2d, block.width, block.height, block.x, block.y, renderSeq);
        }

        if (block.currentImage == null) {
            return;
        }

        // Without an effect Renderer is reset before drawing; with one, Renderer.graphics is only
        // put back to SrcOver.
        if (block.effect == null) {
            Renderer.reset();
        } else {
            Renderer.graphics.setComposite(AlphaComposite.SrcOver);
        }

        graphics2d.drawImage(block.currentImage, block.x, block.y, null);
    }

    // Repaints the clip area from the block's first frame, or clears it when the block has no image.
    public static void paintClipped(MenuBlock block, Graphics2D graphics, int width, int height, int x, int y, long clipKey)
    {
        // The call is skipped only when clipKey repeats and the same rectangle is already in
        // boundsCache.
        if (block.paintKey == clipKey)
        {
            if (!block.exact)
            {
                block.probe.setBounds(x, y, width, height);
                if (block.boundsCache.containsKey(block.probe))
                {
                    return;
                }
            }
            else
            {
                block.probe.setBounds(x, y, width, height);
                if (block.boundsCache.containsKey(block.probe))
                {
                    return;
                }
            }
        }
        // Any call that gets past the check clears the cache and records the new key.
        block.boundsCache.clear();
        block.paintKey = clipKey;

        if (block.currentImage != null)
        {
            // create translates the copy to (x, y) and clips it to width by height, so the image
            // is drawn at block.x - x, block.y - y; e.g. block.x 100 and x 130 put image column 30
            // at the clip's left edge.
            Graphics2D g2 = (Graphics2D)graphics.create(x, y, width, height);
            // Src makes the frame replace whatever is under the clip rather than blend onto it.
            g2.setComposite(AlphaComposite.Src);
            // The first frame is used whenever frames is non-empty, whatever frameIndex is;
            // currentImage is used only for an empty array.
            if (block.frames.length > 0)
            {
                g2.drawImage(block.frames[0].image, -(x - block.x), -(y - block.y), null);
            }
            else
            {
                g2.drawImage(block.currentImage, -(x - block.x), -(y - block.y), null);
            }
            g2.dispose();
        }
        else
        {
            // With no current image the area is filled with FILL_COLOR, and the composite is reset
            // to SrcOver on the passed graphics itself.
            graphics.setComposite(AlphaComposite.Src);
            graphics.setColor(MenuBlock.FILL_COLOR);
            graphics.fillRect(x, y, width, height);
            graphics.setComposite(AlphaComposite.SrcOver);
        }
    }

    private static void rewindFrame(MenuBlock block)
    {
        block.reset();
    }

    public static void focusComponent(MenuBlock block)
    {
    
        // The second frame is shown when there are at least two, otherwise the first, so frames
        // must not be empty.
        if (block.frames.length < 2)
        {
            block.frameIndex = 0;
            block.currentImage = block.frames[block.frameIndex].image;
        }
        else
        {
            block.frameIndex = 1;
            block.currentImage = block.frames[block.frameIndex].image;
        }
        // The block takes the focus; the block that held it, if any, is unfocused.
        if (!block.equals(block.engine.focused))
        {
            if (block.engine.focused != null)
                block.engine.focused.unfocus();
            block.engine.focused = block;
        }
        block.engine.zOrder.raise(block);
    }

    public static void selectAlternate(MenuBlock block)
    {
        // With fewer than two frames nothing changes. Unlike focusComponent, the block that held
        // focus is not unfocused and this block is not raised.
        if (block.frames.length < 2)
        {
            return;
        }
        block.frameIndex = 1;
        block.currentImage = block.frames[block.frameIndex].image;
        block.engine.focused = block;
    }

    public static void cycleFrame(MenuBlock block)
    {

        // An active block only advances from frame 1 to frame 2, wrapping to 0 when there is no
        // third frame; e.g. with two frames, 1 becomes 2, which is not below length 2, so 0. An
        // active block on any other frame returns without being raised, and an inactive block goes
        // back to frame 0.
        if(block.active)
        {
            if(block.frameIndex != 1)
                return;
            block.frameIndex = 2;
            if(block.frames.length <= block.frameIndex)
                block.frameIndex = 0;
        } else
        {
            block.frameIndex = 0;
        }
        block.currentImage = block.frames[block.frameIndex].image;
        block.engine.zOrder.raise(block);
    }

    public static void register(MenuBlock block)
    {

        // Shows the highest of frames 0 to 2 that exists, e.g. two frames give index 1.
        if(block.frames.length > 2)
            block.frameIndex = 2;
        else
        if(block.frames.length > 1)
            block.frameIndex = 1;
        else
            block.frameIndex = 0;
        block.currentImage = block.frames[block.frameIndex].image;
        block.engine.focused = block;
        block.active = true;
        block.engine.zOrder.raise(block);
        // namedBlocks keeps one block per key; a previous block under the same key is deselected
        // only when its groupId differs, and it is replaced either way.
        MenuBlock previous = block.engine.namedBlocks.get(block.key);
        if(previous != null && block.groupId != previous.groupId)
            previous.deselect();
        block.engine.namedBlocks.put(block.key, block);

    }

    public static void resetState(MenuBlock block)
    {

        // Clears active and shows frame 0, the same frame cycleFrame shows for an inactive block.
        block.active = false;
        block.frameIndex = 0;
        block.currentImage = block.frames[block.frameIndex].image;
        block.engine.zOrder.raise(block);
    }

    /**
     * The block is raised both when shown and when hidden; state becomes 2 or 4. deferRefresh
     * skips the final refresh only when children exist.
     */
    public static void setVisible(MenuBlock block, boolean shown, boolean deferRefresh)
    {

        // A call with the visibility already in place does nothing, not even a refresh.
        if(shown != block.visible)
        {
            block.visible = shown;
            // When shown, zOrder receives the effect instead of the block if one is set, yet the
            // block itself is what gets raised below.
            if(!block.visible)
                block.engine.zOrder.remove(block);
            else
            if(block.effect == null)
                block.engine.zOrder.insert(block);
            else
                block.engine.zOrder.insert(block.effect);
            if(shown)
            {
                block.engine.zOrder.raise(block);
                block.state = 2;
            } else
            {
                block.engine.zOrder.raise(block);
                block.state = 4;
            }
            if(block.children == null)
            {
                block.engine.refresh();
                return;
            }
            for(int j = 0; j < block.children.length; j++)
            {
                MenuBlock child = block.children[j];
                child.visible = shown;
                // Shown children are raised; hidden children get state 1 but are not removed from
                // zOrder here.
                if(shown)
                    block.engine.zOrder.raise(child);
                else
                    child.state = 1;
            }

            if(!deferRefresh)
            {
                block.engine.refresh();
            }
        }
    }

    public static void setShown(MenuBlock block, boolean shown)
    {
        block.setActive(shown, false);
    }

    public static void swapVisibility(MenuBlock block, boolean shown, MenuBlock other)
    {

        // The two blocks get opposite visibility, followed by one engine refresh here whatever
        // setVisible does itself.
        block.setVisible(shown);
        other.setVisible(!shown);
        block.engine.refresh();
    }

    public static void applyVisibility(MenuBlock block, boolean shown)
    {
        // Same show and hide steps as setVisible but with no refresh; hiding leaves state
        // unchanged and lowers children in zOrder instead of giving them state 1, while shown
        // children get state 2.
        if(block.visible == shown)
            return;
        block.visible = shown;
        if(block.visible)
        {
            if(block.effect == null)
            {
                block.engine.zOrder.insert(block);
                block.engine.zOrder.raise(block);
            } else
            {
                block.engine.zOrder.insert(block.effect);
                block.engine.zOrder.raise(block);
            }
            block.state = 2;
        } else
        {
            block.engine.zOrder.remove(block);
        }
        if(block.children == null)
            return;
        for(int j = 0; j < block.children.length; j++)
        {
            MenuBlock child = block.children[j];
            child.visible = shown;
            if(shown)
            {
                block.engine.zOrder.raise(child);
                child.state = 2;
            } else
            {
                block.engine.zOrder.lower(child);
            }
        }
    }

    public static void updateVisibility(MenuBlock block, boolean shown)
    {
        // Unlike setVisible and applyVisibility, no state is set and nothing is refreshed, and
        // hidden children are removed from zOrder rather than lowered.
        if(shown != block.visible)
        {
            block.visible = shown;
            if(!block.visible)
                block.engine.zOrder.remove(block);
            else
            if(block.effect != null)
            {
                block.engine.zOrder.insert(block.effect);
                block.engine.zOrder.raise(block);
            } else
            {
                block.engine.zOrder.insert(block);
                block.engine.zOrder.raise(block);
            }
            if(block.children == null)
                return;
            for(int i = 0; i < block.children.length; i++)
            {
                MenuBlock child = block.children[i];
                child.visible = shown;
                if(!block.visible)
                    block.engine.zOrder.remove(child);
                else
                    block.engine.zOrder.raise(child);
            }

        }
    }

    /**
     * Needs at least two frames; showThirdFrame likewise needs three.
     */
    private static void showSecondFrame(MenuBlock block)
    {
        block.frameIndex = 1;
        block.currentImage = block.frames[block.frameIndex].image;
        block.engine.zOrder.raise(block);
    }

    private static void showThirdFrame(MenuBlock block)
    {
        block.frameIndex = 2;
        block.currentImage = block.frames[block.frameIndex].image;
        block.engine.zOrder.raise(block);
    }

    private static void showFirstFrame(MenuBlock block)
    {
        block.frameIndex = 0;
        block.currentImage = block.frames[block.frameIndex].image;
        block.engine.zOrder.raise(block);
    }

    private static boolean isPressed(MenuBlock block)
    {
        return block.pressed;
    }

    private static boolean isLocked(MenuBlock block)
    {
        return block.active;
    }

    private static void notifyParent(MenuBlock block, int i)
    {
        if(block.group == null)
        {
            return;
        } else
        {
            block.group.select(i);
            return;
        }
    }
    private static void setPosition(MenuBlock block, int x, int y)
    {
        // A visible block is deactivated and relaid out before the move, and again after it at the
        // new position.
        if(block.visible)
        {
            block.setActive(false, false);
            block.engine.relayout();
        }
        block.x = x;
        block.y = y;
        block.setActive(false, false);
        block.engine.relayout();
    }

}
