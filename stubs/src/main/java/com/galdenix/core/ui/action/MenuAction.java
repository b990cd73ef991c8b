// Stand-in for the host's menu action: a Swing action with the object id it guards and its icon.
package com.galdenix.core.ui.action;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

public abstract class MenuAction extends AbstractAction {

    public abstract String getObjId();

    public abstract ImageIcon getIcon();
}
