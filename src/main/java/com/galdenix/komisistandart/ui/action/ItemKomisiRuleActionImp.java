/*
 * Menu action that asks the current item rule factory for a form and places its internal frame in
 * the main window.
 */
package com.galdenix.komisistandart.ui.action;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.core.ui.action.MenuAction;
import com.galdenix.komisistandart.ui.abstraction.ItemkomisiRuleForm;
import com.galdenix.komisistandart.ui.abstraction.factory.ItemKomisiRuleFactory;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

public class ItemKomisiRuleActionImp extends MenuAction {

    @Override
    public String getObjId() {
        return null;
    }

    @Override
    public ImageIcon getIcon() {
        return null;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Under the default factory every invocation creates a new form, so each click opens
        // another frame.
        ItemkomisiRuleForm frm = ItemKomisiRuleFactory.getDefault().createForm();
        ScreenManager.getMainFrame().addInternalFrame(frm.getFrame());
    }
    
}
