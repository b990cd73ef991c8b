// Stand-in for the data-set library's RowFilterListener: decides which rows a data set shows.
package com.borland.dx.dataset;

import java.util.EventListener;

public interface RowFilterListener extends EventListener {
    void filterRow(ReadRow row, RowFilterResponse response);
}
