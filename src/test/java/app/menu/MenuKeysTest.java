/*
 * Drives a fresh engine per test through key strings and direct activations. Each test checks
 * which block holds focus, which pages are active and which frame each button shows: 0 unfocused,
 * 1 focused, and 2 activated, as the messages say. The indices used throughout are page 0 with
 * buttons 1 to 3, chapter page 4 with buttons 5 to 17 and X button 18, bonus page 19 with buttons
 * 20 to 33, and page 35.
 */
package app.menu;

import static app.menu.MenuFixture.block;
import static app.menu.MenuFixture.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuKeysTest {
    private final Engine engine = MenuFixture.build();

    @Test
    public void arrowsFollowTheLinksOfTheOpenPage() {
        // R moves focus from block 1 to 2; the newly focused button shows frame 1 and the one it
        // left drops back to frame 0.
        press(engine, "R");
        assertSame(block(engine, 2), engine.focused);
        assertEquals(1, block(engine, 2).frameIndex);
        assertEquals(0, block(engine, 1).frameIndex);
        // Right from 3 wraps back to 1; L then returns to 3, where U has no link.
        press(engine, "RR");
        assertSame(block(engine, 1), engine.focused);
        press(engine, "LU");
        assertSame("a -1 link keeps the focus", block(engine, 3), engine.focused);

        // L reaches CHAPTERS, and X opens chapter page 4 with focus on its first button, 5.
        press(engine, "LX");
        assertTrue(block(engine, 4).active);
        assertSame(block(engine, 5), engine.focused);
        assertEquals("CHAPTERS shown activated", 2, block(engine, 2).frameIndex);
        // D from 5 lands on 9, four buttons on; five lefts from 9 reach the page's X button, 18.
        press(engine, "D");
        assertSame(block(engine, 9), engine.focused);
        press(engine, "LLLLL");
        assertSame(block(engine, 18), engine.focused);
        assertEquals(1, block(engine, 18).frameIndex);
        assertEquals(0, block(engine, 5).frameIndex);
    }

    @Test
    public void keysDoNothingWhileNoPageIsOpen() {
        // During title 1 the pop-up key is ignored and the main page stays open.
        press(engine, "P");
        assertTrue("no pop-up key in title 1", block(engine, 0).active);
        // RXX opens the chapter page and presses button 5, which starts title 2 (mode 2) and
        // closes every page.
        press(engine, "RXX");
        assertEquals(2, engine.pageState.mode);
        MenuBlock focused = engine.focused;
        // With no page open these keys neither move focus nor start another chapter, so cells[0]
        // keeps 1.
        press(engine, "RDX");
        assertSame(focused, engine.focused);
        assertEquals(1, engine.cells[0].value, 0);
    }

    /** Chapter buttons 5..17 play title 2 from chapter index 0..12; bonus buttons 20..33 play titles 3..16. */
    @Test
    public void everyButtonPlaysItsTitleAndChapter() {
        // activate bypasses the keys, so each button works even after the previous play closed
        // every page. Button i sets cells[0] to i - 4, so 5 gives 1 and 17 gives 13, and leaves
        // page 35 current.
        for (int i = 5; i <= 17; i++) {
            activate(i);
            assertEquals(2, engine.pageState.mode);
            assertEquals("chapter of cm at " + i, i - 4, engine.cells[0].value, 0);
            assertClosed();
            assertEquals(35, indexOf(engine.buttonLayout.current()));
        }
        // Bonus button i plays title i - 17 and sets cells[1] to i - 19: 20 gives title 3 with 1,
        // and 33 gives title 16 with 14. Afterwards the main page is current with block 3 focused.
        for (int i = 20; i <= 33; i++) {
            activate(i);
            assertEquals("title of bm at " + i, i - 17, engine.pageState.mode);
            assertEquals(i - 19, engine.cells[1].value, 0);
            assertClosed();
            assertEquals(0, indexOf(engine.buttonLayout.current()));
            assertSame(block(engine, 3), engine.focused);
        }
        // Block 1 also plays title 2 from its first chapter, and it leaves focus on block 37.
        activate(1);
        assertEquals(2, engine.pageState.mode);
        assertEquals(1, engine.cells[0].value, 0);
        assertEquals(35, indexOf(engine.buttonLayout.current()));
        assertSame(block(engine, 37), engine.focused);
    }

    @Test
    public void theXButtonsCloseTheirPageAndGoBack() {
        // RX opens the chapter page on 5, and L moves to its X button.
        press(engine, "RXL");
        assertSame(block(engine, 18), engine.focused);
        // The X button closes the chapter page, reopens the main page and returns focus to
        // CHAPTERS, now only focused.
        press(engine, "X");
        assertFalse(block(engine, 4).active);
        assertTrue(block(engine, 0).active);
        assertSame(block(engine, 2), engine.focused);
        assertFalse("CHAPTERS no longer activated", block(engine, 2).active);
        assertEquals(1, block(engine, 2).frameIndex);

        // The bonus page behaves the same way: it opens on 20 with BONUS at frame 2, and L then X
        // close it with focus back on 3.
        press(engine, "RX");
        assertTrue(block(engine, 19).active);
        assertSame(block(engine, 20), engine.focused);
        assertEquals(2, block(engine, 3).frameIndex);
        press(engine, "LX");
        assertFalse(block(engine, 19).active);
        assertSame(block(engine, 3), engine.focused);
        assertFalse(block(engine, 3).active);

        // Reopening the chapter page finds its X button inactive again and at frame 0.
        press(engine, "LX");
        assertTrue("X rewound when its page opens again", block(engine, 4).active);
        assertFalse(block(engine, 18).active);
        assertEquals(0, block(engine, 18).frameIndex);
    }

    /**
     * Enters and then clicks the block directly, skipping the key handling that ignores input
     * while no page is open.
     */
    private void activate(int index) {
        block(engine, index).enter();
        ComponentUtil.click(block(engine, index));
    }

    private void assertClosed() {
        for (int page : new int[] {0, 4, 19, 35}) {
            assertFalse("page " + page + " closed", block(engine, page).active);
        }
    }

    private int indexOf(MenuBlock block) {
        // Searches only the first 39 blocks and returns -1 if the block is not among them.
        for (int i = 0; i < 39; i++) {
            if (block(engine, i) == block) {
                return i;
            }
        }
        return -1;
    }
}
