/*
 * Contract for an item rule editing screen, with two doEdit forms and getFrame returning the
 * internal frame to display.
 */
package com.galdenix.komisistandart.ui.abstraction;

import javax.swing.JInternalFrame;

public interface ItemkomisiRuleForm {
  public void doSave();  
  public void doEdit();
  public void doEdit(String komisiSrep);
  public void doRefresh();  
  public void doCancel();  
  public void doNew();  
  public JInternalFrame getFrame();
  
}
