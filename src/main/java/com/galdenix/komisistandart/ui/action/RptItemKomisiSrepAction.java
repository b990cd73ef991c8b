/*
 * Swing action that builds a new FrmRptItemKomisiSrep on every invocation and adds it to the main
 * window as an internal frame.
 */
package com.galdenix.komisistandart.ui.action;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.komisistandart.ui.FrmRptItemKomisiSrep;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class RptItemKomisiSrepAction extends AbstractAction {

    @Override
    public void actionPerformed(ActionEvent e) {
        ScreenManager.getMainFrame().addInternalFrame(new FrmRptItemKomisiSrep());
    }
    
}
