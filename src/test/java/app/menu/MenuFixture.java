/*
 * Prepares an engine that already shows the main menu and drives it from key strings. build makes
 * a 1920x1080 engine, picks its preview and starts Main. press maps each letter to a key code for
 * Main.press, and block looks up an index in engine.buttonLayout.
 */
package app.menu;

import java.awt.event.KeyEvent;

/** Builds the menus as Main does, without a window, and presses remote keys. */
final class MenuFixture {
    static Engine build() {
        MainMenuBuilder builder = new MainMenuBuilder();
        Engine engine = builder.createSettings(1920, 1080);
        PreviewInfo preview = builder.selectPreview(engine);
        // The start time is set back by the preview's minDuration, so the minimum preview time
        // counts as already spent.
        Main.start(builder, engine, System.currentTimeMillis() - preview.minDuration, preview);
        return engine;
    }

    /** U D L R arrows, X Enter, P pop-up, N next chapter, E end of title. */
    static void press(Engine engine, String keys) {
        for (char c : keys.toCharArray()) {
            Main.press(engine, switch (c) {
                case 'U' -> KeyEvent.VK_UP;
                case 'D' -> KeyEvent.VK_DOWN;
                case 'L' -> KeyEvent.VK_LEFT;
                case 'R' -> KeyEvent.VK_RIGHT;
                case 'X' -> KeyEvent.VK_ENTER;
                case 'P' -> KeyEvent.VK_P;
                case 'N' -> KeyEvent.VK_N;
                // Any other letter, not just E, sends VK_E.
                default -> KeyEvent.VK_E;
            });
        }
    }

    static MenuBlock block(Engine engine, int index) {
        return engine.buttonLayout.get(index);
    }
}
