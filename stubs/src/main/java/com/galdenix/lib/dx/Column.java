// Stand-in for the host library's column description, used to build a table's data set.
package com.galdenix.lib.dx;

public class Column extends com.borland.dx.dataset.Column {

    public Column(String columnName, String caption, int dataType) {
        super(columnName, caption, dataType);
    }
}
