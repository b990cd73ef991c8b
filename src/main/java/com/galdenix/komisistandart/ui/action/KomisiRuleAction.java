/*
 * Plain Swing action that opens a new FrmKomisiRule in the main window on each invocation, without
 * any factory lookup.
 */
package com.galdenix.komisistandart.ui.action;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.komisistandart.ui.FrmKomisiRule;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class KomisiRuleAction extends AbstractAction {

    @Override
    public void actionPerformed(ActionEvent ae) {
        ScreenManager.getMainFrame().addInternalFrame(new FrmKomisiRule());
    }

}
