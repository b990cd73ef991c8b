// Stand-in for the host's browse form: an internal frame whose F1, F2 and F5 keys call f1Action, f2Action and f5Action.
package com.galdenix.bee.ui.myswing;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;

public class InternalFrameBrowse extends JInternalFrame {

    public InternalFrameBrowse() {
        bind("F1", this::f1Action);
        bind("F2", this::f2Action);
        bind("F5", this::f5Action);
    }

    private void bind(String key, Runnable action) {
        getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(key), key);
        getRootPane().getActionMap().put(key, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                action.run();
            }
        });
    }

    protected void f1Action() {
    }

    protected void f2Action() {
    }

    protected void f5Action() {
    }
}
