/*
 * Declares a game's callbacks: arrow, fire, key and pointer input, each taking one int; life-cycle
 * calls for show, hide, reset, save, pause and quit; and two boolean state queries.
 */
package app.game.event;

/**
 * Input and life-cycle events of a game.
 */
public interface GameListener {
    void onDown(int i);

    void onUp(int i);

    void onLeft(int i);

    void onRight(int i);

    void onFire(int i);

    void onRelease(int i);

    void onShow();

    void onHide();

    void onReset();

    void onKeyPressed(int i);

    void onKeyReleased(int i);

    void onPointerPressed(int i);

    void onPointerReleased(int i);

    void onPointerDragged(int i);

    void onSave();

    void onPause();

    void onQuit();

    boolean isLocked();

    boolean isReady();
}
