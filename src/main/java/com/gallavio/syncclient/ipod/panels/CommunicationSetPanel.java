/*
 * Shows a dialog for editing the sync connection settings: server URL, user name, password and
 * device id. The constructor takes the settings map from the main window's getSyncmlValues, builds
 * the form with absolute positions, then copies the map's four entries into the fields. On OK,
 * actionPerformed writes the field texts back into that map under the same four keys and hands it
 * to the main window's writeCommunicationSettings; Cancel only hides the dialog. The device id
 * field is read-only, so its loaded value passes through unchanged.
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
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * Allows to set the following communication settings: server url, user name,
 * password, device id.
 */

public class CommunicationSetPanel extends JDialog implements ActionListener, Constants {
    
    /**
     * Settings map keyed by syncml-url, username, password and device-id; after construction it is
     * the map returned by the main window, and OK writes into it before passing it back.
     */
    private Hashtable           htFields;   
    private MainWindow          mainWindow;    
    
    // Variables declaration                        
    private JPanel              jpOver;
    private JPanel              jpUp;
                
    private JLabel              jLabel1;
    private JLabel              jLabel2;
    private JLabel              jLabel3;
    private JLabel              jLabel4;
        
    private JTextField          jtServerURL;
    private JTextField          jtUsername;
    private JTextField          jtDeviceId;    
    private JPasswordField      jpPassword;
        
