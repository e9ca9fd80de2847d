/*
 * Checks playback by capturing the lines the player prints, alongside the pages and focus the menu
 * shows afterwards. It covers the pop-up key, the return to the menu when a title ends and the row
 * flags of ChapterTable. It also checks how cells[0] and cells[1] choose the button a page opens
 * on. Each test gets its own engine from MenuFixture.
 */
package app.menu;

import static app.menu.MenuFixture.block;
import static app.menu.MenuFixture.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class PlaybackTest {
    private final Engine engine = MenuFixture.build();

    @Test
    public void chaptersPopUpAndTheReturnToTheMenu() {
        // RX opens the chapter page, RR moves to button 7, and X plays title 2 from chapter index
        // 2, printed as chapter 3. Each N then advances one chapter.
        String played = played(() -> press(engine, "RXRRXNN"));
        assertEquals("title 2 chapter 3\ntitle 2 chapter 4\ntitle 2 chapter 5\n", played);
        assertFalse(block(engine, 0).active);
        // P during title 2 opens page 35 on button 37.
        press(engine, "P");
        assertTrue(block(engine, 35).active);
        assertSame(block(engine, 37), engine.focused);
        // X there opens the chapter page on 9, the button for the last chapter reached: 5 + 4.
        press(engine, "X");
        assertFalse(block(engine, 35).active);
        assertTrue(block(engine, 4).active);
        assertSame(block(engine, 9), engine.focused);
        // Five lefts from 9 reach X button 18, which closes the page; P then reopens page 35.
        press(engine, "LLLLLX");
        assertFalse(block(engine, 4).active);
        press(engine, "P");
        assertTrue(block(engine, 35).active);
        assertSame(block(engine, 37), engine.focused);

        // From 37, L then X plays title 1, which reopens the main page focused on 1.
        assertEquals("title 1 chapter 1\n", played(() -> press(engine, "LX")));
        assertTrue(block(engine, 0).active);
        assertFalse(block(engine, 35).active);
        assertSame(block(engine, 1), engine.focused);

        // RRX opens the bonus page, RR moves to 22, and X plays title 22 - 17 = 5. P in that title
        // opens the main page instead of page 35, with BONUS only focused.
        assertEquals("title 5 chapter 1\n", played(() -> press(engine, "RRXRRX")));
        press(engine, "P");
        assertTrue(block(engine, 0).active);
        assertFalse(block(engine, 19).active);
        assertSame(block(engine, 3), engine.focused);
        assertEquals(1, block(engine, 3).frameIndex);
        // Ending title 5 makes the player start title 1. The menu then opens the bonus page on 22,
        // because cells[1] holds 3 from title 5 and 3 + 19 = 22.
        assertEquals("title 5 ended\ntitle 1 chapter 1\n", played(() -> press(engine, "E")));
        assertTrue(block(engine, 0).active);
        assertEquals("BONUS activated", 2, block(engine, 3).frameIndex);
        assertTrue(block(engine, 19).active);
        assertSame(block(engine, 22), engine.focused);

        press(engine, "L");
        // N in title 1 reaches chapter 2, after which title 1 plays again from chapter 1 without
        // changing the menu.
        assertEquals("title 1 chapter 2\ntitle 1 chapter 1\n", played(() -> press(engine, "N")));
        assertTrue("menu left as it was", block(engine, 19).active);
        assertSame(block(engine, 21), engine.focused);

        // LL reaches the bonus page's X button, X closes the page on BONUS, R wraps to 1, and X
        // plays title 2.
        press(engine, "LLXRX");
        assertEquals(2, engine.pageState.mode);
        // When title 2 ends, the main page opens on 1 rather than page 35.
        press(engine, "E");
        assertTrue(block(engine, 0).active);
        assertFalse(block(engine, 35).active);
        assertSame(block(engine, 1), engine.focused);
        press(engine, "RX");
        assertSame(block(engine, 5), engine.focused);
    }

    /** Titles whose row flag is off pass no event to the controller. */
    @Test
    public void rowFlagsGateTheEvents() {
        ChapterTable table = new ChapterTable(new GameController(engine));
        // rowFlags is indexed by title number, here 0 to 16, and only title 3 is on.
        table.rowFlags = new int[17];
        table.rowFlags[3] = 1;
        // Title 4 and title 2's chapter 7 are dropped: cells[1] stays 0 and cells[0] keeps the 1
        // from startup.
        table.titleStarted(4);
        table.chapterReached(2, 7);
        assertEquals(0, engine.cells[1].value, 0);
        assertEquals(1, engine.cells[0].value, 0);
        // Title 3 passes the gate and sets cells[1] to 1.
        table.titleStarted(3);
        assertEquals(1, engine.cells[1].value, 0);
    }

    /**
     * The trackers at their edges: which button the chapter page (CHAPTERS, CHAPTERS_POP), the
     * bonus page (BONUS, BONUS_POP) and the menu title's start open on.
     */
    @Test
    public void trackersOpenTheirButton() {
        // Each tracker value v is paired with the button expected to open. For chapters, v from 1
        // to 13 opens 4 + v; for bonus, v from 1 to 14 opens 19 + v. The value 0 and values past
        // the range fall back to the first button, 5 or 20.
        int[] values = {0, 1, 13, 14, 15};
        int[] chapter = {5, 5, 17, 5, 5};
        int[] bonus = {20, 20, 32, 33, 20};
        for (int i = 0; i < values.length; i++) {
            engine.cells[0].value = values[i];
            engine.cells[1].value = values[i];
            // For each value, the page buttons and their pop-up versions must open on the same
            // button.
            assertSame("CHAPTERS at " + values[i], block(engine, chapter[i]), opened(2, 4));
            assertSame("CHAPTERS_POP at " + values[i], block(engine, chapter[i]), opened(37, 4));
            assertSame("BONUS at " + values[i], block(engine, bonus[i]), opened(3, 19));
            assertSame("BONUS_POP at " + values[i], block(engine, bonus[i]), opened(38, 19));
        }
        // When title 1 starts, cells[1] = 0 focuses 1 with the bonus page closed. Values 1 to 14
        // open the bonus page on 19 + v with BONUS active, and 15 leaves the main page closed,
        // marked -1.
        int[] menu = {1, 20, 32, 33, -1};
        for (int i = 0; i < values.length; i++) {
            // The layout is reset and block 36 entered before the tracker is set and
            // pageState.setPage(1, 0) is called, so every round starts from the same state.
            engine.buttonLayout.reset();
            engine.buttonLayout.select(0);
            block(engine, 36).enter();
            engine.cells[1].value = values[i];
            engine.pageState.setPage(1, 0);
            assertEquals("menu at " + values[i], menu[i] >= 0, block(engine, 0).active);
            if (menu[i] >= 0) {
                assertSame(block(engine, menu[i]), engine.focused);
                assertEquals(menu[i] > 1, block(engine, 19).active);
                assertEquals(menu[i] > 1, block(engine, 3).active);
            }
        }
    }

    /**
     * Resets the layout and sets mode 1, then enters and clicks the button as activate does. It
     * checks that the button's page opened and returns the block where focus landed.
     */
    private MenuBlock opened(int button, int page) {
        engine.buttonLayout.reset();
        engine.pageState.mode = 1;
        block(engine, button).enter();
        ComponentUtil.click(block(engine, button));
        assertTrue(block(engine, page).active);
        return engine.focused;
    }

    /**
     * Swaps System.out for an auto-flushing buffer and restores it in finally, even when a key
     * press throws. Removing carriage returns lets Windows line separators compare equal to the
     * expected newlines.
     */
    private static String played(Runnable keys) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            keys.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString().replace("\r", "");
    }
}
