// Stand-in for the host's Cancel button.
package com.galdenix.bee.ui.myswing;

import javax.swing.JButton;

public class BtnCancel extends JButton {
    public BtnCancel() { super("Batal"); }
}
