// Stand-in for the host library's modal dialog that gives back a selected id, and its list dialogs.
package com.galdenix.lib.dbswing;

import com.galdenix.lib.dx.BDM;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class JBDialog extends JDialog {

    private String selectedID;
    private QueryDataSet list;
    private String listQuery;

    public JBDialog(Frame owner, String title) {
        super(owner, title, true);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                selectedID = null;
            }
        });
    }

    /** A list of the rows of the query, read again each time it shows; the id is the first column of the chosen row. */
    public JBDialog(String title, String query) {
        this((Frame) null, title);
        list = new QueryDataSet();
        listQuery = query;
        JBdbTable table = new JBdbTable();
        table.setEditable(false);
        table.setDataSet(list);
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    choose();
                }
            }
        });
        JButton ok = new JButton("OK"), cancel = new JButton("Batal");
        ok.addActionListener(e -> choose());
        cancel.addActionListener(e -> Cancel());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(cancel);
        buttons.add(ok);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        setSize(450, 400);
        setLocationRelativeTo(null);
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible && list != null) {
            list.close();
            list.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), listQuery));
            list.open();
        }
        super.setVisible(visible);
    }

    private void choose() {
        if (list.getRowCount() > 0) {
            setSelectedID(list.getString(list.getColumn(0).getColumnName()));
            OK();
        }
    }

    public void setSelectedID(String selectedID) { this.selectedID = selectedID; }

    public String getSelectedID() { return selectedID; }

    /** Closes, keeping the selected id. */
    public void OK() { setVisible(false); }

    /** Closes, dropping the selected id. */
    public void Cancel() {
        selectedID = null;
        setVisible(false);
    }

    /** These dialogs never go back to the row picked last. */
    public boolean isReturnToLast() { return false; }
}
