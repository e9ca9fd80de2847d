/*
 * Appends each loaded file to one fixed buffer and hands back where it lies. An XML variant parses
 * exactly the bytes just appended.
 */
package app.menu;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;

/**
 * Reads the disc's files from basePath into one buffer of a fixed size. Each file read goes after
 * the last; bind starts the buffer over once what was read has been used.
 */
public final class Owner {
    public final String basePath = MainMenuBuilder.bdmvPath;
    private final byte[] buffer;
    private int used;

    public Owner(int capacity) {
        buffer = new byte[capacity];
    }

    public FrameSource load(String name) {
        File file = new File(basePath, name);
        int length = (int) file.length();
        try (DataInputStream reader = new DataInputStream(new FileInputStream(file))) {
            // Reads the whole file at the current end; a stream that ends early fails with
            // EOFException, which is wrapped as unchecked.
            reader.readFully(buffer, used, length);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        FrameSource frame = new FrameSource(file.getPath(), buffer, used);
        // Example: files of 24 and 12 bytes get offsets 0 and 24, leaving used at 36.
        used += length;
        return frame;
    }

    public Document loadXml(String name) {
        int start = used;
        load(name);
        try {
            // The range from start to used covers only this file, whatever was loaded before it.
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(buffer, start, used - start));
        } catch (Exception e) {
            throw new IllegalArgumentException(name + ": " + e);
        }
    }

    public void bind(Engine engine) {
        // Later loads write again from offset 0, so FrameSources handed out earlier then point at
        // new bytes.
        used = 0;
    }
}
