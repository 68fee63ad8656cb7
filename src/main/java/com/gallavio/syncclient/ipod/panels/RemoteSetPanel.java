/*
 * Shows a dialog for editing the remote URIs of the contact, calendar and note sources. The
 * constructor fetches three per-source maps from the main window and builds the form;
 * setRemoteConfigStored then reads each map's sourceURI entry into htFields and into the text
 * fields. On OK, actionPerformed puts the three field texts into htFields under sourceContactURI,
 * sourceCalendarURI and sourceNoteURI and passes it to the main window's writeRemoteSettings;
 * Cancel only hides the dialog.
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
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * Allows to set the endpoints of the sources to sync.
 */

public class RemoteSetPanel extends JDialog implements ActionListener, Constants {
    
    /**
     * Holds the three URIs under source-specific keys; filled first from the stored config and
     * overwritten from the fields on OK.
     */
    private Hashtable           htFields        = new Hashtable();   
    
    private MainWindow          mainWindow;    
    
    // Variables declaration                        
    private JPanel              jpOver;
    private JPanel              jpUp;
                
    private JLabel              jLabel1;
    private JLabel              jLabel2;
    private JLabel              jLabel3;
        
    private JTextField          jtContact;
    private JTextField          jtCalendar;
    private JTextField          jtNote;
        
    private JButton             btOk;
    private JButton             btCancel;        
    // End of variables declaration  
    
