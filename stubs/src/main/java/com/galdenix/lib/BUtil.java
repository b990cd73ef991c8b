// Stand-in for the host library's BUtil.
package com.galdenix.lib;

import java.awt.Component;
import java.awt.Container;

public class BUtil {

    /** Enables or disables every component inside the panel. */
    public static void setEnabledPanel(Container panel, boolean enabled) {
        for (Component component : panel.getComponents()) {
            component.setEnabled(enabled);
            if (component instanceof Container) {
                setEnabledPanel((Container) component, enabled);
            }
        }
    }
}
