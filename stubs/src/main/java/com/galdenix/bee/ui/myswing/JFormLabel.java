// Stand-in for the host's title label of a form.
package com.galdenix.bee.ui.myswing;

import java.awt.Font;

import javax.swing.JLabel;

public class JFormLabel extends JLabel {
    public JFormLabel() {
        setFont(new Font("Dialog", Font.BOLD, 16));
        setHorizontalAlignment(RIGHT);
    }
}
