/*
 * Paints the engine into a 1920x1080 ARGB image with Main.render and checks chosen pixels at three
 * stages: the title screen, the preview after selectPreview and showPreview, and the main menu
 * once Main.start returns. Expected colours come from the first pixel of frame files under
 * MainMenuBuilder.bdmvPath. A second test checks that ComponentUtil.moveChildren moves the members
 * of another group id to a moved block's position.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import org.junit.Test;

public class StartTest {
    private static final int ORANGE = 0xFFFFC800;
    private static final int BLACK = 0xFF000000;

    /** The title screen, the preview that selectPreview chose, then the main menu on PLAY, painted from the disc's frames. */
    @Test
    public void startShowsTitlePreviewAndMainMenu() throws IOException {
        MainMenuBuilder builder = new MainMenuBuilder();
        Engine engine = builder.createSettings(1920, 1080);
        TitleScreen title = new TitleScreen(engine, new BlockState(1));
        BufferedImage screen = paint(engine);
        // Points offset from (833, 447) must alternate between orange and black.
        assertEquals(ORANGE, screen.getRGB(833 + 1, 447 + 1));
        assertEquals(BLACK, screen.getRGB(833 + 50, 447 + 50));
        assertEquals(BLACK, screen.getRGB(833 + 50, 447 + 110));
        assertEquals(ORANGE, screen.getRGB(833 + 50, 447 + 85));
        assertEquals(BLACK, screen.getRGB(833 + 120, 447 + 89));
        assertEquals(ORANGE, screen.getRGB(833 + 150, 447 + 89));
        assertEquals(BLACK, screen.getRGB(833 + 175, 447 + 89));

        // Taken before selectPreview, so the time spent choosing and showing the preview counts
        // toward its minDuration, which is checked after start.
        long startTime = System.currentTimeMillis();
        PreviewInfo preview = builder.selectPreview(engine);
        MenuBlock shown = Main.showPreview(engine, preview);
        // The title is hidden so that the centre pixel comes from the preview alone.
        title.setVisible(false);
        assertEquals(colour("firstplay.nbi"), paint(engine).getRGB(960, 540));

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Main.start(builder, engine, startTime, preview);
        } finally {
            System.setOut(out);
        }
        shown.setVisible(false);
        assertTrue(System.currentTimeMillis() - startTime >= preview.minDuration);
        // start must print only the first line of title 1.
        assertEquals("title 1 chapter 1", printed.toString().trim());

        screen = paint(engine);
        // After start, PLAY shows its selected frame, while CHAPTERS and BONUS show their normal
        // ones.
        assertEquals(colour("Main_Menu_MainMenuBlockName.nbi"), screen.getRGB(200, 760));
        assertEquals(colour("_00_PLAY_selected.nbi"), screen.getRGB(734 + 5, 837 + 5));
        assertEquals(colour("_01_CHAPTERS_normal.nbi"), screen.getRGB(1086 + 5, 836 + 5));
        assertEquals(colour("_02_BONUS_normal.nbi"), screen.getRGB(1439 + 5, 836 + 5));
        // A new TYPE_INT_ARGB image starts at 0, so a value of 0 means nothing was painted there.
        assertEquals("closed pages are not painted", 0, screen.getRGB(438, 331));
        assertEquals(0, screen.getRGB(960, 540));
    }

    /** Moving a block places the members of another group id at its position; a member may have no children. */
    @Test
    public void groupMembersFollowAMovedBlock() {
        BlockState group = new BlockState(2);
        // moved sits at (10, 20) and member starts at (0, 0) with groupId 1. After moved.x becomes
        // 15, member takes both coordinates from moved.
        MenuBlock moved = new MenuBlock(10, 20, 3, 2, 6, 1, 1, new Engine(), group);
        MenuBlock member = new MenuBlock(0, 0, 3, 2, 6, 1, 1, moved.engine, group);
        member.groupId = 1;
        moved.x = 15;
        ComponentUtil.moveChildren(moved);
        assertEquals(15, member.x);
        assertEquals(20, member.y);
    }

    private static BufferedImage paint(Engine engine) {
        BufferedImage screen = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB);
        Main.render(engine, screen.createGraphics());
        return screen;
    }

    /** The first pixel of a frame on the disc, as 0xAARRGGBB. */
    private static int colour(String name) throws IOException {
        byte[] b = Files.readAllBytes(new File(MainMenuBuilder.bdmvPath, name).toPath());
        // Bytes 0 to 3 of the file form the colour low byte first, so bytes 0x10, 0x20, 0x30, 0xFF
        // give 0xFF302010. Masking with 0xFF stops a negative byte from filling the higher bits.
        return (b[3] & 0xFF) << 24 | (b[2] & 0xFF) << 16 | (b[1] & 0xFF) << 8 | b[0] & 0xFF;
    }
}
