/*
 * Runs the module on its own. It makes sure a working date property exists, then, on the Swing
 * event thread, builds a Komisi menu whose six items each fire one module action, adds the menu to
 * the host frame's menu bar and shows the frame.
 */
package com.galdenix.komisistandart;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.komisistandart.ui.action.BrowseKomisiActionImp;
import com.galdenix.komisistandart.ui.action.ItemKomisiRuleActionImp;
import com.galdenix.komisistandart.ui.action.KomisiRuleAction;
import com.galdenix.komisistandart.ui.action.RptDetailKomisiSrepAction;
import com.galdenix.komisistandart.ui.action.RptItemKomisiSrepAction;
import com.galdenix.komisistandart.ui.action.SrepKomisiRuleActionImp;

import java.time.LocalDate;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Starts the module as the host would: the working date, then the main window with the
 * "Komisi" menu of the module's actions.
 */
public class App 
{
    public static void main( String[] args )
    {
        // bcon.date is only filled when it was not passed in, for example with -Dbcon.date; the
        // default is today's date in yyyy-MM-dd form.
        if (System.getProperty("bcon.date") == null) {
            System.setProperty("bcon.date", LocalDate.now().toString());
        }
        SwingUtilities.invokeLater(() -> {
            // getMainFrame runs before getParent fetches the frame whose menu bar receives the
            // menu.
            ScreenManager.getMainFrame();
            JFrame frame = ScreenManager.getParent();
            JMenu menu = new JMenu("Komisi");
            add(menu, "Browse Komisi", new BrowseKomisiActionImp());
            add(menu, "Aturan Komisi", new KomisiRuleAction());
            add(menu, "Aturan Komisi Item", new ItemKomisiRuleActionImp());
            add(menu, "Aturan Komisi Sales", new SrepKomisiRuleActionImp());
            add(menu, "Laporan Detail Komisi Sales", new RptDetailKomisiSrepAction());
            add(menu, "Laporan Item Komisi Sales", new RptItemKomisiSrepAction());
            frame.getJMenuBar().add(menu);
            frame.setVisible(true);
        });
    }

    /**
     * The action is only registered as a listener, so the item shows the given text rather than
     * the action's own name, and it does not follow the action's enabled state.
     */
    private static void add(JMenu menu, String text, Action action) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(action);
        menu.add(item);
    }
}
