/*
 * Drives MainWindow through its menu, as a user would, and checks that each dialog shows the
 * stored values, that OK persists changes so a new MainWindow reads them back, and that Cancel
 * leaves all four settings files byte for byte unchanged. Each test works on a temporary copy of
 * the settings files. Modal dialogs are opened with invokeLater and then found by polling the
 * shown windows by name. Fields are edited and buttons clicked on the event dispatch thread, and
 * every window is disposed of after each test.
 */
package com.gallavio.syncclient.ipod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gallavio.syncclient.ipod.panels.SyncSetPanel;
import com.gallavio.syncclient.ipod.utils.Constants;
import com.gallavio.syncclient.ipod.utils.Language;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs each job through a MainWindow over a copy of the shipped settings and the real dialogs.
 */
public class MainWindowTest {

    /**
     * The four files that MainWindow loads in its constructor; stored() concatenates them in this
     * order.
     */
    private static final String[] SETTINGS = {"syncml.xml", "contact.xml", "calendar.xml", "note.xml"};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File folder;

    @Before
    public void copySettings() throws Exception {
        folder = tmp.getRoot();
        for (String name : SETTINGS) {
            // Copies from the working directory, so the tests must run where the shipped settings
            // files lie; Files.copy fails if one is absent.
            Files.copy(new File(name).toPath(), new File(folder, name).toPath());
        }
    }

    @After
    public void closeWindows() {
        // Disposes of every window, including leftover dialogs, so that showing() in the next test
        // cannot match a window from this one.
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }

