// Stand-in for the host's message service: a message box, or the log where there is no screen.
package com.galdenix.bee.ui;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UIMgr {

    private static final Logger logger = LoggerFactory.getLogger(UIMgr.class);

    public static void showMessageDialog(String message, Component parent) {
        logger.info(message);
        if (!GraphicsEnvironment.isHeadless()) {
            JOptionPane.showMessageDialog(parent, message);
        }
    }

    public static void showErrorDialog(String message, Exception error, Component parent, Logger log) {
        log.error(message, error);
        if (!GraphicsEnvironment.isHeadless()) {
            JOptionPane.showMessageDialog(parent, message + "\n" + error.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
