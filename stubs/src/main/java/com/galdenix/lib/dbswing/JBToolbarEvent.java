// Stand-in for the host library's toolbar event.
package com.galdenix.lib.dbswing;

import java.util.EventObject;

public class JBToolbarEvent extends EventObject {
    public JBToolbarEvent(JBToolbar source) { super(source); }
}
