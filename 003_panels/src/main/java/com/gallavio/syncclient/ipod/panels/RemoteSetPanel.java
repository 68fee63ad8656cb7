/*
 * A dialog that shows and edits the remote source URIs for contacts, calendars and notes, which it
 * takes from the main window's tables. The constructor gets the contact, calendar and note tables
 * from MainWindow, lays out the widgets at fixed positions, then fills each text field from its
 * table's "sourceURI" entry. On OK the current text of the three fields is put in htFields and
 * passed to MainWindow.writeRemoteSettings, and then the dialog is hidden. Cancel hides it without
 * writing anything. The notes row is built but hidden, yet its field is still filled in and its
 * text is still sent on OK.
 */
package com.gallavio.syncclient.ipod.panels;

import com.gallavio.syncclient.ipod.MainWindow;
import com.gallavio.syncclient.ipod.utils.Constants;
import com.gallavio.syncclient.ipod.utils.Language;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class RemoteSetPanel extends JDialog implements ActionListener, Constants{

    /**
     * Holds the keys sourceContactURI, sourceCalendarURI and sourceNoteURI. They are first filled
     * with the stored URIs, and on OK they are overwritten with the text of the fields before the
     * table goes to MainWindow.
     */
    private Hashtable htFields = new Hashtable();
    private MainWindow mainWindow;
    private JPanel jpOver;
    private JPanel jpUp;
    private JLabel jLabel1, jLabel2, jLabel3;
    private JTextField jtContact, jtCalendar, jtNote;
    private JButton btOk, btCancel;
    
    
    //dati letti all'inizio
    private Hashtable htContactValues = null;
    private Hashtable htCalendarValues = null;
    private Hashtable htNoteValues = null;

    /** Creates new form RemoteSetPanel */
    public RemoteSetPanel(MainWindow mainWindow, boolean modal) {
        super(mainWindow, modal);
        this.mainWindow = mainWindow;
        // The three tables are read before initComponents runs. setRemoteConfigStored must come
        // after initComponents, because it writes into text fields that are only created there.
        htContactValues = mainWindow.getXmlContactValues();
        htCalendarValues = mainWindow.getXmlCalendarValues();
        htNoteValues = mainWindow.getXmlNoteValues();

        //iniziallizzo gli elementi grafici
        initComponents();
        //setto i valori configurati
        setRemoteConfigStored();
    }

    private void initComponents() {
       
        //etichette e campi
        int xb = 18;
        int wb = 80;
        int hb = 24;
        int x = 152;
        int y = 22;
        int w = 125;
        int h = 21;
        int delta = 23;
        //bottoni
        int xbt = 112;
        // OK sits at x 112 and Cancel at xbt+98 = 210, both at y 150. This puts them just below
        // jpUp, which spans y 15 to 130.
        int ybt = 150;
        int wbt = 88;
        int hbt = 24;
        
        jpOver = new JPanel();
        jpUp = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jtContact = new JTextField();
        jtCalendar = new JTextField();
        jtNote = new JTextField();
        btOk = new JButton();
        btCancel = new JButton();
        
        // Theme
        try {
            // If this look and feel cannot be loaded, the stack trace is printed and the dialog is
            // still built with the current look and feel.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch (Exception e) {
            e.printStackTrace();
        }
                    
        //impostazioni frame
        getContentPane().setLayout(null);
        setTitle(Language.getMessage("LABEL_TITLE_REMOTESET"));
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setSize(310, 218);
        setLocationRelativeTo(null);
        // The font field is not declared in this class, so it comes through the Constants
        // interface that the class implements.
        setFont(font);
        setName("remoteSetDialog");
        setResizable(false);
        
        //sfondo bianco
        jpOver.setLayout(null);
        jpOver.setBackground(Color.WHITE);
        jpOver.setForeground(Color.WHITE);
        jpOver.setBounds(0, 0, 310, 218);
        getContentPane().add(jpOver);
                       
        //pannello in alto
        jpUp.setLayout(null);
        jpUp.setBounds(7, 15, 290, 115);
        jpUp.setBackground(Color.WHITE);
        jpUp.setBorder(new javax.swing.border.TitledBorder(
           new javax.swing.border.LineBorder(
                new Color(204, 204, 204), 1, true), 
                Language.getMessage("LABEL_TITLE_REMOTESET"), 1, 0, font, new Color(0,51,204)
           ));
        jpUp.setName("remoteSet");
        
        //label contatti
        jLabel1.setText(Language.getMessage("LABEL_REMOTE_CONTACT"));
        jLabel1.setFont(font);
        jLabel1.setBounds(xb, y, wb, hb);
        jLabel1.setVerticalAlignment(SwingConstants.CENTER);
        jpUp.add(jLabel1); 
        
        //campo contatti
        jtContact.setText("");
        jtContact.setFont(font);
        jtContact.setBounds(x, y, w, h);
        jtContact.requestFocusInWindow();
        jpUp.add(jtContact); 
        
        //label calendari
        y+=delta;
        jLabel2.setText(Language.getMessage("LABEL_REMOTE_CALENDAR"));
        jLabel2.setFont(font);
        jLabel2.setBounds(xb, y, wb, hb);
        jLabel2.setVerticalAlignment(SwingConstants.CENTER);
        jpUp.add(jLabel2); 
        
        //campo calendari
        jtCalendar.setText("");
        jtCalendar.setFont(font);
        jtCalendar.setBounds(x, y, w, h);
        jpUp.add(jtCalendar); 
        
        // Note
        y+=delta;
        jLabel3.setText(Language.getMessage("LABEL_REMOTE_NOTE"));
        jLabel3.setFont(font);
        jLabel3.setBounds(xb, y, wb, hb);
        jLabel3.setVerticalAlignment(SwingConstants.CENTER);
        // The notes label and field are added to the panel but kept invisible.
        // setRemoteConfigStored still writes the stored note URI into the field, and
        // actionPerformed still reads it back.
        jLabel3.setVisible(false);
        jpUp.add(jLabel3);
        
        //campo note
        jtNote.setText("");
        jtNote.setFont(font);
        jtNote.setBounds(x, y, w, h);
        jtNote.setVisible(false);
        jpUp.add(jtNote);
        //aggiungo al jpOver
        jpOver.add(jpUp);
          
        //pulsanti
        btOk.setText(Language.getMessage("BT_OK"));
        btOk.setActionCommand("OK");
        btOk.setName("btOk");
        btOk.setFont(font);
        btOk.setBounds(xbt, ybt, wbt, hbt);
        btOk.addActionListener(this);
        jpOver.add(btOk);
        
        btCancel.setText(Language.getMessage("BT_CANCEL"));
        btCancel.setActionCommand("CANCEL");
        btCancel.setName("btCancel");
        btCancel.setBounds(xbt+98, ybt, wbt, hbt);
        btCancel.setFont(font);
        btCancel.addActionListener(this);
        jpOver.add(btCancel);

        //configuro l'ordine dei campi
        jtContact.setNextFocusableComponent(jtCalendar);
        jtCalendar.setNextFocusableComponent(jtNote);
        jtNote.setNextFocusableComponent(btOk);
        btOk.setNextFocusableComponent(btCancel);
        btCancel.setNextFocusableComponent(jtContact);
    }
    
    /**
     * azioni
     * @param evt ActionEvent
     */
    public void actionPerformed(ActionEvent evt) {
        
        //bottone OK
        if(evt.getActionCommand().equals("OK")) {
            //recupero i dati correnti. they are strings
            htFields.put("sourceContactURI", jtContact.getText());
            htFields.put("sourceCalendarURI", jtCalendar.getText());
            htFields.put("sourceNoteURI", jtNote.getText());
            //chiamo la main per salvare
            mainWindow.writeRemoteSettings(htFields);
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
    }

    /**
     * Imposta i parametri correnti. Chiamato all'inizio
     */
    private void setRemoteConfigStored() {

        // Dati di source
        String sourceContactURI = (String)htContactValues.get("sourceURI");
        // Hashtable.put throws NullPointerException on a null value. So each of the three tables
        // must hold a "sourceURI" entry, or the puts below fail while the dialog is being built.
        String sourceCalendarURI = (String)htCalendarValues.get("sourceURI");
        String sourceNoteURI = (String)htNoteValues.get("sourceURI");
        
        htFields.put("sourceContactURI", sourceContactURI);
        htFields.put("sourceCalendarURI", sourceCalendarURI);
        htFields.put("sourceNoteURI", sourceNoteURI);

        //comunico i dati alle componenti grafiche
        jtContact.setText(sourceContactURI);
        jtCalendar.setText(sourceCalendarURI);
        jtNote.setText(sourceNoteURI);
    }
}