    private Hashtable           htContactValues = null;
    /**
     * Like htContactValues above, the calendar and note maps are only read, and only for their
     * sourceURI key; this dialog never writes to them.
     */
    private Hashtable           htCalendarValues = null;
    private Hashtable           htNoteValues    = null;
    
    
    /** 
     * Creates new form RemoteSetPanel 
     * @param wm - the main window instance
     * @param modal - if the windows is modal
     */
    public RemoteSetPanel(MainWindow wm, boolean modal) {
        super(wm, modal);  
        
        this.mainWindow = wm;
        
        // Loaded before the form is built; setRemoteConfigStored, called after initComponents,
        // needs both these maps and the fields.
        htContactValues = mainWindow.getXmlContactValues();
        htCalendarValues = mainWindow.getXmlCalendarValues();
        htNoteValues = mainWindow.getXmlNoteValues();
        
        initComponents();
        setRemoteConfigStored();
        
    }
        
        
    // -------------------------------------------------------------- Private 
    /**
     * This method is called from within the constructor to
     * initialize the form
     */
    private void initComponents() {
        
        // Labels run x 18 to 98 and fields x 152 to 277 inside the 290-pixel-wide jpUp; labels are
        // 24 high against 21 for fields, so a label reaches 3 pixels lower than its field.
        final int xlab = 18;
        final int wlab = 80;
        final int hlab = 24;
        final int xtext = 152;
        final int wtext = 125;
        final int htext = 21;
        final int ybt = 150;
        final int wbt = 88;
        final int hbt = 24;
        
        // Rows start at y 22 and step by dy 23: 22, 45, 68. Labels and fields both use y, so
        // changing y or dy moves a whole row.
        int y = 22;
        
        final int dy = 23;
        
        jpOver          = new JPanel();
        jpUp            = new JPanel();
        jLabel1         = new JLabel();
        jLabel2         = new JLabel();
        jLabel3         = new JLabel();
        jtContact       = new JTextField();
        jtCalendar      = new JTextField();
        jtNote          = new JTextField();
        btOk            = new JButton();
        btCancel        = new JButton();
        
        try{
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch(Exception e){
            e.printStackTrace();
        }
        
        getContentPane().setLayout(null);
        
        setTitle(Language.getMessage("LABEL_TITLE_REMOTESET"));
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setSize(310, 218);
        setLocationRelativeTo(null);
        setFont(font);
        setName("remoteSetDialog");
        setResizable(false);
        
        jpOver.setLayout(null);
        jpOver.setBackground(Color.WHITE);
        jpOver.setForeground(Color.WHITE);
        jpOver.setBounds(0, 0, 310, 218);
        getContentPane().add(jpOver);
        
        jpUp.setLayout(null);        
        jpUp.setBounds(7, 15, 290, 115);
        jpUp.setBackground(Color.WHITE);        
        jpUp.setBorder(new TitledBorder( new LineBorder( new Color( 204, 204, 204 ), 1, true), Language.getMessage("LABEL_TITLE_REMOTESET"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, font, new Color( 0, 51, 204 ) ));        
        jpUp.setName("remoteSet");
        
        jLabel1.setText(Language.getMessage("LABEL_REMOTE_CONTACT"));
        jLabel1.setFont(font);
        jLabel1.setBounds(xlab, y, wlab, hlab);
        jLabel1.setVerticalAlignment(SwingConstants.CENTER);
        jpUp.add(jLabel1);
        
        jtContact.setText("");
        jtContact.setFont(font);
        jtContact.setBounds(xtext, y, wtext, htext);
        jtContact.requestFocusInWindow();
        jpUp.add(jtContact);
        
        y += dy;
        
        jLabel2.setText(Language.getMessage("LABEL_REMOTE_CALENDAR"));
        jLabel2.setFont(font);
        jLabel2.setBounds(xlab, y, wlab, hlab);
        jLabel2.setVerticalAlignment(SwingConstants.CENTER);
        jpUp.add(jLabel2);
        
        jtCalendar.setText("");
        jtCalendar.setFont(font);
        jtCalendar.setBounds(xtext, y, wtext, htext);
        jpUp.add(jtCalendar);                       
        
        y += dy;
        
        jLabel3.setText(Language.getMessage("LABEL_REMOTE_NOTE"));
        jLabel3.setFont(font);
        jLabel3.setBounds(xlab, y, wlab, hlab);
        jLabel3.setVerticalAlignment(SwingConstants.CENTER);
        // The note label and field are hidden but still added at y 68, so setRemoteConfigStored
        // fills jtNote and OK reads it back, which writes the stored note URI back as it was.
        jLabel3.setVisible(false);
        jpUp.add(jLabel3);
        
        jtNote.setText("");
        jtNote.setFont(font);
        jtNote.setBounds(xtext, y, wtext, htext);
        jtNote.setVisible(false);
        jpUp.add(jtNote);                       
                
        jpOver.add(jpUp);
        
        btOk.setText(Language.getMessage("BT_OK"));
        btOk.setActionCommand("OK");
        btOk.setName("btOk");
        btOk.setFont(font);
        // OK spans x 112 to 200 and Cancel x 210 to 298 at y 150, below jpUp, which ends at y 130.
        btOk.setBounds(112, ybt, wbt, hbt);
        btOk.addActionListener(this);        
        jpOver.add(btOk);                              
        
        btCancel.setText(Language.getMessage("BT_CANCEL"));
        btCancel.setActionCommand("CANCEL");
        btCancel.setName("btCancel");
        btCancel.setBounds(210, ybt, wbt, hbt);
        btCancel.setFont(font);
        btCancel.addActionListener(this);        
        jpOver.add(btCancel);                                        
        
        // Tab order loops contact, calendar, note, OK, Cancel and back to contact; the note field
        // in this chain is hidden.
        jtContact.setNextFocusableComponent(jtCalendar);
        jtCalendar.setNextFocusableComponent(jtNote);  
        jtNote.setNextFocusableComponent(btOk);  
        btOk.setNextFocusableComponent(btCancel);
        btCancel.setNextFocusableComponent(jtContact);                               
               
    }
    
    /**
     * Writes the remote settings on OK and closes the dialog on OK or Cancel
     * @param evt Contains all information about the performed action
     */
    public void actionPerformed(ActionEvent evt) {

        // Dispatches on the action command strings set on the buttons, so the localized button
        // texts do not matter; any other command does nothing.
        if( evt.getActionCommand().equals("OK")) {
                        
            // getText returns an empty string rather than null for an empty field, so these puts
            // always satisfy Hashtable's rule against null values.
            htFields.put("sourceContactURI", jtContact.getText());
            htFields.put("sourceCalendarURI", jtCalendar.getText());                        
            htFields.put("sourceNoteURI", jtNote.getText());
            mainWindow.writeRemoteSettings(htFields);
            
            // Hides the dialog after the write; this handler does not dispose it.
            removeAll();
            setVisible(false);
            
        } else if ( evt.getActionCommand().equals("CANCEL")) {
            
            removeAll();
            setVisible(false);
            
        }  
        
    }
    
    /**
     * sets the source URIs of the stored remote config into the fields
     */
    private void setRemoteConfigStored() {
        
        // Each source map must hold a String under sourceURI: a null map fails on get, a missing
        // entry gives null and the put below throws NullPointerException, and another type fails
        // the cast.
        String contactSourceURI = (String)htContactValues.get("sourceURI");
        String calendarSourceURI = (String)htCalendarValues.get("sourceURI");
        String noteSourceURI = (String)htNoteValues.get("sourceURI");
        
        htFields.put("sourceContactURI", contactSourceURI);
        htFields.put("sourceCalendarURI", calendarSourceURI);
        htFields.put("sourceNoteURI", noteSourceURI);
        
        // These are the same values just stored in htFields, so pressing OK without edits writes
        // back exactly the loaded URIs.
        jtContact.setText(contactSourceURI);
        jtCalendar.setText(calendarSourceURI);
        jtNote.setText(noteSourceURI);               

    }

}
