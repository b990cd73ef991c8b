// Stand-in for the host library's BdbState: a form's mode (0 browse, 1 new, 2 edit) that tells listeners when it is set.
package com.galdenix.lib.dbswing;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class BdbState {

    private int state;
    private final PropertyChangeSupport support = new PropertyChangeSupport(this);

    public int getState() { return state; }

    /** Tells the listeners each time, also when the state stays the same. */
    public void setState(int state) {
        this.state = state;
        support.firePropertyChange("state", null, state);
    }

    public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
        support.addPropertyChangeListener(property, listener);
    }
}
