/*
 * Contract for a browse screen that menu actions open as an internal frame.
 */
package com.galdenix.komisistandart.ui.abstraction;

import javax.swing.JInternalFrame;

public interface BrowseKomisiForm {
    public void doNew();
    public void doVoid();
    public void doRefresh();
    public JInternalFrame getFrame();
    
}