    @Test
    public void startOpensTitledWindowOverStoredSettings() throws Exception {
        // main builds its window over the folder ".", not the temporary copy, so this test reads
        // the shipped files, and it must find the window by scanning the showing frames.
        MainWindow.main(new String[0]);
        MainWindow window = null;
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof MainWindow && frame.isShowing()) {
                window = (MainWindow) frame;
            }
        }
        assertEquals(Language.getMessage("LABEL_TITLE_MAIN"), window.getTitle());
        assertEquals(32, window.getIconImage().getWidth(null));
        assertEquals(Constants.DEFAULT_DEVICE_ID, window.getSyncmlValues().get("device-id"));
    }

    @Test
    public void communicationOkIsKeptAfterRestartAndCancelSavesNothing() throws Exception {
        // Menu 0, item 0 is the communication entry; the fields come in layout order: url, user,
        // password, device id.
        JDialog dialog = openFromMenu(new MainWindow(folder), 0, 0, "commSetDialog");
        List<JTextField> fields = all(dialog, JTextField.class);
        assertEquals(Arrays.asList("http://localhost:8080/sync", "guest", "guest", Constants.DEFAULT_DEVICE_ID), texts(fields));
        assertFalse(fields.get(3).isEditable());
        onEdt(() -> {
            fields.get(0).setText("http://localhost:9090/sync");
            fields.get(1).setText("alice");
            fields.get(2).setText("secret");
        });
        click(dialog, "btOk");
        assertFalse(dialog.isShowing());

        // A new MainWindow reloads the XML files, so these values prove that OK wrote them to
        // disk, not only to memory.
        JDialog reopened = openFromMenu(new MainWindow(folder), 0, 0, "commSetDialog");
        List<JTextField> shown = all(reopened, JTextField.class);
        assertEquals(Arrays.asList("http://localhost:9090/sync", "alice", "secret", Constants.DEFAULT_DEVICE_ID), texts(shown));

        String before = stored();
        onEdt(() -> shown.get(1).setText("bob"));
        click(reopened, "btCancel");
        assertFalse(reopened.isShowing());
        assertEquals(before, stored());
    }

    @Test
    public void syncOkStoresModeLogLevelAndDriveAndCancelSavesNothing() throws Exception {
        // Menu 0, item 1 is the sync entry; unticking contacts and choosing the third radio button
        // should store the mode "none" and the log level "debug", as the asserts after the restart
        // check.
        JDialog dialog = openFromMenu(new MainWindow(folder), 0, 1, "syncSetDialog");
        JCheckBox contacts = named(dialog, JCheckBox.class, "cbContacts");
        assertTrue(contacts.isSelected());
        assertTrue(all(dialog, JRadioButton.class).get(0).isSelected());
        onEdt(() -> {
            contacts.doClick();
            all(dialog, JRadioButton.class).get(2).doClick();
        });
        click(dialog, "btOk");

        MainWindow restarted = new MainWindow(folder);
        assertEquals("none", restarted.getXmlContactValues().get("sync"));
        assertEquals("two-way", restarted.getXmlCalendarValues().get("sync"));
        assertEquals("none", restarted.getXmlNoteValues().get("sync"));
        assertEquals("debug", restarted.getSyncmlValues().get("log-level"));
        assertEquals(File.listRoots()[0].getPath(), restarted.getXmlContactValues().get("sourceDrive"));

        JDialog reopened = openFromMenu(restarted, 0, 1, "syncSetDialog");
        assertFalse(named(reopened, JCheckBox.class, "cbContacts").isSelected());
        // The notes box is hidden, yet the note mode is still stored: it stays "none".
        assertFalse(named(reopened, JCheckBox.class, "cbNotes").isVisible());
        assertTrue(all(reopened, JRadioButton.class).get(2).isSelected());
        String before = stored();
        click(reopened, "cbCalendars");
        click(reopened, "btCancel");
        assertEquals(before, stored());
    }

    @Test
    public void remoteOkStoresVisibleUrisAndKeepsHiddenNote() throws Exception {
        MainWindow window = new MainWindow(folder);
        // Built non-modal so that setVisible returns and the test can go on clicking btRemoteSet.
        SyncSetPanel sync = new SyncSetPanel(window, false);
        onEdt(() -> sync.setVisible(true));
        click(sync, "btRemoteSet");
        JDialog dialog = showing("remoteSetDialog");
        List<JTextField> fields = all(dialog, JTextField.class);
        assertEquals(Arrays.asList("card", "cal", "note"), texts(fields));
        // The hidden note field is left untouched, so its stored URI stays "note" after OK.
        assertFalse(fields.get(2).isVisible());
        onEdt(() -> {
            fields.get(0).setText("contacts2");
            fields.get(1).setText("calendars2");
        });
        click(dialog, "btOk");

        MainWindow restarted = new MainWindow(folder);
        assertEquals("contacts2", restarted.getXmlContactValues().get("sourceURI"));
        assertEquals("calendars2", restarted.getXmlCalendarValues().get("sourceURI"));
        assertEquals("note", restarted.getXmlNoteValues().get("sourceURI"));

        String before = stored();
        SyncSetPanel again = new SyncSetPanel(restarted, false);
        onEdt(() -> again.setVisible(true));
        click(again, "btRemoteSet");
        JDialog cancelled = showing("remoteSetDialog");
        onEdt(() -> all(cancelled, JTextField.class).get(0).setText("other"));
        click(cancelled, "btCancel");
        assertEquals(before, stored());
    }

    @Test
    public void logShowsEveryLineOrNothingWithoutReadableLogFile() throws Exception {
        MainWindow window = new MainWindow(folder);
        // Menu 0, item 2 opens the log; with no sync.log yet, getFileLog returns null and the area
        // stays empty.
        JDialog empty = openFromMenu(window, 0, 2, "logDialog");
        assertEquals("", all(empty, JTextArea.class).get(0).getText());
        close(empty);
        assertFalse(empty.isShowing());

        Files.write(new File(folder, MainWindow.LOG_FILENAME).toPath(), Arrays.asList("one", "two", "three"));
        JDialog log = openFromMenu(window, 0, 2, "logDialog");
        // Each of the three lines is shown followed by a newline, the last one included.
        assertEquals("one\ntwo\nthree\n", all(log, JTextArea.class).get(0).getText());
        close(log);

        File unreadable = new File(folder, MainWindow.LOG_FILENAME);
        // Replaces the log with a directory of the same name, so it exists but cannot be read; the
        // dialog must show nothing and leave the main window open.
        assertTrue(unreadable.delete() && unreadable.mkdir());
        JDialog failed = openFromMenu(window, 0, 2, "logDialog");
        assertEquals("", all(failed, JTextArea.class).get(0).getText());
        assertTrue(window.isDisplayable());
    }

    @Test
    public void aboutShowsLogoAndTextsAndCloseHidesIt() throws Exception {
        // Menu 1, item 0 is the about entry; any label with an icon must carry the 128-pixel-wide
        // logo.
        JDialog dialog = openFromMenu(new MainWindow(folder), 1, 0, "aboutDialog");
        List<String> texts = new ArrayList<>();
        for (JLabel label : all(dialog, JLabel.class)) {
            texts.add(label.getText());
            if (label.getIcon() != null) {
                assertEquals(128, ((ImageIcon) label.getIcon()).getIconWidth());
            }
        }
        assertTrue(texts.containsAll(Arrays.asList(Language.getMessage("LABEL_ABOUT_IPOD_VERSION"),
                Language.getMessage("LABEL_ABOUT_COPYRIGHT"), Language.getMessage("LABEL_ABOUT_RIGHTS"),
                Language.getMessage("LABEL_ABOUT_LINK"))));
        close(dialog);
        assertFalse(dialog.isShowing());
    }

    // -------------------------------------------------------------- Helpers
    /** Clicks a menu item as a user does; its modal dialog then runs its own event loop. */
    private static JDialog openFromMenu(MainWindow window, int menu, int item, String name) throws Exception {
        // The window must be visible before the menu item is clicked so that the dialog has a
        // showing owner.
        onEdt(() -> window.setVisible(true));
        // invokeLater returns at once; invokeAndWait would block the test thread until the modal
        // dialog closed.
        SwingUtilities.invokeLater(() -> window.getJMenuBar().getMenu(menu).getItem(item).doClick());
        return showing(name);
    }

    private static JDialog showing(String name) throws Exception {
        // Polls up to 100 times at 50 ms, about 5 s; the first showing window whose name matches
        // is cast to JDialog.
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && name.equals(window.getName())) {
                    return (JDialog) window;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(name + " is not shown");
    }

    private static void click(Container container, String name) throws Exception {
        // Takes the first button with that name in depth-first order and clicks it on the event
        // dispatch thread, waiting until the click is handled.
        AbstractButton button = named(container, AbstractButton.class, name);
        onEdt(button::doClick);
    }

    private static void close(JDialog dialog) throws Exception {
        // Clicks every button whose text equals the BT_CLOSE message, so it fails silently if no
        // such button exists.
        for (JButton button : all(dialog, JButton.class)) {
            if (Language.getMessage("BT_CLOSE").equals(button.getText())) {
                onEdt(button::doClick);
            }
        }
    }

    /**
     * Decodes each file as UTF-8 and joins them; equal strings before and after a Cancel show that
     * nothing was written.
     */
    private String stored() throws Exception {
        StringBuilder all = new StringBuilder();
        for (String name : SETTINGS) {
            all.append(new String(Files.readAllBytes(new File(folder, name).toPath()), "UTF-8"));
        }
        return all.toString();
    }

    private static List<String> texts(List<JTextField> fields) {
        List<String> texts = new ArrayList<>();
        for (JTextField field : fields) {
            texts.add(field.getText());
        }
        return texts;
    }

    private static <T extends Component> T named(Container container, Class<T> type, String name) {
        // Returns the first match in the order of all(); throws AssertionError when no component
        // of that type has the name.
        for (T component : all(container, type)) {
            if (name.equals(component.getName())) {
                return component;
            }
        }
        throw new AssertionError(name + " is not found");
    }

    private static <T extends Component> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Walks depth-first, parent before children; this order gives the list indexes that the
        // tests rely on, such as field 3 for the device id.
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }

    private static void onEdt(Runnable runnable) throws Exception {
        // Runs the task on the event dispatch thread and waits; an exception thrown inside it
        // reaches the caller wrapped in InvocationTargetException.
        SwingUtilities.invokeAndWait(runnable);
    }
}
