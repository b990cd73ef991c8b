// Stand-in for the host's employee list.
package com.galdenix.bee.bl;

import com.galdenix.lib.dx.BDM;

public class EmpList {

    private static final EmpList instance = new EmpList();

    public static EmpList getInstance() { return instance; }

    public String getEmpName(String empId) {
        return BDM.getDefault().getValue("SELECT empname FROM emp WHERE empid = ?", empId);
    }
}
