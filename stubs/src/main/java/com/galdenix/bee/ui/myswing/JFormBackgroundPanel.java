// Stand-in for the host's form background panel.
package com.galdenix.bee.ui.myswing;

import javax.swing.JPanel;

public class JFormBackgroundPanel extends JPanel {
    public JFormBackgroundPanel() { setBackground(ComponentResources.DIALOG_BACKGROUND); }
}
