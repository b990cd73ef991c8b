// Stand-in for the data-set library's NavigationListener: told when a data set's cursor moves to another row.
package com.borland.dx.dataset;

import java.util.EventListener;

public interface NavigationListener extends EventListener {
    void navigated(NavigationEvent event);
}
