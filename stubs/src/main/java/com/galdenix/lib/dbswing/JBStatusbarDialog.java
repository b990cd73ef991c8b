// Stand-in for the host library's status bar of a form.
package com.galdenix.lib.dbswing;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JBStatusbarDialog extends JPanel {

    public JBStatusbarDialog() {
        super(new FlowLayout(FlowLayout.LEFT, 4, 1));
        setBorder(BorderFactory.createLoweredBevelBorder());
        add(new JLabel(" "));
    }
}
