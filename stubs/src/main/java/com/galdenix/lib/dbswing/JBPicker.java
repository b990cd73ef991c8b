// Stand-in for the host library's picker: a key, a button that picks it from a dialog, its description and a clear button.
package com.galdenix.lib.dbswing;

import com.borland.dx.dataset.DataSet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** Bound with setDataSet and setColumnName, a pick writes the key to that column of the current row. */
public abstract class JBPicker extends JPanel {

    protected JBDialog currentDialog;
    protected boolean dlgReturnToLast;
    private final JTextField key = new JTextField();
    private final JLabel description = new JLabel();
    private final JButton pick = new JButton("..."), clear = new JButton("x");
    private String keyValue;
    private final ColumnBinding binding = new ColumnBinding(value -> setKeyValue(value == null ? null : value.toString()));

    public JBPicker() {
        super(new BorderLayout(2, 0));
        key.setEditable(false);
        key.setPreferredSize(new Dimension(55, 19));
        pick.setMargin(new Insets(0, 3, 0, 3));
        clear.setMargin(new Insets(0, 3, 0, 3));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        buttons.setOpaque(false);
        buttons.add(pick);
        buttons.add(clear);
        add(key, BorderLayout.WEST);
        add(buttons, BorderLayout.EAST);
        add(description, BorderLayout.CENTER);
        pick.addActionListener(e -> pick());
        clear.addActionListener(e -> choose(null));
    }

    public abstract JBDialog getDefaultDialog();

    protected abstract String getDescription(String id);

    public JBDialog getDialog() {
        currentDialog = getDefaultDialog();
        return currentDialog;
    }

    private void pick() {
        JBDialog dialog = getDialog();
        dialog.setSelectedID(null);
        dialog.setVisible(true);
        if (dialog.getSelectedID() != null) {
            choose(dialog.getSelectedID());
        }
    }

    private void choose(String id) {
        setKeyValue(id);
        binding.write(id);
    }

    public String getKeyValue() { return keyValue; }

    public void setKeyValue(String id) {
        keyValue = id;
        key.setText(id);
        description.setText(id == null ? "" : getDescription(id));
    }

    public void setVisibleClear(boolean visible) { clear.setVisible(visible); }

    /** A picker that is not editable only shows its key. */
    public void setEditable(boolean editable) {
        pick.setVisible(editable);
        clear.setVisible(editable && clear.isVisible());
    }

    public void setDataSet(DataSet dataSet) { binding.setDataSet(dataSet); }

    public void setColumnName(String columnName) { binding.setColumnName(columnName); }
}
