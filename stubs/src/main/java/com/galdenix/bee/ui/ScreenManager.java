// Stand-in for the host ERP's main window: a frame with a desktop that holds the forms.
package com.galdenix.bee.ui;

import java.awt.Window;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;

public class ScreenManager {

    private static ScreenManager mainFrame;
    private final JFrame frame = new JFrame("Komisi Standart");
    private final JDesktopPane desktop = new JDesktopPane();

    private ScreenManager() {
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setContentPane(desktop);
        frame.setJMenuBar(new JMenuBar());
        frame.setSize(1200, 800);
    }

    public static synchronized ScreenManager getMainFrame() {
        if (mainFrame == null) {
            mainFrame = new ScreenManager();
        }
        return mainFrame;
    }

    /** The main window, null until it is made. */
    public static JFrame getParent() {
        return mainFrame == null ? null : mainFrame.frame;
    }

    public static void setCenter(Window window) {
        window.setLocationRelativeTo(getParent());
    }

    /** Adds the form to the desktop, shows it and selects it. */
    public void addInternalFrame(JInternalFrame form) {
        desktop.add(form);
        form.setVisible(true);
        try {
            form.setSelected(true);
        } catch (PropertyVetoException e) {
            // the form stays where it is
        }
    }
}
