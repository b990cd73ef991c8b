// Stand-in for the host's combo box of the forms: a lookup combo.
package com.galdenix.bee.ui.myswing;

import com.galdenix.lib.dbswing.JBLdbComboBox;

public class BCboComboBox extends JBLdbComboBox {
}