    private JButton             btOk;
    private JButton             btCancel;        
    // End of variables declaration  
         
    
    /** 
     * Creates new form CommunicationSetPanel 
     * @param wm - the main window instance
     * @param modal - if the windows is modal
     */
    public CommunicationSetPanel(MainWindow wm, boolean modal) {
        super(wm, modal);  
        
        htFields        = new Hashtable();
        this.mainWindow = wm;
        // Replaces the empty map created just above, so all reads and writes go to the map the
        // main window returned.
        this.htFields   = wm.getSyncmlValues();
        
        // initComponents must run first: setCommunicationConfigStored writes into the text fields
        // it creates, which are still null before it.
        initComponents();
        setCommunicationConfigStored();
        
    }
        
        
    // -------------------------------------------------------------- Private 
    /**
     * This method is called from within the constructor to
     * initialize the form
     */
    private void initComponents() {
        
        // Labels sit at x 18 to 108 and fields at x 130 to 352, all inside the 371-pixel-wide
        // group panel jpUp.
        final int xlab = 18;
        final int wlab = 90;
        final int hlab = 21;
        final int xtext = 130;
        final int wtext = 222;
        final int htext = 21;
        final int ybt = 147;
        final int wbt = 88;
        final int hbt = 24;
        
        // Rows start at 26 and step by dy: 26, 50, 74, 98. Labels and fields both use y.
        int y = 26;
        // A step of 24 against a field height of 21 leaves 3 pixels between rows; the last field
        // ends at y 119, inside jpUp's height of 132.
        final int dy = 24;
        
        jLabel1         = new JLabel();
        jLabel2         = new JLabel();
        jLabel3         = new JLabel();
        jLabel4         = new JLabel();
        jpOver          = new JPanel();
        jpUp            = new JPanel();
        jtServerURL     = new JTextField();        
        jtUsername      = new JTextField();
        jtDeviceId      = new JTextField();
        jpPassword      = new JPasswordField();
        btOk            = new JButton();
        btCancel        = new JButton();
                
        try{
            // Sets the look and feel for the whole application; on failure the exception is
            // printed and the current look and feel stays.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch(Exception e){
            e.printStackTrace();
        }
        
        getContentPane().setLayout(null);
        
        setTitle(Language.getMessage("LABEL_TITLE_COMMUNICATION"));
        setBackground(Color.WHITE);
        setForeground(Color.WHITE);
        setFont(font);
        setName("commSetDialog");
        setResizable(false);
        setSize(400, 214);
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                        
        // Called after setSize so the dialog is centred on the screen at its final 400 by 214
        // size.
        setLocationRelativeTo(null);
                
        jpOver.setLayout(null);
        jpOver.setBackground(Color.WHITE);
        jpOver.setForeground(Color.WHITE);
        jpOver.setBounds(0, 0, 400, 214);
        getContentPane().add(jpOver);
        
        jpUp.setLayout(null);        
        // Children of jpUp are positioned relative to it, not to jpOver; its titled border is
        // drawn inside these bounds.
        jpUp.setBounds(8, 12, 371, 132);
        jpUp.setBackground(Color.WHITE);        
        jpUp.setBorder(new TitledBorder( new LineBorder( new Color( 204, 204, 204 ), 1, true), Language.getMessage("LABEL_TITLE_COMMUNICATION"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, font, new Color( 0, 51, 204 ) ));        
        jpUp.setName("commSet");
        
        jLabel1.setText(Language.getMessage("LABEL_COMM_SERVERURL"));
        jLabel1.setFont(font);
        jLabel1.setBounds(xlab, y, wlab, hlab);
        jLabel1.setVerticalAlignment(SwingConstants.CENTER);
        jpUp.add(jLabel1);
        
        jtServerURL.setText("");
        jtServerURL.setFont(font);
        jtServerURL.setBounds(xtext, y, wtext, htext);
        jtServerURL.requestFocusInWindow();
        jpUp.add(jtServerURL);
        
        y += dy;
        
        jLabel2.setText(Language.getMessage("LABEL_COMM_USERNAME"));
        jLabel2.setFont(font);
        jLabel2.setBounds(xlab, y, wlab, hlab);
        jLabel2.setVerticalAlignment(SwingConstants.CENTER);
        jpUp.add(jLabel2);
        
        jtUsername.setText("");
        jtUsername.setFont(font);
        jtUsername.setBounds(xtext, y, wtext, htext);
        jpUp.add(jtUsername);                       
        
        y += dy;
        
        jLabel3.setText(Language.getMessage("LABEL_COMM_PASSWORD"));
        jLabel3.setBounds(xlab, y, wlab, hlab);
        jLabel3.setFont(font);
        jLabel3.setVerticalAlignment(SwingConstants.CENTER);
        jpUp.add(jLabel3);                
        
        jpPassword.setText(""); 
        jpPassword.setFont(font);
        jpPassword.setBounds(xtext, y, wtext, htext);
        jpUp.add(jpPassword);                       
        
        y += dy;
        
        jLabel4.setText(Language.getMessage("LABEL_COMM_DEVICEID"));
        jLabel4.setBounds(xlab, y, wlab, hlab);
        jLabel4.setFont(font);
        jLabel4.setVerticalAlignment(SwingConstants.CENTER);
        jpUp.add(jLabel4);                
        
        jtDeviceId.setText(""); 
        jtDeviceId.setFont(font);
        jtDeviceId.setBounds(xtext, y, wtext, htext);        
        // Read-only, so the OK handler writes back whatever device id was loaded from the map.
        jtDeviceId.setEditable(false);              
        jpUp.add(jtDeviceId);                       
                   
        jpOver.add(jpUp);
        
        btOk.setText(Language.getMessage("BT_OK"));
        btOk.setActionCommand("OK");
        btOk.setName("btOk");
        btOk.setFont(font);
        // OK spans x 198 to 286 and Cancel x 292 to 380 at y 147, just below jpUp, which ends at y
        // 144.
        btOk.setBounds(198, ybt, wbt, hbt);
        btOk.addActionListener(this);        
        jpOver.add(btOk);                              
        
        btCancel.setText(Language.getMessage("BT_CANCEL"));
        btCancel.setActionCommand("CANCEL");
        btCancel.setName("btCancel");
        btCancel.setBounds(292, ybt, wbt, hbt);
        btCancel.setFont(font);
        btCancel.addActionListener(this);        
        jpOver.add(btCancel);                      
        
        // Tab order forms a loop: URL, user name, password, device id, OK, Cancel and back to URL;
        // the read-only device id field still takes focus.
        jtServerURL.setNextFocusableComponent(jtUsername);
        jtUsername.setNextFocusableComponent(jpPassword);  
        jpPassword.setNextFocusableComponent(jtDeviceId);         
        jtDeviceId.setNextFocusableComponent(btOk);
        btOk.setNextFocusableComponent(btCancel);
        btCancel.setNextFocusableComponent(jtServerURL);                               
               
    }
    
    /**
     * Writes the settings on OK and closes the dialog on OK or Cancel
     * @param evt Contains all information about the performed action
     */
    public void actionPerformed(ActionEvent evt) {

        // Chooses the branch by the action command strings set on the buttons, not by their
        // localized texts; any other command does nothing.
        if( evt.getActionCommand().equals("OK")) {
            
            
            htFields.put("syncml-url", jtServerURL.getText());
            htFields.put("username", jtUsername.getText());
            // getPassword returns a char array, so it is turned into a String before storing, like
            // the other values.
            htFields.put("password", new String(jpPassword.getPassword()));
            htFields.put("device-id", jtDeviceId.getText());
            // The main window receives the whole map, including any entries beyond these four that
            // getSyncmlValues returned.
            mainWindow.writeCommunicationSettings(htFields);                  
            
            removeAll();
            setVisible(false);
            
        } else if ( evt.getActionCommand().equals("CANCEL")) {
            
            removeAll();
            setVisible(false);
            
        }  
        
    }
    
    /**
     * fills the fields with the stored communication config
     */
    private void setCommunicationConfigStored() {
        
        // An absent key gives null, which setText treats like an empty string, leaving the field
        // blank; a non-String value fails the cast.
        jtServerURL.setText((String)htFields.get("syncml-url"));
        jtUsername.setText((String)htFields.get("username"));
        jpPassword.setText((String)htFields.get("password"));
        jtDeviceId.setText((String)htFields.get("device-id"));       

    }

}
