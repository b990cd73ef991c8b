// Stand-in for the host library's form toolbar: its buttons call the listeners and follow the form's BdbState.
package com.galdenix.lib.dbswing;

import com.galdenix.lib.security.BAuthMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JToolBar;

public class JBToolbar extends JToolBar {

    private static final int NEW = 0, OPEN = 1, EDIT = 2, SAVE = 3, CANCEL = 4, DELETE = 5, VOID = 6, PRINT = 7, REFRESH = 8;
    private final JButton[] buttons = new JButton[9];
    private final boolean[] enable = new boolean[9];
    private final List<JBToolbarListener> listeners = new ArrayList<>();
    private BdbState state;
    private String objid;
    private BAuthMgr authMgr;

    public JBToolbar() {
        setFloatable(false);
        Arrays.fill(enable, true);
        String[] names = {"New", "Open", "Edit", "Save", "Cancel", "Delete", "Void", "Print", "Refresh"};
        for (int i = 0; i < buttons.length; i++) {
            int button = i;
            buttons[i] = new JButton(names[i]);
            buttons[i].addActionListener(e -> fire(button));
            add(buttons[i]);
        }
    }

    private void fire(int button) {
        JBToolbarEvent event = new JBToolbarEvent(this);
        for (JBToolbarListener listener : listeners) {
            switch (button) {
                case NEW: listener.toolbarNewPerformed(event); break;
                case OPEN: listener.toolbarOpenPerformed(event); break;
                case EDIT: listener.toolbarEditPerformed(event); break;
                case SAVE: listener.toolbarSavePerformed(event); break;
                case CANCEL: listener.toolbarCancelPerformed(event); break;
                case DELETE: listener.toolbarDeletePerformed(event); break;
                case VOID: listener.toolbarVoidPerformed(event); break;
                case PRINT: listener.toolbarPrintPerformed(event); break;
                default: listener.toolbarRefreshPerformed(event);
            }
        }
    }

    public void addJBToolbarListener(JBToolbarListener listener) { listeners.add(listener); }

    /** In state 0 New is on and Save and Cancel off; in the other states the reverse. */
    public void setState(BdbState state) {
        this.state = state;
        state.addPropertyChangeListener("state", e -> update());
        update();
    }

    private void update() {
        boolean browsing = state == null || state.getState() == 0;
        for (int i = 0; i < buttons.length; i++) {
            boolean byState = i == NEW ? browsing : i == SAVE || i == CANCEL ? !browsing : true;
            buttons[i].setEnabled(enable[i] && byState);
        }
    }

    private void setEnable(int button, boolean enabled) {
        enable[button] = enabled;
        update();
    }

    public void setEnableOpen(boolean enabled) { setEnable(OPEN, enabled); }
    public void setEnableEdit(boolean enabled) { setEnable(EDIT, enabled); }
    public void setEnableDelete(boolean enabled) { setEnable(DELETE, enabled); }
    public void setEnableVoid(boolean enabled) { setEnable(VOID, enabled); }
    public void setEnablePrint(boolean enabled) { setEnable(PRINT, enabled); }
    public void setEnableRefresh(boolean enabled) { setEnable(REFRESH, enabled); }

    public void setObjid(String objid) { this.objid = objid; }

    public void setAuthMgr(BAuthMgr authMgr) { this.authMgr = authMgr; }
}
