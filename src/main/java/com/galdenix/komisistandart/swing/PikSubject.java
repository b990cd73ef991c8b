/*
 * A picker whose lookup dialog and description lookup depend on the subject type given to
 * setSubjectType. SREP, in any letter case, uses DlgSRepList and SRepList.getSRepName, and EMP
 * uses DlgEmpList and EmpList.getEmpName. setSubjectType must be called before the picker asks for
 * a dialog or a description. If it is not, equalsIgnoreCase is called on null and throws.
 */
package com.galdenix.komisistandart.swing;

import com.galdenix.bee.bl.EmpList;
import com.galdenix.bee.bl.SRepList;
import com.galdenix.bee.ui.DlgEmpList;
import com.galdenix.bee.ui.DlgSRepList;
import com.galdenix.lib.dbswing.JBDialog;
import com.galdenix.lib.dbswing.JBPicker;

import java.awt.Dimension;

public class PikSubject extends JBPicker {

    private DlgEmpList dlgEmpList;
    private DlgSRepList dlgSRepList;
    private JBDialog dlg;
    private String subject;

    public PikSubject() {
        this.setPreferredSize(new Dimension(180, 19));
        initLang();
    }

    private void initLang() {
        this.setToolTipText("Pilih nama subject");
    }
    
    /**
     * Expected values are SREP and EMP; any other text matches neither branch.
     */
    public void setSubjectType(String subject){
        this.subject = subject;
    }
    
    private String getSubjectType(){
        return this.subject;
    }

    @Override
    public JBDialog getDefaultDialog() {
        if(this.getSubjectType().equalsIgnoreCase("SREP")){
            if (null == dlgSRepList) {
                dlgSRepList = DlgSRepList.getInstance();
            }
            dlg = dlgSRepList;
        }else if(this.getSubjectType().equalsIgnoreCase("EMP")){
            if (null == dlgEmpList) {
                dlgEmpList = DlgEmpList.getInstance();
            }
            dlg = dlgEmpList;
        }
        return dlg;
    }

    @Override
    protected String getDescription(String id) {
        String desc = null;
        if(this.getSubjectType().equalsIgnoreCase("SREP")){
            desc = SRepList.getInstance().getSRepName(id);  
        }else if(this.getSubjectType().equalsIgnoreCase("EMP")){
            desc = EmpList.getInstance().getEmpName(id);
        }
        return desc;
    }

    @Override
    public JBDialog getDialog() {
        this.currentDialog = this.getDefaultDialog();
        this.dlgReturnToLast = currentDialog.isReturnToLast();
        return this.currentDialog;
    }
}
