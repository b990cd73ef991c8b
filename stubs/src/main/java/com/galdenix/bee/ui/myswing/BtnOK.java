// Stand-in for the host's OK button.
package com.galdenix.bee.ui.myswing;

import javax.swing.JButton;

public class BtnOK extends JButton {
    public BtnOK() { super("OK"); }
}
