import com.gallavio.syncclient.common.gui.HREFJLabel;

import javax.swing.JFrame;

/**
 * One short example of HREFJLabel: a link in a small frame. A left click opens it in the browser.
 */
public class HREFJLabelExample {

    public static void main(String[] args) {
        HREFJLabel label = new HREFJLabel("https://example.org/");
        label.setText("https://example.org/");

        JFrame frame = new JFrame("HREFJLabel example");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(label);
        frame.setSize(300, 80);
        frame.setVisible(true);
    }
}
