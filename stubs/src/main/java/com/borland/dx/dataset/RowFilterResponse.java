// Stand-in for the data-set library's RowFilterResponse: a filter's answer for one row.
package com.borland.dx.dataset;

public class RowFilterResponse {

    boolean added;

    public void add() { added = true; }
    public void ignore() { added = false; }
}
