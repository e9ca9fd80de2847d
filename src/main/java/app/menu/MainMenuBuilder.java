/*
 * Builds the Blu-ray main menu for an Engine. createSettings returns an engine fixed at 1920 by
 * 1080. selectPreview picks a first-play image from the engine's version string. buildMenus then
 * fills the same engine with two tracker cells, a page state holding a 17-row chapter table, and
 * four menu blocks of image buttons, all registered in one shared ButtonLayout. buildMenus takes
 * the PreviewInfo, so selectPreview must run first. Every image is loaded through one Owner cache,
 * which is dropped once loading ends; buildMenus then hides each block, focuses playButton, waits
 * out the preview's minimum time and opens a touch session.
 */
package app.menu;

import app.touch.TouchSession;
import app.tracker.Cell;
import app.tracker.TrackerFactory;
import java.io.File;

/**
 * Per-build state lives in instance fields; resourceCache is non-null only while buildMenus is
 * loading resources.
 */
public final class MainMenuBuilder {
    /**
     * Computed once at class load from the bluray.vfs.root system property. If that property is
     * unset, string concatenation puts the text null at the front of the path. Both first-play
     * paths below are built on it.
     */
    public static final String bdmvPath = System.getProperty("bluray.vfs.root") + File.separator + "BDMV" + File.separator + "JAR" + File.separator + "00000";
    /**
     * selectPreview returns this NBI path for every engine version except "1.0.0".
     */
    private final String firstPlayNbiPath = bdmvPath + File.separator + "firstplay.nbi";
    private final String firstPlayPngPath = bdmvPath + File.separator + "firstplay.png";
    private String mainPath;
    private String altPath;
    private String backupPath;
    private String tempPath;
    private String labelText = null;
    private int retryCount = 0;
    /**
     * Starts at 1, and nothing in this class changes it, so buildMenus passes false to setActive
     * on the touch session.
     */
    private int resultCode = 1;
    private TrackerFactory trackerFactory = null;
    /**
     * buildMenus creates this cache and sets it back to null before its visibility pass; it is
     * null outside that method.
     */
    private Owner resourceCache = null;
    
    private static String scratchPath;
    private static String logPath;
    private static String cacheRootPath;
    
    public MainMenuBuilder() {
        // Keeps the shared TrackerFactory instance; the cells in buildMenus come from the static
        // createCell instead.
        this.trackerFactory = TrackerFactory.getInstance();
    }
    
    /**
     * The requested size plays no part in the result: the returned engine is 1920 by 1080 in mode
     * 0 on every call. Its version field is left as the Engine constructor sets it, and
     * selectPreview reads that field next.
     */
    public final Engine createSettings(final int requestedWidth, final int requestedHeight) {
        final Engine engine = new Engine();
        engine.width = 1920;
        engine.height = 1080;
        engine.mode = 0;
        return engine;
    }
    
    /**
     * Only version "1.0.0" gets the PNG image. "1.1.0", any other string and a null version all
     * get the NBI image, because equals on a string literal returns false for null. All three
     * branches share the same sizes, and 282 × 181 = 51042 follows the same product pattern as the
     * menu controls in buildMenus.
     */
    public final PreviewInfo selectPreview(final Engine engine) {
        if ("1.0.0".equals(engine.version)) {
            return new PreviewInfo(this.firstPlayPngPath, 282, 181, 51042, 1000);
        }
        if ("1.1.0".equals(engine.version)) {
            return new PreviewInfo(this.firstPlayNbiPath, 282, 181, 51042, 1000);
        }
        return new PreviewInfo(this.firstPlayNbiPath, 282, 181, 51042, 1000);
    }
    
