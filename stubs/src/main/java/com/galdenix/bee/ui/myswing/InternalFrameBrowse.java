// Stand-in for the host's browse form: an internal frame whose F1, F2 and F5 keys call f1Action, f2Action and f5Action.
package com.galdenix.bee.ui.myswing;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class InternalFrameBrowse extends JInternalFrame {

    /** Takes the keys before the focused component does, the tables' own F2 among them. */
    public InternalFrameBrowse() {
        KeyEventDispatcher keys = e -> {
            if (e.getID() != KeyEvent.KEY_PRESSED || !SwingUtilities.isDescendingFrom(e.getComponent(), this)) {
                return false;
            }
            switch (e.getKeyCode()) {
                case KeyEvent.VK_F1: f1Action(); return true;
                case KeyEvent.VK_F2: f2Action(); return true;
                case KeyEvent.VK_F5: f5Action(); return true;
                default: return false;
            }
        };
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keys);
        addInternalFrameListener(new InternalFrameAdapter() {
            public void internalFrameClosed(InternalFrameEvent e) {
                KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keys);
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
