package com.gallavio.syncclient.common.gui;

import com.gallavio.syncclient.common.web.BrowserTools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JLabel;

/**
 * This component is a simple JLabel, at which it is possible to set an URL.
 * When the label is clicked, the default browser opens the URL
 * 
 */
public class HREFJLabel extends JLabel {

    private String url = null;
    private boolean drawUnderline = true;
    private MouseAdapter mouseAdapter = null;

    /**
     * Constructor
     * @param url the url to be opened when the label is clicked
     */
    public HREFJLabel(String url) {
        this();
        setUrl(url);
    }
    
    /**
     * Constructor
     */
    public HREFJLabel() {
        super();
        mouseAdapter = new HREFMouseAdapter();
        this.addMouseListener(mouseAdapter);
    }
    
    /**
     * Returns the url
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets the url
     * @param url the url to be set
     */
    public void setUrl(String url) {
        this.url = url;
        if ((url == null) || ("".equals(url))) {
            this.setCursor(Cursor.getDefaultCursor());
            drawUnderline = false;
        } else {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            drawUnderline = true;
        }
    }

    
    /**
     * Returns the underline property.
     * It is true if the label is drawn with an underline, false otherwise
     * @return the underline property
     */
    public boolean getDrawUnderline() {
        return drawUnderline;
    }

    /**
     * Sets the underline property.
     * It is true if the label is drawn with an underline, false otherwise
     * @param drawUnderline the property to be set
     */
    public void setDrawUnderline(boolean drawUnderline) {
        this.drawUnderline = drawUnderline;
    }

    /**
     * Paint this component. Overridden for emphasizing (underlining) the url
     * @param g the Graphics
     */
    public void paint(Graphics g) {
        super.paint(g);
        if (drawUnderline) {
            Color underline = getForeground();
            Rectangle2D textBounds = getFontMetrics(getFont()).getStringBounds(getText(), g);
            int y  = getHeight() / 2 + (int) (textBounds.getHeight() / 2.0);
            int w  = (int) textBounds.getWidth();
            int x  = getIcon() == null ? 0 : getIcon().getIconWidth() + getIconTextGap();
            g.setColor(underline);
            g.drawLine(x, y, x + w, y);
        }
    }
    
    /**
     * Mouse adapter that opens the label's url on a left click
     */
    class HREFMouseAdapter extends MouseAdapter {
        
        /**
         * Constructor
         */
        public HREFMouseAdapter() {
        }

        /** 
         * Invoked when mouse button clicked (pressed and released) on a component
         * @param e the MouseEvent
         */
        public void mouseClicked(MouseEvent e) {
            if (e == null) {
                return;
            }
            if (e.getButton() != MouseEvent.BUTTON1) {
                return;
            }
            String url = null;
            Component c = e.getComponent();
            if (c instanceof HREFJLabel) {
                HREFJLabel hrefJLabel = (HREFJLabel) c;
                url = hrefJLabel.getUrl();
            }
            if ((url != null) && (!"".equals(url))) {
                try {
                    BrowserTools.openBrowser(url);
                } catch (Exception ex) {
                    // Ignore
                }
            }
        }
    }    
}
