/*
 * Shows the contents of the application's log file in a resizable dialog. The constructor builds a
 * read-only text area inside a scroll pane with a close button below it, then getFileLog asks the
 * main window for the log File and copies it into the text area line by line. The close button's
 * action hides the dialog.
 */
package com.gallavio.syncclient.ipod.panels;

import com.gallavio.syncclient.ipod.MainWindow;
import com.gallavio.syncclient.ipod.utils.Constants;
import com.gallavio.syncclient.ipod.utils.Language;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Contains the window for the log
 */

public class LogPanel extends JDialog implements ActionListener, Constants {
    
    
    private MainWindow          mainWindow;
    /**
     * Copy of the constructor's modal argument; JDialog itself receives it through super.
     */
    private boolean             modal = false;
    
    // Variables declaration                        
    private JButton             jbClose;
    private JScrollPane         jScrollPane1;
    private JTextArea           jTextArea;
    private JPanel              jPanel;            
    // End of variables declaration    
    
    /** 
     * Creates new form LogPanel 
     * 
     * @param wm - the main window instance
     * @param modal - if the windows is modal
     */
    public LogPanel(MainWindow wm, boolean modal) {
        super(wm, modal);        
        
        this.mainWindow = wm; 
        this.modal = modal;
     
        initComponents();
        getFileLog();
        
    }
       
    // -------------------------------------------------------------- Private 
    /**
     * This method is called from within the constructor to
     * initialize the form
     */
    private void initComponents() {
        
        jbClose         = new JButton();
        jScrollPane1    = new JScrollPane();
        jTextArea       = new JTextArea();
        jPanel          = new JPanel();
                
        try{
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch(Exception e){
            e.printStackTrace();
        }
        
        // BorderLayout with 1-pixel gaps: the scroll pane in CENTER takes all space the
        // 50-pixel-high SOUTH button panel leaves, so resizing only grows the text area.
        getContentPane().setLayout(new BorderLayout(1, 1));
        
        setTitle(Language.getMessage("LABEL_TITLE_LOGWINDOW"));
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setSize(600, 600);
        setLocationRelativeTo(null);
        setFont(font);
        setName("logDialog");
        setResizable(true);        
       
        jTextArea.setEditable(false);
        jTextArea.setFont(font);         
        jTextArea.setBackground(Color.WHITE);
       
        jScrollPane1.setAutoscrolls(true);        
        jScrollPane1.setViewportView(jTextArea);
        
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);
        
        // GridBagLayout with a single component and default constraints centres the close button
        // inside the button panel, both across and down.
        jPanel.setLayout(new GridBagLayout());
        jPanel.setBackground(Color.WHITE);
        jPanel.setPreferredSize(new Dimension(400,50));
        
        getContentPane().add(jPanel, BorderLayout.SOUTH);
        
        jbClose.setText(Language.getMessage("BT_CLOSE"));
        jbClose.setFont(font);
        jbClose.setPreferredSize(new Dimension(88, 23));
        jbClose.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
        jbClose.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                           
        jbClose.addActionListener(this);
        jbClose.requestFocus(true);
        
        jPanel.add(jbClose);
        
    }
    
    /**
     * Every action from the close button removes the dialog's components and hides it.
     */
    public void actionPerformed(ActionEvent evt) {

        removeAll();
        setVisible(false);

    } 

    /**
     * Get information displayed by the file log into the textarea
     */
    private void getFileLog(){
        
        try{
            // A null File means there is no log to show, and the text area stays empty.
            File logfile = mainWindow.getFileLog();
            
            if( logfile != null) {
                // A missing file raises FileNotFoundException, an IOException, which the catch
                // below prints.
                FileReader fr = new FileReader(logfile);
                BufferedReader buf = new BufferedReader(fr);
                String line = null;
                
                // readLine strips each line's terminator, so appending a newline after every line
                // rebuilds the text with plain newline endings; a two-line file gives two lines,
                // each ending in a newline.
                while( (line = buf.readLine() ) != null){                    
                    jTextArea.append(line); 
                    jTextArea.append("\n"); 
                }
                
                buf.close();
            }
        } catch (IOException e){
            // A read error is printed; the dialog shows what was read before it.
            e.printStackTrace();
        }
        
        
    }
}
