/*
 * A dialog that chooses which data kinds are synchronised, which local drive is used and what log
 * level applies, then passes these choices to MainWindow.writeSyncSettings. The constructor gets
 * the contact, calendar, note and syncml tables, builds the widgets, and then setSyncConfigStored
 * fills htFields with the stored values and sets the controls to match. Each control's listener
 * updates only its own key in htFields when the user acts. So on OK the table holds the stored
 * values for controls the user left alone and the new values for those the user changed. The
 * remote button opens a RemoteSetPanel, which saves its URIs through its own OK, separately from
 * this dialog.
 */
package com.gallavio.syncclient.ipod.panels;

import com.gallavio.syncclient.ipod.MainWindow;
import com.gallavio.syncclient.ipod.utils.Constants;
import com.gallavio.syncclient.ipod.utils.Language;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class SyncSetPanel extends JDialog implements ActionListener,Constants{

    /**
     * Holds the keys sync-contact, sync-calendar, sync-note, log-level and sourceDrive. It is
     * filled by setSyncConfigStored, updated by the control listeners, and passed whole to
     * writeSyncSettings on OK.
     */
    private Hashtable htFields = new Hashtable();
    private MainWindow mainWindow;
    //true se il pannello e' modale false altrimenti
    private boolean modal = false;
    
    //bottoni
    private JButton btRemoteSet;    

    //checkbox
    private JCheckBox cbContacts, cbCalendars,  cbNotes;
    
    //pannelli
    private JPanel jpOver, jpUp, jpDown;
    
    //buttoni
    private JButton btOk, btCancel;
    
    private JLabel jLabel, jLabel2;
    private JComboBox jcDriver;
    
    //radio button per il log
    private JRadioButton jrNoneLog;
    private JRadioButton jrInfoLog;
    private JRadioButton jrDebugLog;
    
    //dati letti all'inizio
    private Hashtable htContactValues = null;
    /**
     * Read once in the constructor. The contact table supplies both "sync" and "sourceDrive", and
     * the syncml table supplies "log-level".
     */
    private Hashtable htCalendarValues = null;
    private Hashtable htNoteValues = null;
    private Hashtable htSyncmlValues = null;

    /**
     * costruttore
     */
    public SyncSetPanel(MainWindow mainWindow, boolean modal) {
        super(mainWindow, modal);
        this.mainWindow = mainWindow;
        this.modal = modal;
        
        //recupero i dati correnti
        htContactValues = mainWindow.getXmlContactValues();
        htCalendarValues = mainWindow.getXmlCalendarValues();
        htNoteValues = mainWindow.getXmlNoteValues();
        // The four tables must be fetched before setSyncConfigStored runs. That method must in
        // turn follow initComponents, because it sets the selection of controls created there.
        htSyncmlValues = mainWindow.getSyncmlValues();
                
        //iniziallizzo gli elementi grafici
        initComponents();
        //setto i valori configurati
        setSyncConfigStored();
    }

    /**
     * inizializza le componenti grafiche
     */
    private void initComponents() {
       
        //contatti
        int x0 = 10;
        // The checkboxes sit at x 10 inside jpUp, one under another.
        int y0 = 22;
        int delta = 23;
        int w0 = 80;
        int h0 = 23;
        
        //bottoni
         int xbt = 210;
         // xbt and ybt anchor the Cancel button. OK and the remote button are placed at offsets
         // from these values.
         int ybt = 235;
         int wbt = 88;
         int hbt = 24;
        
        jpOver = new JPanel();
        //checkbox
        cbContacts = new JCheckBox();
        cbCalendars = new JCheckBox();
        cbNotes = new JCheckBox();
        
        //bottoni
        btRemoteSet = new JButton();
        
        jpUp = new JPanel();
        jpDown = new JPanel();
        btOk = new JButton();
        btCancel = new JButton();
        jLabel = new JLabel();
        jLabel2 = new JLabel();

        //Log
        jrNoneLog = new JRadioButton();
        jrInfoLog = new JRadioButton();
        jrDebugLog = new JRadioButton();
        
        // Theme
        try {
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch (Exception e) {
            e.printStackTrace();
        }
                    
        //impostazioni frame
        getContentPane().setLayout(null);
        setTitle(Language.getMessage("LABEL_TITLE_SYNCSETWINDOW"));
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setSize(310, 310);
        setLocationRelativeTo(null);
        setFont(font);
        setName("syncSetDialog");
        setResizable(false);
        
        //sfondo bianco
        jpOver.setLayout(null);
        jpOver.setBackground(Color.WHITE);
        jpOver.setForeground(Color.WHITE);
        jpOver.setBounds(0, 0, 310, 310);
        getContentPane().add(jpOver);
        
        //pannello in alto
        jpUp.setLayout(null);
        jpUp.setBounds(8, 16, 290, 129);
        jpUp.setBackground(Color.WHITE);
        jpUp.setBorder(new javax.swing.border.TitledBorder(
           new javax.swing.border.LineBorder(
                new Color(204, 204, 204), 1, true), 
                Language.getMessage("LABEL_TITLE_SYNCSETWINDOW"), 1, 0, font, new java.awt.Color(0,51,204)
           ));
        jpUp.setName("syncSet");
        
        //checkbox contatti
        cbContacts.setText(Language.getMessage("LABEL_SYNCSET_CONTACTS"));
        cbContacts.setName("cbContacts");
        cbContacts.setFont(font);
        cbContacts.setBackground(Color.WHITE);
        cbContacts.setBounds(x0, y0, w0, h0);
        // These defaults (contacts and calendars checked, notes unchecked) last only until
        // setSyncConfigStored applies the stored values.
        cbContacts.setSelected(true);
        cbContacts.setVerticalAlignment(SwingConstants.CENTER);
        cbContacts.requestFocusInWindow();
        cbContacts.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(java.awt.event.ActionEvent evt) {
               cbContactsActionPerformed();
           }
        });
        jpUp.add(cbContacts);
        
        //checkbox calendari
        y0+=delta;
        cbCalendars.setText(Language.getMessage("LABEL_SYNCSET_CALENDARS"));
        cbCalendars.setName("cbCalendars");
        cbCalendars.setFont(font);
        cbCalendars.setBackground(Color.WHITE);
        cbCalendars.setBounds(x0, y0, w0, h0);
        cbCalendars.setSelected(true);
        cbCalendars.setVerticalAlignment(SwingConstants.CENTER);
        cbCalendars.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(java.awt.event.ActionEvent evt) {
               cbCalendarsActionPerformed();
           }
        });
        jpUp.add(cbCalendars);
        
        //note
        y0+=22;
        cbNotes.setText(Language.getMessage("LABEL_SYNCSET_NOTES"));
        cbNotes.setName("cbNotes");
        cbNotes.setFont(font);
        cbNotes.setBackground(Color.WHITE);
        cbNotes.setBounds(x0, y0, w0, h0);
        cbNotes.setSelected(false);
        cbNotes.setVerticalAlignment(SwingConstants.CENTER);
        cbNotes.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(java.awt.event.ActionEvent evt) {
               cbNotesActionPerformed();
           }
        });
        // The notes checkbox is hidden, but setSyncConfigStored still sets it, and sync-note is
        // still carried in htFields.
        cbNotes.setVisible(false);
        jpUp.add(cbNotes);
        
        //a servir per configurare ulteriori o totalmente i dati
        btRemoteSet.setActionCommand("REMOTESET");
        btRemoteSet.setName("btRemoteSet");
        btRemoteSet.setFont(font);
        // xbt-34 = 176 and ybt-190 = 45 put this button at the right side of jpUp, level with the
        // calendars row.
        btRemoteSet.setBounds(xbt-34, ybt-190, wbt, hbt);
        btRemoteSet.setText(Language.getMessage("BT_REMOTE_SET"));
        btRemoteSet.setHorizontalTextPosition(SwingConstants.LEFT);
        btRemoteSet.setVerticalAlignment(SwingConstants.CENTER);
        btRemoteSet.setMargin(new Insets(2,1,2,1));
        btRemoteSet.addActionListener(this);
        jpUp.add(btRemoteSet);
        //aggiungo al jpOver
        jpOver.add(jpUp);
        
        
        //pannello in basso
        jpDown.setLayout(null);
        jpDown.setBackground(Color.WHITE);
        jpDown.setBounds(8, 149, 290, 80);
        jpDown.setBorder(new javax.swing.border.TitledBorder(
            new javax.swing.border.LineBorder(
            new Color(204, 204, 204), 1, true), 
            Language.getMessage("LABEL_SYNCSET_OTHER"), 1, 0, font, new java.awt.Color(0,51,204)
            ));
        
        //label Drive
        jLabel.setText(Language.getMessage("LABEL_SYNCSET_DRIVE"));
        jLabel.setFont(font);
        jLabel.setVerticalAlignment(SwingConstants.CENTER);
        jLabel.setBounds(10, 15, 90, 23);
        jpDown.add(jLabel);
        
        //combobox con i dischi
        jcDriver = new JComboBox(File.listRoots());
        jcDriver.setBounds(110, 15, 100, 23);
        jcDriver.setEditable(false);
        //seleziono l'indice 0
        jcDriver.setSelectedIndex(0);
        jcDriver.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jcDriverActionPerformed(evt);
            }
        });
        jpDown.add(jcDriver);
        
        //label LogLevel
        jLabel2.setText(Language.getMessage("LABEL_SYNCSET_LOGLEVEL"));
        jLabel2.setFont(font);
        jLabel2.setVerticalAlignment(SwingConstants.CENTER);
        jLabel2.setBounds(10, 45, 90, 23);
        jpDown.add(jLabel2);
        
        //jrNoneLog
        jrNoneLog.setSelected(true);
        jrNoneLog.setText(Language.getMessage("LABEL_SYNCSET_LOGNONE"));
        jrNoneLog.setFont(font);
        jrNoneLog.setBackground(Color.WHITE);
        jrNoneLog.setBounds(105, 45, 55, 20);
        jrNoneLog.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrNoneLogActionPerformed();
            }
        });
        jpDown.add(jrNoneLog);
        
        //jrInfoLog
        jrInfoLog.setSelected(false);
        jrInfoLog.setText(Language.getMessage("LABEL_SYNCSET_LOGINFO"));
        jrInfoLog.setFont(font);
        jrInfoLog.setBackground(Color.WHITE);
        jrInfoLog.setBounds(165, 45, 50, 20);
        jrInfoLog.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrInfoLogActionPerformed();
            }
        });
        jpDown.add(jrInfoLog);
        
        //jrDebugLog
        jrDebugLog.setSelected(false);
        jrDebugLog.setText(Language.getMessage("LABEL_SYNCSET_LOGDEBUG"));
        jrDebugLog.setFont(font);
        jrDebugLog.setBackground(Color.WHITE);
        jrDebugLog.setBounds(215, 45, 60, 20);
        jrDebugLog.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrDebugLogActionPerformed();
            }
        });
        jpDown.add(jrDebugLog);
        
        // The group keeps exactly one log button selected. When one is clicked, the others are
        // deselected without firing their own actions.
        ButtonGroup bgSyncLog = new ButtonGroup();
        bgSyncLog.add(jrNoneLog);
        bgSyncLog.add(jrInfoLog);
        bgSyncLog.add(jrDebugLog);
        
        //aggiungo al jpOver
        jpOver.add(jpDown);
        
        //pulsanti
        btOk.setText(Language.getMessage("BT_OK"));
        btOk.setActionCommand("OK");
        btOk.setName("btOk");
        btOk.setFont(font);
        // OK is at xbt-98 = 112 and Cancel at 210, both at y 235, just below jpDown, which ends at
        // y 229.
        btOk.setBounds(xbt-98, ybt, wbt, hbt);
        btOk.addActionListener(this);
        jpOver.add(btOk);
        
        btCancel.setText(Language.getMessage("BT_CANCEL"));
        btCancel.setActionCommand("CANCEL");
        btCancel.setName("btCancel");
        btCancel.setBounds(xbt, ybt, wbt, hbt);
        btCancel.setFont(font);
        btCancel.addActionListener(this);
        jpOver.add(btCancel);

        //configuro l'ordine dei campi     
        cbContacts.setNextFocusableComponent(cbCalendars);
        cbCalendars.setNextFocusableComponent(cbNotes);
        cbNotes.setNextFocusableComponent(jcDriver);
        jcDriver.setNextFocusableComponent(jrNoneLog);
        jrNoneLog.setNextFocusableComponent(jrInfoLog);
        jrInfoLog.setNextFocusableComponent(jrDebugLog);
        jrDebugLog.setNextFocusableComponent(btRemoteSet);
        btRemoteSet.setNextFocusableComponent(btOk);
        btOk.setNextFocusableComponent(btCancel);
        btCancel.setNextFocusableComponent(cbContacts);
    }
    
    /**
     * gestisce il cambiamento dei checkbox
     */
    private void cbContactsActionPerformed() {
        //imposto Sync a due-way
        if(cbContacts.isSelected()) 
            htFields.put("sync-contact","two-way");
        else
            htFields.put("sync-contact","none");

    }
    
    private void cbCalendarsActionPerformed() {
        if(cbCalendars.isSelected()) 
            htFields.put("sync-calendar","two-way");
        else
            htFields.put("sync-calendar","none");
    }
    
    private void cbNotesActionPerformed() {
        if(cbNotes.isSelected()) 
            htFields.put("sync-note","two-way");
        else
            htFields.put("sync-note","none");
    }
    
    /**
     * gestisce il cambiamento dei radiobutton
     */
    private void jrNoneLogActionPerformed() {
        // The isSelected check guards each write. Because the group fires no action on the button
        // it deselects, log-level ends up holding the value of the last button the user clicked.
        if(jrNoneLog.isSelected()) 
            htFields.put("log-level","none");
    }
    
        
    private void jrInfoLogActionPerformed() {
        if(jrInfoLog.isSelected()) 
            htFields.put("log-level","info");
    }
    
        
    private void jrDebugLogActionPerformed() {
        if(jrDebugLog.isSelected()) 
            htFields.put("log-level","debug");
    }

    /**
     * gestisce il cambiamento del Drive utente
     */        
    public void jcDriverActionPerformed(ActionEvent evt) {
        //Drive correntemente selezionato
        File root = (File)((JComboBox)evt.getSource()).getSelectedItem();
        String szSelRoot = root.getPath();
        htFields.put("sourceDrive",szSelRoot);
    }
    
    /**
     * azioni
     * @param evt ActionEvent
     */
    public void actionPerformed(ActionEvent evt) {
        
        //bottone OK
        if(evt.getActionCommand().equals("OK")) {
            //chiamo la main per salvare
            mainWindow.writeSyncSettings(htFields);                                                             
            //chiudo e dispongo il container
            removeAll();
            setVisible(false);
        }
        
        //bottone CANCEL
        else if(evt.getActionCommand().equals("CANCEL")) {
            //chiudo e dispongo il container
            removeAll();
            setVisible(false);
        }
        
        //bottone per impostare in modo estesto i parametri
        else if(evt.getActionCommand().equals("REMOTESET")) {
                // The remote dialog opens with this dialog's modality. If it is modal, show blocks
                // until that dialog is hidden. What it saves does not depend on whether this
                // dialog later ends with OK or Cancel.
                RemoteSetPanel remSet = new RemoteSetPanel(mainWindow, modal);
                remSet.show();
        }
    }
    
    /**
     * Imposta i parametri correnti. Chiamato all'inizio
     */
    private void setSyncConfigStored() {

        //recupero i dati memorizzati
        String contactSync = (String)htContactValues.get("sync");
        String calendarSync =  (String)htCalendarValues.get("sync");
        String noteSync =  (String)htNoteValues.get("sync");
        String sourceDrive = (String)htContactValues.get("sourceDrive");
        String logLevel = (String)htSyncmlValues.get("log-level");
 
        htFields.put("sync-contact", contactSync);
        htFields.put("sync-calendar", calendarSync);
        htFields.put("sync-note", noteSync);
        htFields.put("log-level",logLevel);

        //comunico i dati alle componenti grafiche
        if("two-way".equals(contactSync))
            cbContacts.setSelected(true);
        else
            cbContacts.setSelected(false);
            
        if("two-way".equals(calendarSync))
            cbCalendars.setSelected(true);
        else
            cbCalendars.setSelected(false);
      
        if("two-way".equals(noteSync))
            cbNotes.setSelected(true);
        else
            cbNotes.setSelected(false);
          
        // A stored level other than these three leaves jrNoneLog selected from initComponents,
        // while htFields keeps the stored level until a log button is clicked.
        if(logLevel.equals("none")) 
            jrNoneLog.setSelected(true);
        else if(logLevel.equals("info")) 
            jrInfoLog.setSelected(true);
        else if(logLevel.equals("debug"))
            jrDebugLog.setSelected(true);
        
        //Drive
        if(sourceDrive != null) {
            htFields.put("sourceDrive", sourceDrive);
            jcDriver.setSelectedItem(new File(sourceDrive));
        }
        else { 
            jcDriver.setSelectedIndex(0);
            File root = (File)jcDriver.getSelectedItem();
            String szSelRoot = root.getPath();
            htFields.put("sourceDrive", szSelRoot);
        }
    }
}
