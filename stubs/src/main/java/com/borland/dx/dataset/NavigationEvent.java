// Stand-in for the data-set library's NavigationEvent.
package com.borland.dx.dataset;

import java.util.EventObject;

public class NavigationEvent extends EventObject {
    public NavigationEvent(DataSet source) { super(source); }
}
