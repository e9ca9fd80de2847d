package app.host;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Document;

/**
 * STAND-IN for the disc player's playback, which the host gives a real disc. It plays no video:
 * it prints one line a title or chapter that it reaches and reports playback events to its
 * listener. The titles and their chapter counts come from the disc's Playlist.xml.
 */
public final class Player {
    /** What the player reports. Chapters count from 1. */
    public interface Listener {
        void titleStarted(int title);

        void chapterReached(int title, int chapter);

        void titleEnded(int title);
    }

    private final Listener listener;
    private final int[] chapters;
    private int title;
    private int chapter;

    public Player(Listener listener, Document playlist) {
        this.listener = listener;
        NodeList titles = playlist.getElementsByTagName("title");
        chapters = new int[titles.getLength() + 1];
        for (int i = 0; i < titles.getLength(); i++) {
            Element t = (Element) titles.item(i);
            chapters[Integer.parseInt(t.getAttribute("number"))] = Integer.parseInt(t.getAttribute("chapters"));
        }
    }

    /** Plays title from chapterIndex (0 is its first chapter). */
    public void play(int title, int chapterIndex) {
        this.title = title;
        this.chapter = chapterIndex + 1;
        System.out.println("title " + title + " chapter " + chapter);
        listener.titleStarted(title);
        listener.chapterReached(title, chapter);
    }

    /** Goes on to the next chapter; past the last one the title ends. */
    public void next() {
        if (chapter >= chapters[title]) {
            end();
            return;
        }
        chapter++;
        System.out.println("title " + title + " chapter " + chapter);
        listener.chapterReached(title, chapter);
    }

    /** Ends the title; the disc then plays title 1, the menu. */
    public void end() {
        System.out.println("title " + title + " ended");
        listener.titleEnded(title);
        play(1, 0);
    }
}
