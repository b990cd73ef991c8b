// Stand-in for the host's commission bundle: a subject, an object and a rule, and the commission run over them.
package com.galdenix.bee.komisi.base;

import com.galdenix.bee.komisi.base.bl.KomisiProcessTrans;
import com.galdenix.bee.komisi.base.bl.KomisiTrans;
import com.galdenix.bee.komisi.base.filter.BKomisiFilter;
import com.galdenix.lib.dx.BDM;
import com.borland.dx.dataset.DataSet;

import java.time.LocalDate;
import java.util.List;

public abstract class BKomisiBundle {

    private final BKomisiSubject subject;
    private final BKomisiObject object;
    private final BKomisiRule rule;

    protected BKomisiBundle(BKomisiSubject subject, BKomisiObject object, BKomisiRule rule) {
        this.subject = subject;
        this.object = object;
        this.rule = rule;
    }

    /**
     * One commission document and one process record a subject: each rule linked to the subject
     * gives a commission line for each of its object lines. A document without lines is not saved.
     */
    public void process(List<BKomisiFilter> filters) {
        BDM bdm = BDM.getDefault();
        subject.createList(filters);
        DataSet subjects = subject.getList();
        for (int i = 0; i < subjects.getRowCount(); i++) {
            subjects.goToRow(i);
            KomisiProcessTrans process = new KomisiProcessTrans();
            DataSet processMaster = process.getDataSetMaster();
            processMaster.insertRow(false);
            processMaster.setString("procsid", String.format("KP%06d", Long.valueOf(bdm.getValue("SELECT nextval('komisiprocess_seq')"))));
            processMaster.setObject("procsdate", LocalDate.now());

            KomisiTrans komisi = new KomisiTrans();
            DataSet master = komisi.getDataSetMaster();
            master.insertRow(false);
            master.setString("komisino", String.format("KM%06d", Long.valueOf(bdm.getValue("SELECT nextval('komisi_seq')"))));
            master.setObject("komisidate", LocalDate.now());
            master.setString("reftype", subject.getKomisiRefType());
            master.setString("refno", subject.getKomisiRefNo());
            master.setString("komisiitype", rule.getRuleName());
            master.setString("procsid", processMaster.getString("procsid"));
            master.setBoolean("isvoid", false);

            DataSet rules = rule.getList(subject, filters);
            for (int r = 0; r < rules.getRowCount(); r++) {
                rules.goToRow(r);
                String linked = bdm.getValue("SELECT 1 FROM " + subject.getJoinTable() + " WHERE " + subject.getSubjectColumn()
                        + " = ? AND " + subject.getJoinColumn() + " = ?", subject.getSubjectValue(), rule.getRuleNo());
                DataSet objects = linked == null ? null : object.getList(subject, rule, filters);
                for (int o = 0; objects != null && o < objects.getRowCount(); o++) {
                    objects.goToRow(o);
                    rule.insertProcessD(process, object, rule.calcValue(komisi, object));
                }
            }
            if (komisi.getDataSetDetail().getRowCount() > 0) {
                process.saveChanges();
                komisi.saveChanges();
            }
            subject.setProcessed(subjects, true);
        }
    }
}
