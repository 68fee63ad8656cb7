/*
 * Builds a fixed-size About dialog. The constructor stores the owner window and calls
 * initComponents, which places a logo image, four localized text lines and a close button at
 * absolute pixel positions on a white panel. Texts come from Language.getMessage keys; the font
 * and logo path come from the Constants interface the class implements. A click on the close
 * button reaches actionPerformed, which hides the dialog.
 */
package com.gallavio.syncclient.ipod.panels;

import com.gallavio.syncclient.ipod.MainWindow;
import com.gallavio.syncclient.ipod.utils.Constants;
import com.gallavio.syncclient.ipod.utils.Language;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Contains the About window showing the logo, the version and the copyright.
 */

public class AboutPanel extends JDialog implements ActionListener, Constants {
    
    
    /**
     * Owner window from the two-argument constructor; it stays null when the no-argument
     * constructor is used, and that constructor builds no components.
     */
    private MainWindow      mainWindow;
   
    // Variables declaration                        
    private JButton         jbClose;
    private JLabel          jLabel1;
    private JLabel          jLabel2;
    private JLabel          jLabel3;
    private JLabel          jLabel4;
    private JPanel          jPanel1;
    // End of variables declaration    
    
    public AboutPanel() {        
    }
    
    /** 
     * Creates new form AboutPanel 
     * 
     * @param wm - the main window instance
     * @param modal - if the windows is modal
     */
    public AboutPanel(MainWindow wm, boolean modal) {
        // Passes the owner to JDialog so the dialog belongs to the main window and, when modal is
        // true, blocks input to it while shown.
        super(wm, modal);        
        
        this.mainWindow = wm;  
                        
        initComponents();
        
    }
       
    // -------------------------------------------------------------- Private 
    /**
     * This method is called from within the constructor to
     * initialize the form
     */
    private void initComponents() {
        
        // Shared height of the four text rows; their y values 132, 152, 172 and 192 step by 20,
        // leaving 2 pixels between rows.
        final int hlab = 18;
        
        jPanel1     = new JPanel();
        jLabel1     = new JLabel();
        jLabel2     = new JLabel();
        jLabel3     = new JLabel();
        jLabel4     = new JLabel();
        jbClose     = new JButton();
        
        
        try{
            // Sets the look and feel for the whole application, not only this dialog; if the class
            // is not available the exception is printed and layout goes on with the current look
            // and feel.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch(Exception e){
            e.printStackTrace();
        }
        
        getContentPane().setLayout(null);
        
        setTitle(Language.getMessage("LABEL_TITLE_ABOUT"));
        setBackground(Color.WHITE);
        setForeground(Color.WHITE);
        setFont(font);
        setName("aboutDialog");
        setResizable(false);
        setSize(270, 299);
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        
        // Runs after setSize so that centring on the screen uses the final 270 by 299 size.
        setLocationRelativeTo(null);
                
        jPanel1.setLayout(null);
        
        jPanel1.setBackground(Color.WHITE);
        jPanel1.setForeground(Color.WHITE);
        jPanel1.setBounds(0, 0, 270, 299);
        getContentPane().add(jPanel1);
        
        // The 128 by 128 logo at x 68 spans x 68 to 196 of the 270-pixel-wide panel; the text rows
        // start just below it at y 132.
        JLabel lab = new JLabel(new ImageIcon(FRAME_LOGONAME));
        lab.setBounds(68, 6, 128, 128);                 
        jPanel1.add(lab); 
        
        jLabel1.setBackground(Color.WHITE);
        jLabel1.setFont(font);
        jLabel1.setText(Language.getMessage("LABEL_ABOUT_IPOD_VERSION"));
        jLabel1.setBounds(57, 132, 200, hlab);
        jPanel1.add(jLabel1);
        
        jLabel2.setBackground(Color.WHITE);
        jLabel2.setFont(font);
        jLabel2.setText(Language.getMessage("LABEL_ABOUT_COPYRIGHT"));
        jLabel2.setBounds(48, 152, 200, hlab);
        jPanel1.add(jLabel2);
        
        jLabel3.setBackground(Color.WHITE);
        jLabel3.setFont(font);
        jLabel3.setText(Language.getMessage("LABEL_ABOUT_RIGHTS"));
        jLabel3.setBounds(88, 172, 200, hlab);
        jPanel1.add(jLabel3);
        
        jLabel4.setBackground(Color.WHITE);
        jLabel4.setFont(font);
        jLabel4.setText(Language.getMessage("LABEL_ABOUT_LINK"));
        jLabel4.setBounds(83, 192, 200, hlab);
        jPanel1.add(jLabel4);
                     
        jbClose.setBackground(Color.WHITE);
        jbClose.setFont(font);
        jbClose.setText(Language.getMessage("BT_CLOSE"));        
        // The button spans x 88 to 176 and y 230 to 254, below the last text row, which ends at y
        // 210.
        jbClose.setBounds(88, 230, 88, 24);
        
        jbClose.addActionListener(this);        
        
        jPanel1.add(jbClose);                        
               
    }
       
    /**
     * Every action from the close button lands here; it removes the dialog's components and hides
     * it.
     */
    public void actionPerformed(ActionEvent evt) {

        removeAll();
        setVisible(false);

    } 

}