    /**
     * Runs in a fixed order: cells, page state and chapter table, layout and resources, the four
     * blocks, release of the cache, the visibility pass, focus, the wait and the touch session.
     * startTime should be a System.currentTimeMillis() value taken when the preview went up,
     * because the wait near the end subtracts it from the current time.
     */
    public final void buildMenus(final Engine engine, final long startTime, final PreviewInfo previewInfo) {
        // A single array backs both cells and boards, so the two labelled cells set below can be
        // reached through either field.
        engine.cells = engine.boards = new Cell[2];
        engine.cells[0] = TrackerFactory.createCell(0);
        engine.cells[0].label = "Chapter Tracker";
        engine.cells[0].setValue(1.0);
        engine.cells[1] = TrackerFactory.createCell(0);
        engine.cells[1].label = "Title Tracker";
        engine.cells[1].setValue(0.0);
        // pageState, menuState and input all refer to one MenuPageState, and its engine field is
        // then pointed back at this engine before the table is attached.
        engine.pageState = engine.menuState = engine.input = new MenuPageState(1);
        engine.pageState.engine = engine;
        final ChapterTable setTable = new ChapterTable(new GameController(engine));
        // The table is 17 rows of 8 flags each (17 × 8 = 136), so row r owns cellFlags[8r] through
        // cellFlags[8r + 7]. For example, row 2 covers indices 16 to 23. Each rowFlags entry is
        // set to 1 just before its row's eight cells are written.
        setTable.cellFlags = new int[136];
        setTable.rowFlags = new int[17];
        setTable.rowCounts = new int[17];
        setTable.rowFlags[0] = 1;
        setTable.cellFlags[0] = 1;
        setTable.cellFlags[1] = 1;
        setTable.cellFlags[2] = 1;
        setTable.cellFlags[3] = 1;
        setTable.cellFlags[4] = 1;
        setTable.cellFlags[5] = 1;
        // Index 6 is the only cleared cell in row 0.
        setTable.cellFlags[6] = 0;
        setTable.cellFlags[7] = 1;
        setTable.rowFlags[1] = 1;
        setTable.cellFlags[8] = 1;
        // Row 1 keeps only its first and last cells (8 and 15) set, with indices 9 to 14 at 0.
        // Rows 2 to 16 have all eight cells set to 1.
        setTable.cellFlags[9] = 0;
        setTable.cellFlags[10] = 0;
        setTable.cellFlags[11] = 0;
        setTable.cellFlags[12] = 0;
        setTable.cellFlags[13] = 0;
        setTable.cellFlags[14] = 0;
        setTable.cellFlags[15] = 1;
        setTable.rowFlags[2] = 1;
        setTable.cellFlags[16] = 1;
        setTable.cellFlags[17] = 1;
        setTable.cellFlags[18] = 1;
        setTable.cellFlags[19] = 1;
        setTable.cellFlags[20] = 1;
        setTable.cellFlags[21] = 1;
        setTable.cellFlags[22] = 1;
        setTable.cellFlags[23] = 1;
        setTable.rowFlags[3] = 1;
        setTable.cellFlags[24] = 1;
        setTable.cellFlags[25] = 1;
        setTable.cellFlags[26] = 1;
        setTable.cellFlags[27] = 1;
        setTable.cellFlags[28] = 1;
        setTable.cellFlags[29] = 1;
        setTable.cellFlags[30] = 1;
        setTable.cellFlags[31] = 1;
        setTable.rowFlags[4] = 1;
        setTable.cellFlags[32] = 1;
        setTable.cellFlags[33] = 1;
        setTable.cellFlags[34] = 1;
        setTable.cellFlags[35] = 1;
        setTable.cellFlags[36] = 1;
        setTable.cellFlags[37] = 1;
        setTable.cellFlags[38] = 1;
        setTable.cellFlags[39] = 1;
        setTable.rowFlags[5] = 1;
        setTable.cellFlags[40] = 1;
        setTable.cellFlags[41] = 1;
        setTable.cellFlags[42] = 1;
        setTable.cellFlags[43] = 1;
        setTable.cellFlags[44] = 1;
        setTable.cellFlags[45] = 1;
        setTable.cellFlags[46] = 1;
        setTable.cellFlags[47] = 1;
        setTable.rowFlags[6] = 1;
        setTable.cellFlags[48] = 1;
        setTable.cellFlags[49] = 1;
        setTable.cellFlags[50] = 1;
        setTable.cellFlags[51] = 1;
        setTable.cellFlags[52] = 1;
        setTable.cellFlags[53] = 1;
        setTable.cellFlags[54] = 1;
        setTable.cellFlags[55] = 1;
        setTable.rowFlags[7] = 1;
        setTable.cellFlags[56] = 1;
        setTable.cellFlags[57] = 1;
        setTable.cellFlags[58] = 1;
        setTable.cellFlags[59] = 1;
        setTable.cellFlags[60] = 1;
        setTable.cellFlags[61] = 1;
        setTable.cellFlags[62] = 1;
        setTable.cellFlags[63] = 1;
        setTable.rowFlags[8] = 1;
        setTable.cellFlags[64] = 1;
        setTable.cellFlags[65] = 1;
        setTable.cellFlags[66] = 1;
        setTable.cellFlags[67] = 1;
        setTable.cellFlags[68] = 1;
        setTable.cellFlags[69] = 1;
        setTable.cellFlags[70] = 1;
        setTable.cellFlags[71] = 1;
        setTable.rowFlags[9] = 1;
        setTable.cellFlags[72] = 1;
        setTable.cellFlags[73] = 1;
        setTable.cellFlags[74] = 1;
        setTable.cellFlags[75] = 1;
        setTable.cellFlags[76] = 1;
        setTable.cellFlags[77] = 1;
        setTable.cellFlags[78] = 1;
        setTable.cellFlags[79] = 1;
        setTable.rowFlags[10] = 1;
        setTable.cellFlags[80] = 1;
        setTable.cellFlags[81] = 1;
        setTable.cellFlags[82] = 1;
        setTable.cellFlags[83] = 1;
        setTable.cellFlags[84] = 1;
        setTable.cellFlags[85] = 1;
        setTable.cellFlags[86] = 1;
        setTable.cellFlags[87] = 1;
        setTable.rowFlags[11] = 1;
        setTable.cellFlags[88] = 1;
        setTable.cellFlags[89] = 1;
        setTable.cellFlags[90] = 1;
        setTable.cellFlags[91] = 1;
        setTable.cellFlags[92] = 1;
        setTable.cellFlags[93] = 1;
        setTable.cellFlags[94] = 1;
        setTable.cellFlags[95] = 1;
        setTable.rowFlags[12] = 1;
        setTable.cellFlags[96] = 1;
        setTable.cellFlags[97] = 1;
        setTable.cellFlags[98] = 1;
        setTable.cellFlags[99] = 1;
        setTable.cellFlags[100] = 1;
        setTable.cellFlags[101] = 1;
        setTable.cellFlags[102] = 1;
        setTable.cellFlags[103] = 1;
        setTable.rowFlags[13] = 1;
        setTable.cellFlags[104] = 1;
        setTable.cellFlags[105] = 1;
        setTable.cellFlags[106] = 1;
        setTable.cellFlags[107] = 1;
        setTable.cellFlags[108] = 1;
        setTable.cellFlags[109] = 1;
        setTable.cellFlags[110] = 1;
        setTable.cellFlags[111] = 1;
        setTable.rowFlags[14] = 1;
        setTable.cellFlags[112] = 1;
        setTable.cellFlags[113] = 1;
        setTable.cellFlags[114] = 1;
        setTable.cellFlags[115] = 1;
        setTable.cellFlags[116] = 1;
        setTable.cellFlags[117] = 1;
        setTable.cellFlags[118] = 1;
        setTable.cellFlags[119] = 1;
        setTable.rowFlags[15] = 1;
        setTable.cellFlags[120] = 1;
        setTable.cellFlags[121] = 1;
        setTable.cellFlags[122] = 1;
        setTable.cellFlags[123] = 1;
        setTable.cellFlags[124] = 1;
        setTable.cellFlags[125] = 1;
        setTable.cellFlags[126] = 1;
        setTable.cellFlags[127] = 1;
        setTable.rowFlags[16] = 1;
        setTable.cellFlags[128] = 1;
        setTable.cellFlags[129] = 1;
        setTable.cellFlags[130] = 1;
        setTable.cellFlags[131] = 1;
        setTable.cellFlags[132] = 1;
        setTable.cellFlags[133] = 1;
        setTable.cellFlags[134] = 1;
        setTable.cellFlags[135] = 1;
        // Every one of the 17 row counts starts at 0.
        setTable.rowCounts[0] = 0;
        setTable.rowCounts[1] = 0;
        setTable.rowCounts[2] = 0;
        setTable.rowCounts[3] = 0;
        setTable.rowCounts[4] = 0;
        setTable.rowCounts[5] = 0;
        setTable.rowCounts[6] = 0;
        setTable.rowCounts[7] = 0;
        setTable.rowCounts[8] = 0;
        setTable.rowCounts[9] = 0;
        setTable.rowCounts[10] = 0;
        setTable.rowCounts[11] = 0;
        setTable.rowCounts[12] = 0;
        setTable.rowCounts[13] = 0;
        setTable.rowCounts[14] = 0;
        setTable.rowCounts[15] = 0;
        setTable.rowCounts[16] = 0;
        // The table is attached only after all three arrays are filled, and dirty is cleared once
        // it is in place.
        engine.pageState.setTable(setTable);
        engine.dirty = false;
        // One ButtonLayout is shared by five engine fields, and every block and button built below
        // is registered in it through place.
        final ButtonLayout buttonLayout = new ButtonLayout(40);
        engine.buttonLayout = engine.pages = engine.slots = engine.stages = engine.engine = buttonLayout;
        engine.setState(8);
        // Every XML and image load below goes through this cache. bind(engine) is called after the
        // XML loads and again at three later points during image loading.
        this.resourceCache = new Owner(5242880);
        // Both XML files are loaded before the first bind(engine), which follows them directly.
        engine.playlist = this.resourceCache.loadXml("Playlist.xml");
        engine.layout = this.resourceCache.loadXml("Layout.xml");
        this.resourceCache.bind(engine);
        final BlockToggle blockToggle = new BlockToggle(1);
        // For every block and button, the fifth constructor argument is the third times the
        // fourth: 1737 × 220 = 382140 here, and 330 × 63 = 20790 for playButton. Changing a width
        // or height therefore means changing that product too. The seventh argument matches the
        // number of setImages calls the control gets: 1 for each block, and 2 or 3 for the
        // buttons.
        final MenuBlock menuBlock = new MenuBlock(196, 752, 1737, 220, 382140, 1, 1, engine, blockToggle);
        menuBlock.setImages(this.resourceCache.basePath, this.resourceCache.load("Main_Menu_MainMenuBlockName.nbi"), null);
        // Sized for exactly the three buttons stored in children[0] to children[2] below.
        menuBlock.children = new MenuBlock[3];
        // Blocks are placed with all five numbers set to -1; buttons pass other controls' numbers
        // instead.
        buttonLayout.place(menuBlock, -1, -1, -1, -1, -1);
        final PlayButton playButton = new PlayButton(734, 837, 330, 63, 20790, 1, 3, engine);
        playButton.parent = menuBlock;
        // Image files are supplied in the order normal, selected, and then a third file for
        // three-image controls.
        playButton.setImages(this.resourceCache.basePath, this.resourceCache.load("_00_PLAY_normal.nbi"), null);
        playButton.setImages(this.resourceCache.basePath, this.resourceCache.load("_00_PLAY_selected.nbi"), null);
        playButton.setImages(this.resourceCache.basePath, this.resourceCache.load("_00_PLAY_activated.nbi"), null);
        // The non-negative numbers in place calls line up with each control's position in the
        // sequence of place calls, counted from 0: menuBlock is 0, playButton 1, chaptersButton 2
        // and bossStage 3. Here, 3 and 2 name bossStage and chaptersButton, and the three buttons
        // link to each other in a ring. Adding, removing or reordering a place call shifts every
        // later number.
        buttonLayout.place(playButton, -1, -1, 3, 2, -1);
        menuBlock.children[0] = playButton;
        final ChaptersButton chaptersButton = new ChaptersButton(1086, 836, 333, 65, 21645, 1, 3, engine);
        chaptersButton.parent = menuBlock;
        chaptersButton.setImages(this.resourceCache.basePath, this.resourceCache.load("_01_CHAPTERS_normal.nbi"), null);
        chaptersButton.setImages(this.resourceCache.basePath, this.resourceCache.load("_01_CHAPTERS_selected.nbi"), null);
        // This button's third image is a copy of its selected file rather than an activated file.
        chaptersButton.setImages(this.resourceCache.basePath, this.resourceCache.load("Copy of _01_CHAPTERS_selected.nbi"), null);
        buttonLayout.place(chaptersButton, -1, -1, 1, 3, -1);
        menuBlock.children[1] = chaptersButton;
        final BossStage bossStage = new BossStage(1439, 836, 242, 65, 15730, 1, 3, engine);
        bossStage.parent = menuBlock;
        bossStage.setImages(this.resourceCache.basePath, this.resourceCache.load("_02_BONUS_normal.nbi"), null);
        bossStage.setImages(this.resourceCache.basePath, this.resourceCache.load("_02_BONUS_selected.nbi"), null);
        bossStage.setImages(this.resourceCache.basePath, this.resourceCache.load("Copy of _02_BONUS_selected.nbi"), null);
        // bind runs here, after bossStage's three images and before bossStage is placed.
        this.resourceCache.bind(engine);
        buttonLayout.place(bossStage, -1, -1, 2, 1, -1);
        menuBlock.children[2] = bossStage;
        final BlockToggle blockToggle2 = new BlockToggle(1);
        final MenuBlock menuBlock2 = new MenuBlock(0, 270, 1920, 298, 572160, 1, 1, engine, blockToggle2);
        menuBlock2.setImages(this.resourceCache.basePath, this.resourceCache.load("Copy of Chapters_Menu_SubMenuBlockName_REV.nbi"), null);
        // Fourteen children, one per chapter control, at indices 0 to 13.
        menuBlock2.children = new MenuBlock[14];
        buttonLayout.place(menuBlock2, -1, -1, -1, -1, -1);
        final MineStage mineStage = new MineStage(438, 331, 159, 4, 636, 1, 2, engine);
        mineStage.parent = menuBlock2;
        mineStage.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_01_INTRO_normal.nbi"), null);
        mineStage.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_01_INTRO_selected.nbi"), null);
        // Counting in place order, mineStage is 5 and the chapter controls run to caveStage at 18.
        // mineStage's third and fourth numbers, 18 and 6, wrap to the last control in the block
        // and point to harborStage. Its first number, 15, is snowStage in the bottom row.
        buttonLayout.place(mineStage, 15, 9, 18, 6, -1);
        menuBlock2.children[0] = mineStage;
        final HarborStage harborStage = new HarborStage(605, 331, 321, 4, 1284, 1, 2, engine);
        harborStage.parent = menuBlock2;
        harborStage.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_02_SO_FAR_GONE_normal.nbi"), null);
        harborStage.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_02_SO_FAR_GONE_selected.nbi"), null);
        buttonLayout.place(harborStage, 16, 10, 5, 7, -1);
        menuBlock2.children[1] = harborStage;
        final CastleStage castleStage = new CastleStage(934, 331, 300, 4, 1200, 1, 2, engine);
        castleStage.parent = menuBlock2;
        castleStage.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_03_DOWN_DAYS_normal.nbi"), null);
        castleStage.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_03_DOWN_DAYS_selected.nbi"), null);
        buttonLayout.place(castleStage, 16, 11, 6, 8, -1);
        menuBlock2.children[2] = castleStage;
        final IslandStage islandStage = new IslandStage(1240, 331, 209, 4, 836, 1, 2, engine);
        islandStage.parent = menuBlock2;
        islandStage.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_04_WIZARD_normal.nbi"), null);
        islandStage.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_04_WIZARD_selected.nbi"), null);
        buttonLayout.place(islandStage, 17, 12, 7, 9, -1);
        menuBlock2.children[3] = islandStage;
        final SkyStage skyStage = new SkyStage(450, 403, 259, 4, 1036, 1, 2, engine);
        skyStage.parent = menuBlock2;
        skyStage.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_05_NO_BUENO_normal.nbi"), null);
        skyStage.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_05_NO_BUENO_selected.nbi"), null);
        buttonLayout.place(skyStage, 5, 13, 8, 10, -1);
        menuBlock2.children[4] = skyStage;
        final TundraStage tundraStage = new TundraStage(715, 403, 219, 4, 876, 1, 2, engine);
        tundraStage.parent = menuBlock2;
        tundraStage.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_06_DARWIN_normal.nbi"), null);
        tundraStage.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_06_DARWIN_selected.nbi"), null);
        buttonLayout.place(tundraStage, 6, 13, 9, 11, -1);
        menuBlock2.children[5] = tundraStage;
        final JungleStage jungleStage = new JungleStage(940, 403, 155, 4, 620, 1, 2, engine);
        jungleStage.parent = menuBlock2;
        jungleStage.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_07_HOME_normal.nbi"), null);
        jungleStage.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_07_HOME_selected.nbi"), null);
        buttonLayout.place(jungleStage, 7, 13, 10, 12, -1);
        menuBlock2.children[6] = jungleStage;
        final BonusTaskC bonusTaskC = new BonusTaskC(1100, 403, 338, 4, 1352, 1, 2, engine);
        bonusTaskC.parent = menuBlock2;
        bonusTaskC.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_08_AVALANCHE!_normal.nbi"), null);
        bonusTaskC.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_08_AVALANCHE!_selected.nbi"), null);
        buttonLayout.place(bonusTaskC, 8, 14, 11, 13, -1);
        menuBlock2.children[7] = bonusTaskC;
        final BonusTaskB bonusTaskB = new BonusTaskB(311, 475, 896, 4, 3584, 1, 2, engine);
        bonusTaskB.parent = menuBlock2;
        bonusTaskB.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_09_WHERE_THE_WINE_FLOWS_normal.nbi"), null);
        bonusTaskB.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_09_WHERE_THE_WINE_FLOWS_selected.nbi"), null);
        buttonLayout.place(bonusTaskB, 10, 15, 12, 14, -1);
        menuBlock2.children[8] = bonusTaskB;
        final BonusTaskA bonusTaskA = new BonusTaskA(1215, 475, 360, 4, 1440, 1, 2, engine);
        bonusTaskA.parent = menuBlock2;
        bonusTaskA.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_10_REVELSTOKED_normal.nbi"), null);
        bonusTaskA.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_10_REVELSTOKED_selected.nbi"), null);
        buttonLayout.place(bonusTaskA, 12, 17, 13, 15, -1);
        menuBlock2.children[9] = bonusTaskA;
        final SnowStage snowStage = new SnowStage(404, 547, 354, 4, 1416, 1, 2, engine);
        snowStage.parent = menuBlock2;
        snowStage.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_11_MORE_STOKED_normal.nbi"), null);
        snowStage.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_11_MORE_STOKED_selected.nbi"), null);
        // The bottom row (snowStage, desertStage, forestStage and caveStage) passes -1 as its
        // second number.
        buttonLayout.place(snowStage, 13, -1, 14, 16, -1);
        menuBlock2.children[10] = snowStage;
        final DesertStage desertStage = new DesertStage(766, 547, 497, 4, 1988, 1, 2, engine);
        desertStage.parent = menuBlock2;
        desertStage.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_12_EVEN_MORE_STOKED_normal.nbi"), null);
        desertStage.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_12_EVEN_MORE_STOKED_selected.nbi"), null);
        buttonLayout.place(desertStage, 13, -1, 15, 17, -1);
        menuBlock2.children[11] = desertStage;
        final ForestStage forestStage = new ForestStage(1269, 547, 214, 4, 856, 1, 2, engine);
        forestStage.parent = menuBlock2;
        forestStage.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_13_CREDITS_normal.nbi"), null);
        forestStage.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_13_CREDITS_selected.nbi"), null);
        buttonLayout.place(forestStage, 14, -1, 16, 18, -1);
        menuBlock2.children[12] = forestStage;
        // caveStage is the only chapter control with three images, and its seventh argument is 3
        // to match.
        final CaveStage caveStage = new CaveStage(1581, 547, 26, 4, 104, 1, 3, engine);
        caveStage.parent = menuBlock2;
        caveStage.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_14_X_UNDERLINE_normal.nbi"), null);
        caveStage.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_14_X_UNDERLINE_selected.nbi"), null);
        caveStage.setImages(this.resourceCache.basePath, this.resourceCache.load("cm_14_X_UNDERLINE_activated.nbi"), null);
        // bind runs again after caveStage's images and before it is placed.
        this.resourceCache.bind(engine);
        buttonLayout.place(caveStage, 14, -1, 17, 5, -1);
        menuBlock2.children[13] = caveStage;
        final BlockToggle blockToggle3 = new BlockToggle(1);
        // In place order menuBlock3 is 19, and its fifteen children are 20 to 34.
        final MenuBlock menuBlock3 = new MenuBlock(0, 235, 1920, 367, 704640, 1, 1, engine, blockToggle3);
        menuBlock3.setImages(this.resourceCache.basePath, this.resourceCache.load("Copy of Bonus_Menu_SubMenuBlockName_REV.nbi"), null);
        menuBlock3.children = new MenuBlock[15];
        buttonLayout.place(menuBlock3, -1, -1, -1, -1, -1);
        final VolcanoStage volcanoStage = new VolcanoStage(316, 294, 495, 4, 1980, 1, 2, engine);
        volcanoStage.parent = menuBlock3;
        volcanoStage.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_01_BEHIND_THE_SCENES_normal.nbi"), null);
        volcanoStage.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_01_BEHIND_THE_SCENES_selected.nbi"), null);
        // volcanoStage (20) wraps its fourth number to 21 and its third to 34, which is
        // resultTask, the last control in this block.
        buttonLayout.place(volcanoStage, 32, 23, 34, 21, -1);
        menuBlock3.children[0] = volcanoStage;
        // marshStage and the third-row controls, exitButton through questButton, are 5 high rather
        // than 4, so their products use 5: 469 × 5 = 2345.
        final MarshStage marshStage = new MarshStage(817, 294, 469, 5, 2345, 1, 2, engine);
        marshStage.parent = menuBlock3;
        marshStage.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_02_WHISKER_BISCUIT_normal.nbi"), null);
        marshStage.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_02_WHISKER_BISCUIT_selected.nbi"), null);
        buttonLayout.place(marshStage, 33, 25, 20, 22, -1);
        menuBlock3.children[1] = marshStage;
        final RuinsStage ruinsStage = new RuinsStage(1293, 294, 281, 4, 1124, 1, 2, engine);
        ruinsStage.parent = menuBlock3;
        ruinsStage.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_03_GO_BIGGER_normal.nbi"), null);
        ruinsStage.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_03_GO_BIGGER_selected.nbi"), null);
        buttonLayout.place(ruinsStage, 33, 25, 21, 23, -1);
        menuBlock3.children[2] = ruinsStage;
        final ProfileButton profileButton = new ProfileButton(437, 367, 113, 4, 452, 1, 2, engine);
        profileButton.parent = menuBlock3;
        profileButton.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_04_RAW_normal.nbi"), null);
        profileButton.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_04_RAW_selected.nbi"), null);
        buttonLayout.place(profileButton, 20, 26, 22, 24, -1);
        menuBlock3.children[3] = profileButton;
        final HelpButton helpButton = new HelpButton(561, 367, 243, 4, 972, 1, 2, engine);
        helpButton.parent = menuBlock3;
        helpButton.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_05_BIRDSEYE_normal.nbi"), null);
        helpButton.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_05_BIRDSEYE_selected.nbi"), null);
        buttonLayout.place(helpButton, 20, 27, 23, 25, -1);
        menuBlock3.children[4] = helpButton;
        final OptionsButton optionsButton = new OptionsButton(810, 367, 645, 4, 2580, 1, 2, engine);
        optionsButton.parent = menuBlock3;
        optionsButton.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_06_AVALANCHE_AWARENESS_normal.nbi"), null);
        optionsButton.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_06_AVALANCHE_AWARENESS_selected.nbi"), null);
        buttonLayout.place(optionsButton, 21, 28, 24, 26, -1);
        menuBlock3.children[5] = optionsButton;
        final ExitButton exitButton = new ExitButton(335, 438, 260, 5, 1300, 1, 2, engine);
        exitButton.parent = menuBlock3;
        exitButton.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_07_T_RICE_POV_normal.nbi"), null);
        exitButton.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_07_T_RICE_POV_selected.nbi"), null);
        buttonLayout.place(exitButton, 23, 30, 25, 27, -1);
        menuBlock3.children[6] = exitButton;
        final ShopButton shopButton = new ShopButton(599, 438, 305, 5, 1525, 1, 2, engine);
        shopButton.parent = menuBlock3;
        shopButton.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_08_J_JONES_POV_normal.nbi"), null);
        shopButton.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_08_J_JONES_POV_selected.nbi"), null);
        buttonLayout.place(shopButton, 24, 30, 26, 28, -1);
        menuBlock3.children[7] = shopButton;
        final InventoryButton inventoryButton = new InventoryButton(908, 438, 284, 5, 1420, 1, 2, engine);
        inventoryButton.parent = menuBlock3;
        inventoryButton.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_09_JOHN_J_POV_normal.nbi"), null);
        inventoryButton.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_09_JOHN_J_POV_selected.nbi"), null);
        buttonLayout.place(inventoryButton, 25, 31, 27, 29, -1);
        menuBlock3.children[8] = inventoryButton;
        final QuestButton questButton = new QuestButton(1198, 438, 357, 5, 1785, 1, 2, engine);
        questButton.parent = menuBlock3;
        questButton.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_10_EL_COLORADO_normal.nbi"), null);
        questButton.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_10_EL_COLORADO_selected.nbi"), null);
        buttonLayout.place(questButton, 25, 31, 28, 30, -1);
        menuBlock3.children[9] = questButton;
        final MapButton mapButton = new MapButton(394, 511, 341, 4, 1364, 1, 2, engine);
        mapButton.parent = menuBlock3;
        mapButton.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_11_GONE_FISHIN'_normal.nbi"), null);
        mapButton.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_11_GONE_FISHIN'_selected.nbi"), null);
        buttonLayout.place(mapButton, 26, 32, 29, 31, -1);
        menuBlock3.children[10] = mapButton;
        final SettingsButton settingsButton = new SettingsButton(743, 511, 754, 4, 3016, 1, 2, engine);
        settingsButton.parent = menuBlock3;
        settingsButton.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_12_THE_ALBUM_LEAF_normal.nbi"), null);
        settingsButton.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_12_THE_ALBUM_LEAF_selected.nbi"), null);
        buttonLayout.place(settingsButton, 28, 33, 30, 32, -1);
        menuBlock3.children[11] = settingsButton;
        final StartButton startButton = new StartButton(401, 583, 259, 4, 1036, 1, 2, engine);
        startButton.parent = menuBlock3;
        startButton.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_13_CARNAGE_normal.nbi"), null);
        startButton.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_13_CARNAGE_selected.nbi"), null);
        buttonLayout.place(startButton, 30, -1, 31, 33, -1);
        menuBlock3.children[12] = startButton;
        final ContinueButton continueButton = new ContinueButton(667, 583, 823, 4, 3292, 1, 2, engine);
        continueButton.parent = menuBlock3;
        continueButton.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_14_THE_BLACK_ANGELS_normal.nbi"), null);
        continueButton.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_14_THE_BLACK_ANGELS_selected.nbi"), null);
        buttonLayout.place(continueButton, 31, -1, 32, 34, -1);
        menuBlock3.children[13] = continueButton;
        final ResultTask resultTask = new ResultTask(1584, 583, 26, 4, 104, 1, 3, engine);
        resultTask.parent = menuBlock3;
        resultTask.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_15_X_UNDERLINE_normal.nbi"), null);
        resultTask.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_15_X_UNDERLINE_selected.nbi"), null);
        resultTask.setImages(this.resourceCache.basePath, this.resourceCache.load("bm_15_X_UNDERLINE_activated.nbi"), null);
        // resultTask closes the ring back to volcanoStage with its fourth number, 20.
        buttonLayout.place(resultTask, 29, -1, 33, 20, -1);
        menuBlock3.children[14] = resultTask;
        final BlockToggle blockToggle4 = new BlockToggle(1);
        // The pop-up block sits at the same position and height as the main block but is 1724 wide
        // instead of 1737: 1724 × 220 = 379280.
        final MenuBlock menuBlock4 = new MenuBlock(196, 752, 1724, 220, 379280, 1, 1, engine, blockToggle4);
        menuBlock4.setImages(this.resourceCache.basePath, this.resourceCache.load("Pop_Up_SubMenuBlockName.nbi"), null);
        menuBlock4.children = new MenuBlock[3];
        buttonLayout.place(menuBlock4, -1, -1, -1, -1, -1);
        final ShotTask shotTask = new ShotTask(734, 836, 391, 64, 25024, 1, 3, engine);
        shotTask.parent = menuBlock4;
        shotTask.setImages(this.resourceCache.basePath, this.resourceCache.load("_00_MAIN_POP_normal.nbi"), null);
        shotTask.setImages(this.resourceCache.basePath, this.resourceCache.load("_00_MAIN_POP_selected.nbi"), null);
        shotTask.setImages(this.resourceCache.basePath, this.resourceCache.load("_00_MAIN_POP_activated.nbi"), null);
        // In place order the pop-up controls are 36, 37 and 38, and like the main buttons they
        // link to each other in a ring.
        buttonLayout.place(shotTask, -1, -1, 38, 37, -1);
        menuBlock4.children[0] = shotTask;
        final StageOneTask stageOneTask = new StageOneTask(1142, 835, 333, 65, 21645, 1, 3, engine);
        stageOneTask.parent = menuBlock4;
        stageOneTask.setImages(this.resourceCache.basePath, this.resourceCache.load("_01_CHAPTERS_POP_normal.nbi"), null);
        stageOneTask.setImages(this.resourceCache.basePath, this.resourceCache.load("_01_CHAPTERS_POP_selected.nbi"), null);
        stageOneTask.setImages(this.resourceCache.basePath, this.resourceCache.load("Copy of _01_CHAPTERS_POP_selected.nbi"), null);
        buttonLayout.place(stageOneTask, -1, -1, 36, 38, -1);
        menuBlock4.children[1] = stageOneTask;
        final StageTwoTask stageTwoTask = new StageTwoTask(1495, 835, 242, 65, 15730, 1, 3, engine);
        stageTwoTask.parent = menuBlock4;
        stageTwoTask.setImages(this.resourceCache.basePath, this.resourceCache.load("_02_BONUS_POP_normal.nbi"), null);
        stageTwoTask.setImages(this.resourceCache.basePath, this.resourceCache.load("_02_BONUS_POP_selected.nbi"), null);
        // bind runs here, between stageTwoTask's second and third images, so the third image is
        // loaded after it.
        this.resourceCache.bind(engine);
        stageTwoTask.setImages(this.resourceCache.basePath, this.resourceCache.load("Copy of _02_BONUS_POP_selected.nbi"), null);
        buttonLayout.place(stageTwoTask, -1, -1, 37, 36, -1);
        menuBlock4.children[2] = stageTwoTask;
        // Every load has happened by this point. Dropping the reference and requesting a
        // collection lets the cache be reclaimed, and any later use of resourceCache in this
        // object would find null.
        this.resourceCache = null;
        System.gc();
        // Each block is hidden and collapsed, while its own children are marked not hidden. Every
        // control is refreshed right after its flag changes, so all four blocks start closed.
        menuBlock.hidden = true;
        menuBlock.setExpanded(false);
        menuBlock.refresh();
        playButton.hidden = false;
        playButton.refresh();
        chaptersButton.hidden = false;
        chaptersButton.refresh();
        bossStage.hidden = false;
        bossStage.refresh();
        menuBlock2.hidden = true;
        menuBlock2.setExpanded(false);
        menuBlock2.refresh();
        mineStage.hidden = false;
        mineStage.refresh();
        harborStage.hidden = false;
        harborStage.refresh();
        castleStage.hidden = false;
        castleStage.refresh();
        islandStage.hidden = false;
        islandStage.refresh();
        skyStage.hidden = false;
        skyStage.refresh();
        tundraStage.hidden = false;
        tundraStage.refresh();
        jungleStage.hidden = false;
        jungleStage.refresh();
        bonusTaskC.hidden = false;
        bonusTaskC.refresh();
        bonusTaskB.hidden = false;
        bonusTaskB.refresh();
        bonusTaskA.hidden = false;
        bonusTaskA.refresh();
        snowStage.hidden = false;
        snowStage.refresh();
        desertStage.hidden = false;
        desertStage.refresh();
        forestStage.hidden = false;
        forestStage.refresh();
        caveStage.hidden = false;
        caveStage.refresh();
        menuBlock3.hidden = true;
        menuBlock3.setExpanded(false);
        menuBlock3.refresh();
        volcanoStage.hidden = false;
        volcanoStage.refresh();
        marshStage.hidden = false;
        marshStage.refresh();
        ruinsStage.hidden = false;
        ruinsStage.refresh();
        profileButton.hidden = false;
        profileButton.refresh();
        helpButton.hidden = false;
        helpButton.refresh();
        optionsButton.hidden = false;
        optionsButton.refresh();
        exitButton.hidden = false;
        exitButton.refresh();
        shopButton.hidden = false;
        shopButton.refresh();
        inventoryButton.hidden = false;
        inventoryButton.refresh();
        questButton.hidden = false;
        questButton.refresh();
        mapButton.hidden = false;
        mapButton.refresh();
        settingsButton.hidden = false;
        settingsButton.refresh();
        startButton.hidden = false;
        startButton.refresh();
        continueButton.hidden = false;
        continueButton.refresh();
        resultTask.hidden = false;
        resultTask.refresh();
        menuBlock4.hidden = true;
        menuBlock4.setExpanded(false);
        menuBlock4.refresh();
        shotTask.hidden = false;
        shotTask.refresh();
        stageOneTask.hidden = false;
        stageOneTask.refresh();
        stageTwoTask.hidden = false;
        stageTwoTask.refresh();
        // playButton takes the starting focus, with its selected image.
        engine.focused = playButton;
        playButton.focus();
        // Wait out the rest of the preview's minimum display time
        final long elapsed = System.currentTimeMillis() - startTime;
        // Example: with minDuration 1000 and 300 ms already gone, the thread sleeps 700 ms; if
        // 1000 ms or more have passed, it does not sleep at all.
        if (elapsed < previewInfo.minDuration) {
            // Any exception here, including an interrupt, is swallowed, which simply ends the wait
            // early.
            try {
                Thread.sleep(previewInfo.minDuration - elapsed);
            }
            catch (Exception ex) {}
        }
        // Any failure here is swallowed, so buildMenus still returns normally without touch input.
        // If engine.session is null when setActive is called, the resulting NullPointerException
        // lands in the same handler. With resultCode at its starting value of 1, setActive
        // receives false.
        try {
            // The new TouchSession is not kept in a local variable; the next line reaches the
            // session through engine.session instead.
            new TouchSession(engine, "BD Touch");
            engine.session.setActive(this.resultCode == 0);
        }
        catch (Exception ex) {}
    }
}
