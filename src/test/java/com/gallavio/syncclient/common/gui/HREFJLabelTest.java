/*
 * Checks that an HREFJLabel with a url shows a hand cursor, paints differently from a plain JLabel
 * with the same text, and gets its url opened on a left click, while an empty url or another
 * button opens nothing. Each test deletes the $OPENED_URLS file, clicks, and then reads back the
 * lines that were written.
 */
package com.gallavio.syncclient.common.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Before;
import org.junit.Test;

/**
 * Clicks HREFJLabels with the browser stand-in of stubs/ first on PATH; it writes what it opens to $OPENED_URLS.
 */
public class HREFJLabelTest {

    /**
     * Read once for the class: if OPENED_URLS is unset, getenv returns null and Paths.get throws,
     * so no test can run.
     */
    private static final Path OPENED = Paths.get(System.getenv("OPENED_URLS"));

    @Before
    public void clearOpened() throws Exception {
        Files.deleteIfExists(OPENED);
    }

    @Test
    public void leftClickOpensUnderlinedUrl() throws Exception {
        HREFJLabel label = link("https://example.org/a");
        assertEquals(Cursor.HAND_CURSOR, label.getCursor().getType());
        assertFalse(Arrays.equals(pixels(label), pixels(new JLabel(label.getText()))));

        click(label, MouseEvent.BUTTON1);
        assertEquals(Collections.singletonList("https://example.org/a"), opened());
    }

    @Test
    public void emptyUrlAndOtherButtonsOpenNothing() throws Exception {
        HREFJLabel empty = link("");
        assertEquals(Cursor.DEFAULT_CURSOR, empty.getCursor().getType());
        assertArrayEquals(pixels(new JLabel(empty.getText())), pixels(empty));
        click(empty, MouseEvent.BUTTON1);

        HREFJLabel label = link("https://example.org/b");
        click(label, MouseEvent.BUTTON3);
        click(label, MouseEvent.BUTTON2);
        // Only this last click opens; the file then holds nothing else.
        click(label, MouseEvent.BUTTON1);
        assertEquals(Collections.singletonList("https://example.org/b"), opened());
    }

    private static HREFJLabel link(String url) {
        HREFJLabel label = new HREFJLabel(url);
        label.setText("a link");
        return label;
    }

    /**
     * Sends MOUSE_CLICKED at (5, 5) with one click and no modifiers, dispatched at once on the
     * calling thread.
     */
    private static void click(HREFJLabel label, int button) {
        label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false, button));
    }

    /**
     * The label is sized to 120 by 24 because a fresh JLabel has zero size and paints nothing; the
     * array then holds 2880 ARGB values, row by row.
     */
    private static int[] pixels(JLabel label) {
        label.setSize(120, 24);
        BufferedImage image = new BufferedImage(120, 24, BufferedImage.TYPE_INT_ARGB);
        label.paint(image.createGraphics());
        return image.getRGB(0, 0, 120, 24, null, 0, 120);
    }

    private static List<String> opened() throws Exception {
        // Polls up to 100 times at 50 ms, about 5 s, for the file to appear, then waits 200 ms
        // more so later writes land; if the file never appears, readAllLines throws.
        for (int i = 0; i < 100 && !Files.exists(OPENED); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        return Files.readAllLines(OPENED);
    }
}
