// Stand-in for the host library's toolbar listener: one method a toolbar button.
package com.galdenix.lib.dbswing;

import java.util.EventListener;

public interface JBToolbarListener extends EventListener {
    void toolbarNewPerformed(JBToolbarEvent evt);
    void toolbarOpenPerformed(JBToolbarEvent evt);
    void toolbarEditPerformed(JBToolbarEvent evt);
    void toolbarSavePerformed(JBToolbarEvent evt);
    void toolbarCancelPerformed(JBToolbarEvent evt);
    void toolbarDeletePerformed(JBToolbarEvent evt);
    void toolbarVoidPerformed(JBToolbarEvent evt);
    void toolbarPrintPerformed(JBToolbarEvent evt);
    void toolbarRefreshPerformed(JBToolbarEvent evt);
}
