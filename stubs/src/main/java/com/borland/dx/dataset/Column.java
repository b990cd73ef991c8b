// Stand-in for the data-set library's Column: name, data type and how tables show and edit it.
package com.borland.dx.dataset;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class Column {

    private final String columnName;
    private String caption;
    int dataType;
    private int width = 10;
    private boolean editable = true;
    /** 0 hides the column in tables. */
    private int visible = 1;
    /** Row-id columns find a row again when its changes are saved. */
    private boolean rowId;
    /** Only resolvable columns are written back to the table. */
    private boolean resolvable = true;
    private TableCellEditor itemEditor;
    private TableCellRenderer itemPainter;

    public Column(String columnName, String caption, int dataType) {
        this.columnName = columnName;
        this.caption = caption;
        this.dataType = dataType;
    }

    public String getColumnName() { return columnName; }
    public int getDataType() { return dataType; }
    public String getCaption() { return caption; }
    public void setCaption(String caption) { this.caption = caption; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public boolean isEditable() { return editable; }
    public void setEditable(boolean editable) { this.editable = editable; }
    public boolean isVisible() { return visible != 0; }
    public void setVisible(int visible) { this.visible = visible; }
    public boolean isRowId() { return rowId; }
    public void setRowId(boolean rowId) { this.rowId = rowId; }
    public boolean isResolvable() { return resolvable; }
    public void setResolvable(boolean resolvable) { this.resolvable = resolvable; }
    public TableCellEditor getItemEditor() { return itemEditor; }
    public void setItemEditor(TableCellEditor itemEditor) { this.itemEditor = itemEditor; }
    public TableCellRenderer getItemPainter() { return itemPainter; }
    public void setItemPainter(TableCellRenderer itemPainter) { this.itemPainter = itemPainter; }
}
