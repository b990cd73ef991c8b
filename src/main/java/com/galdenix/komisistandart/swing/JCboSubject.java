/*
 * A combo box of subject types, keyed on subject and showing desc, backed by the shared Subject
 * dataset. The dataset is attached only when the system property bcon.date is set; the key and
 * display column names are set in both cases.
 */
package com.galdenix.komisistandart.swing;

import com.galdenix.bee.ui.myswing.BCboComboBox;
import com.galdenix.komisistandart.bl.Subject;

public class JCboSubject extends BCboComboBox {

    public JCboSubject() {
        boolean loadData = System.getProperty("bcon.date") != null;
        if (loadData) {
            this.setListDataSet(Subject.getInstance().getDataSet());
        }
        this.setListKeyName("subject");
        this.setListDisplayName("desc");
    }
}
