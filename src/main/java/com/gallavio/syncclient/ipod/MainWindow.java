package com.gallavio.syncclient.ipod;

import com.gallavio.syncclient.ipod.panels.AboutPanel;
import com.gallavio.syncclient.ipod.panels.CommunicationSetPanel;
import com.gallavio.syncclient.ipod.panels.LogPanel;
import com.gallavio.syncclient.ipod.panels.SyncSetPanel;
import com.gallavio.syncclient.ipod.utils.Constants;
import com.gallavio.syncclient.ipod.utils.Language;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * The main window: it keeps the settings and opens the settings, log and about dialogs.
 */
public class MainWindow extends JFrame implements ActionListener, Constants {

    // Files of the settings folder
    static final String SYNCML_FILENAME   = "syncml.xml";
    static final String CONTACT_FILENAME  = "contact.xml";
    static final String CALENDAR_FILENAME = "calendar.xml";
    static final String NOTE_FILENAME     = "note.xml";
    static final String LOG_FILENAME      = "sync.log";

    private File                folder;

    // Stored settings: a Properties is a Hashtable, so the dialogs read them as they are
    private Properties          syncmlValues;
    private Properties          xmlContactValues;
    private Properties          xmlCalendarValues;
    private Properties          xmlNoteValues;

    /**
     * Creates the main window over a settings folder
     * @param folder the folder of the settings files and the log
     * @throws IOException if a settings file cannot be read
     */
    public MainWindow(File folder) throws IOException {
        this.folder = folder;

        syncmlValues      = loadValues(SYNCML_FILENAME);
        xmlContactValues  = loadValues(CONTACT_FILENAME);
        xmlCalendarValues = loadValues(CALENDAR_FILENAME);
        xmlNoteValues     = loadValues(NOTE_FILENAME);

        initComponents();
    }

    public static void main(String[] args) throws IOException {
        new MainWindow(new File(".")).setVisible(true);
    }

    // ---------------------------------------------------------------- Public
    public Hashtable getSyncmlValues() {
        return syncmlValues;
    }

    public Hashtable getXmlContactValues() {
        return xmlContactValues;
    }

    public Hashtable getXmlCalendarValues() {
        return xmlCalendarValues;
    }

    public Hashtable getXmlNoteValues() {
        return xmlNoteValues;
    }

    /**
     * Returns the log file
     * @return the log file, or null when there is none
     */
    public File getFileLog() {
        File logfile = new File(folder, LOG_FILENAME);
        return logfile.exists() ? logfile : null;
    }

    /**
     * Stores server url, user name, password and device id
     * @param htFields the values of the communication dialog
     */
    public void writeCommunicationSettings(Hashtable htFields) {
        syncmlValues.put(PARAM_SYNCMLURL, htFields.get(PARAM_SYNCMLURL));
        syncmlValues.put(PARAM_USERNAME, htFields.get(PARAM_USERNAME));
        syncmlValues.put(PARAM_PASSWORD, htFields.get(PARAM_PASSWORD));
        syncmlValues.put(PARAM_DEVICEID, htFields.get(PARAM_DEVICEID));
        storeValues(syncmlValues, SYNCML_FILENAME);
    }

    /**
     * Stores the source URIs of contacts, calendars and notes
     * @param htFields the values of the remote dialog
     */
    public void writeRemoteSettings(Hashtable htFields) {
        xmlContactValues.put(PARAM_SOURCEURI, htFields.get(PARAM_SOURCEURICONTACT));
        xmlCalendarValues.put(PARAM_SOURCEURI, htFields.get(PARAM_SOURCEURICALENDAR));
        xmlNoteValues.put(PARAM_SOURCEURI, htFields.get(PARAM_SOURCEURINOTE));
        storeSourceValues();
    }

