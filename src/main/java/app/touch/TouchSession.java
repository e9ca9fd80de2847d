/*
 * Creating a session makes it the engine's session, replacing any earlier one; setActive only
 * flips its flag.
 */
package app.touch;

import app.menu.Engine;

/**
 * A touch input session on the engine; it takes no input while inactive.
 */
public final class TouchSession {
    private boolean active;

    public TouchSession(Engine engine, String name) {
        engine.session = this;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
