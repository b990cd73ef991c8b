/*
 * Contract for a rule editing screen whose doEdit comes both bare and with an srepId, and whose
 * getFrame returns the frame shown.
 */
package com.galdenix.komisistandart.ui.abstraction;

import javax.swing.JInternalFrame;

public interface SrepkomisiRuleForm {
    
    public void doSave();
    public void doEdit();
    public void doEdit(String srepId);
    public void doRefresh();
    public void doNew();
    public void doCancel();
    public JInternalFrame getFrame();
    
}