    /**
     * Stores the sync mode of each source, the source drive and the log level
     * @param htFields the values of the sync dialog
     */
    public void writeSyncSettings(Hashtable htFields) {
        xmlContactValues.put(PARAM_SYNCMODE, htFields.get(PARAM_SYNCCONTACT));
        xmlCalendarValues.put(PARAM_SYNCMODE, htFields.get(PARAM_SYNCCALENDAR));
        xmlNoteValues.put(PARAM_SYNCMODE, htFields.get(PARAM_SYNCNOTE));
        xmlContactValues.put(PARAM_SYNCSOURCEDRIVE, htFields.get(PARAM_SYNCSOURCEDRIVE));
        xmlCalendarValues.put(PARAM_SYNCSOURCEDRIVE, htFields.get(PARAM_SYNCSOURCEDRIVE));
        xmlNoteValues.put(PARAM_SYNCSOURCEDRIVE, htFields.get(PARAM_SYNCSOURCEDRIVE));
        syncmlValues.put(PARAM_LOGLEVEL, htFields.get(PARAM_LOGLEVEL));
        storeValues(syncmlValues, SYNCML_FILENAME);
        storeSourceValues();
    }

    /**
     * Opens the dialog of the chosen menu item, modal over this window
     * @param evt Contains all information about the performed action
     */
    public void actionPerformed(ActionEvent evt) {

        if (evt.getActionCommand().equals("COMMUNICATION")) {
            new CommunicationSetPanel(this, true).setVisible(true);
        } else if (evt.getActionCommand().equals("SYNC")) {
            new SyncSetPanel(this, true).setVisible(true);
        } else if (evt.getActionCommand().equals("LOG")) {
            new LogPanel(this, true).setVisible(true);
        } else if (evt.getActionCommand().equals("ABOUT")) {
            new AboutPanel(this, true).setVisible(true);
        }

    }

    // -------------------------------------------------------------- Private
    /**
     * This method is called from within the constructor to
     * initialize the form
     */
    private void initComponents() {

        setTitle(Language.getMessage("LABEL_TITLE_MAIN"));
        setIconImage(new ImageIcon(FRAME_ICONNAME).getImage());
        setFont(font);
        setName("mainWindow");
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(400, 300);
        setLocationRelativeTo(null);

        JMenu jmSettings = new JMenu(Language.getMessage("MENU_SETTINGS"));
        jmSettings.setFont(font);
        jmSettings.add(menuItem("LABEL_TITLE_COMMUNICATION", "COMMUNICATION"));
        jmSettings.add(menuItem("LABEL_TITLE_SYNCSETWINDOW", "SYNC"));
        jmSettings.add(menuItem("LABEL_TITLE_LOGWINDOW", "LOG"));

        JMenu jmHelp = new JMenu(Language.getMessage("MENU_HELP"));
        jmHelp.setFont(font);
        jmHelp.add(menuItem("LABEL_TITLE_ABOUT", "ABOUT"));

        JMenuBar jMenuBar = new JMenuBar();
        jMenuBar.add(jmSettings);
        jMenuBar.add(jmHelp);
        setJMenuBar(jMenuBar);

    }

    private JMenuItem menuItem(String key, String command) {
        JMenuItem item = new JMenuItem(Language.getMessage(key));
        item.setFont(font);
        item.setActionCommand(command);
        item.addActionListener(this);
        return item;
    }

    private Properties loadValues(String filename) throws IOException {
        Properties values = new Properties();
        try (InputStream in = new FileInputStream(new File(folder, filename))) {
            values.loadFromXML(in);
        }
        return values;
    }

    private void storeSourceValues() {
        storeValues(xmlContactValues, CONTACT_FILENAME);
        storeValues(xmlCalendarValues, CALENDAR_FILENAME);
        storeValues(xmlNoteValues, NOTE_FILENAME);
    }

    private void storeValues(Properties values, String filename) {
        try (OutputStream out = new FileOutputStream(new File(folder, filename))) {
            values.storeToXML(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
