/*
 * Browses commission documents in an internal frame. A period typed as ISO dates and an optional
 * subject narrow a SQL query whose results fill qds, which the read-only table shows. The toolbar
 * drives the form through JBToolbarListener: New runs the bundles and refreshes, Void updates the
 * document at qds's cursor and refreshes, and Refresh reruns the query. doRefresh reads the date
 * fields, the combo, the picker and the komisino field at each call, so every listing follows what
 * is on screen at that moment.
 */
package com.galdenix.komisistandart.ui;

import com.galdenix.bee.komisi.base.filter.BKomisiFilter;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.myswing.InternalFrameBrowse;
import com.galdenix.bee.ui.myswing.JFormBackgroundPanel;
import com.galdenix.bee.ui.myswing.JFormLabel;
import com.galdenix.komisistandart.Bundle.KomisiBundleSale;
import com.galdenix.komisistandart.Bundle.KomisiBundleSaleRetur;
import com.galdenix.komisistandart.swing.DlgKodeKomisi;
import com.galdenix.komisistandart.swing.JCboSubject;
import com.galdenix.komisistandart.swing.PikSubject;
import com.galdenix.komisistandart.ui.abstraction.BrowseKomisiForm;
import com.galdenix.lib.dbswing.BdbState;
import com.galdenix.lib.dbswing.JBStatusbarDialog;
import com.galdenix.lib.dbswing.JBToolbar;
import com.galdenix.lib.dbswing.JBToolbarEvent;
import com.galdenix.lib.dbswing.JBToolbarListener;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.JBSQL;
import com.galdenix.lib.security.BAuthMgr;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.sql.PreparedStatement;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lists the commission documents of a period and of the picked subject. New runs the module's two
 * bundles for that period and subject; Void marks the document at the cursor void.
 */
public class FrmBrowseKomisi extends InternalFrameBrowse implements BrowseKomisiForm, JBToolbarListener {

    /**
     * Holds the listed documents. The table shows it, and doVoid reads the komisino of its current
     * row, so the cursor here decides which document is voided.
     */
    QueryDataSet qds = new QueryDataSet();
    private static Logger logger = LoggerFactory.getLogger(FrmBrowseKomisi.class);
    /**
     * Code search for a single refresh, set and cleared by f2Action.
     */
    private String komisino = null;
    /**
     * Toolbar state, set to 0 in initForm; no code in this form moves it to another value.
     */
    private BdbState state;
    /**
     * Object id handed to the toolbar together with the default auth manager.
     */
    private static final String OBJID = "91KMS4";

    public FrmBrowseKomisi() {
        state = new BdbState();
        initComponents();
        initForm();
        initLang();
        // doRefresh must come before initTable, because the columns that initTable captions exist
        // only once the query has been opened.
        doRefresh();
        initTable();
    }

    private void initComponents() {
        jBToolbar1 = new JBToolbar();
        jFormLabel1 = new JFormLabel();
        jFormBackgroundPanel1 = new JFormBackgroundPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        // The period defaults to the current month, and LocalDate.toString gives the yyyy-MM-dd
        // text that LocalDate.parse reads back in doRefresh and doNew.
        txtFrom = new JTextField(LocalDate.now().withDayOfMonth(1).toString(), 8);
        // lengthOfMonth picks the month's last day, for example 29 in a leap-year February or 30
        // in April.
        txtTo = new JTextField(LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth()).toString(), 8);
        jCboSubject1 = new JCboSubject();
        pikSubject1 = new PikSubject();
        jBdbTable1 = new JBdbTable();
        jBStatusbarDialog1 = new JBStatusbarDialog();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        JPanel jPanel1 = new JPanel(new BorderLayout());
        jPanel1.add(jBToolbar1, BorderLayout.NORTH);
        jPanel1.add(jFormLabel1, BorderLayout.CENTER);

        JPanel jPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jPanel2.setOpaque(false);
        jPanel2.add(jLabel1);
        jPanel2.add(txtFrom);
        jPanel2.add(new JLabel("s/d"));
        jPanel2.add(txtTo);
        jPanel2.add(jLabel2);
        jPanel2.add(jCboSubject1);
        jPanel2.add(pikSubject1);

        jFormBackgroundPanel1.setLayout(new BorderLayout());
        jFormBackgroundPanel1.add(jPanel2, BorderLayout.NORTH);
        jFormBackgroundPanel1.add(new JScrollPane(jBdbTable1), BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.NORTH);
        getContentPane().add(jFormBackgroundPanel1, BorderLayout.CENTER);
        getContentPane().add(jBStatusbarDialog1, BorderLayout.SOUTH);

        // Only New, Void and Refresh lead anywhere; the handlers for the disabled buttons are
        // empty.
        jBToolbar1.setEnableOpen(false);
        jBToolbar1.setEnableEdit(false);
        jBToolbar1.setEnableDelete(false);
        jBToolbar1.setEnablePrint(false);
        jBToolbar1.addJBToolbarListener(this);
        setSize(860, 480);
    }

    /**
     * The picker's subject type follows the combo, SREP at first.
     */
    private void initForm() {
        jBToolbar1.setState(state);
        state.setState(0);
        jBToolbar1.setObjid(OBJID);
        jBToolbar1.setAuthMgr(BAuthMgr.getDefault());
        jCboSubject1.setKeyValue("SREP");
        pikSubject1.setSubjectType("SREP");
        // Changing the subject type also clears the picked key, so a code of the old type is never
        // sent with the new type in doRefresh's reftype and refno filter.
        jCboSubject1.addActionListener(e -> {
            pikSubject1.setSubjectType(String.valueOf(jCboSubject1.getKeyValue()));
            pikSubject1.setKeyValue(null);
        });
    }

    private void initLang() {
        setTitle("Browse Komisi | Komisi Standart");
        jFormLabel1.setText("Browse Komisi");
        jLabel1.setText("Periode:");
        jLabel2.setText("Subjek:");
    }

    private void initTable() {
        qds.getColumn("komisino").setCaption("No Komisi");
        qds.getColumn("komisidate").setCaption("Tanggal");
        qds.getColumn("reftype").setCaption("Subjek");
        qds.getColumn("refno").setCaption("Kode");
        qds.getColumn("komisiitype").setCaption("Jenis");
        qds.getColumn("komisiitype").setWidth(18);
        qds.getColumn("total").setCaption("Total Komisi");
        qds.getColumn("total").setWidth(14);
        qds.getColumn("isvoid").setCaption("Void");
        qds.getColumn("isvoid").setWidth(5);
        jBdbTable1.setDataSet(qds);
        jBdbTable1.setEditable(false);
        jBdbTable1.setEnabledAppendRow(false);
    }

    /**
     * Runs the sale bundle, then the return bundle, for the period and the picked rep (all reps
     * where none is picked), then lists the documents again.
     */
    @Override
    public void doNew() {
        try {
            // The filters are built before either bundle runs, so date text that fails to parse
            // throws here, no bundle runs, and the error dialog is shown.
            List<BKomisiFilter> filters = Arrays.asList(
                    new BKomisiFilter(LocalDate.parse(txtFrom.getText().trim()), LocalDate.parse(txtTo.getText().trim())),
                    new BKomisiFilter("srepid", pikSubject1.getKeyValue()));
            // Both bundles share one try block, so if the sale bundle throws, the return bundle is
            // skipped.
            new KomisiBundleSale().process(filters);
            new KomisiBundleSaleRetur().process(filters);
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Proses Komisi Gagal !", ex, this, logger);
        }
        // Reloads after success or failure alike; with unparseable dates, doRefresh fails as well
        // and shows its own error dialog.
        doRefresh();
    }

    @Override
    public void doVoid() {
        // An empty list has no current row, so Void does nothing and no refresh follows.
        if (qds.getRowCount() > 0) {
            // try-with-resources closes the statement when the block ends, on success or on
            // exception.
            try (PreparedStatement st = BDM.getDefault().getDatabase().getJdbcConnection()
                    .prepareStatement("UPDATE komisi SET isvoid = true WHERE komisino = ?")) {
                // The key comes from qds's current row; a document that is already void just has
                // its flag set again.
                st.setString(1, qds.getString("komisino"));
                st.executeUpdate();
            } catch (Exception ex) {
                UIMgr.showErrorDialog("Void Gagal !", ex, this, logger);
            }
            // Reloads whether the update worked or not.
            doRefresh();
        }
    }

    /**
     * Lists the documents dated in the period, with the sum of their lines; the picked subject and
     * the code from f2Action narrow the list where they are set.
     */
    @Override
    public void doRefresh() {
        // The total is a correlated sub-query, one SUM per document; a document without lines gets
        // NULL, not 0.
        StringBuffer query = new StringBuffer("SELECT k.komisino, k.komisidate, k.reftype, k.refno, k.komisiitype, "
                + "(SELECT SUM(d.komisiamt) FROM komisid d WHERE d.komisino = k.komisino) AS total, k.isvoid FROM komisi k");
        StringBuffer filter = new StringBuffer();
        // The values must follow the order in which their ? marks are appended: from and to, then
        // reftype and refno, then komisino. For example, a picked subject and no code give four
        // values for four marks.
        List<Object> values = new ArrayList<>();
        try {
            JBSQL.ANDFilter(filter, "k.komisidate BETWEEN ? AND ?");
            values.add(LocalDate.parse(txtFrom.getText().trim()));
            values.add(LocalDate.parse(txtTo.getText().trim()));
            // The subject pair is added only when the picker has a key; the combo alone never
            // narrows the list.
            if (pikSubject1.getKeyValue() != null) {
                JBSQL.ANDFilter(filter, "k.reftype = ? AND k.refno = ?");
                values.add(jCboSubject1.getKeyValue());
                values.add(pikSubject1.getKeyValue());
            }
            if (komisino != null) {
                JBSQL.ANDFilter(filter, "k.komisino = ?");
                // Trimmed, so it matches the trimmed blank check in f2Action.
                values.add(komisino.trim());
            }
            JBSQL.setWHERE(query, filter);
            JBSQL.setORDERBY(query, "k.komisino");
            // Closed before its query is replaced; open below then runs the new statement.
            if (qds.isOpen()) {
                qds.close();
            }
            qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), query.toString(), values.toArray()));
            qds.open();
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Refresh Gagal !", ex, this, logger);
        }
    }

    protected void f5Action() {
        doRefresh();
    }

    /**
     * Code search for one refresh: Cancel or a blank code lists nothing new.
     */
    protected void f2Action() {
        // The dialog instance is shared, so its last choice is cleared first; otherwise Cancel
        // could hand back the previous code.
        DlgKodeKomisi dlg = DlgKodeKomisi.getInstance();
        dlg.setSelectedID(null);
        dlg.setVisible(true);
        try {
            // Read as soon as setVisible returns.
            komisino = dlg.getSelectedID();
            if (komisino != null && komisino.trim().length() > 0) {
                doRefresh();
            }
        } finally {
            // Cleared in finally, so later refreshes from F5 or the toolbar list by period and
            // subject again.
            komisino = null;
        }
    }

    /**
     * Lets callers of BrowseKomisiForm reach this frame.
     */
    @Override
    public JInternalFrame getFrame() {
        return this;
    }

    public void toolbarNewPerformed(JBToolbarEvent evt) { doNew(); }
    public void toolbarOpenPerformed(JBToolbarEvent evt) { }
    public void toolbarEditPerformed(JBToolbarEvent evt) { }
    public void toolbarSavePerformed(JBToolbarEvent evt) { }
    public void toolbarCancelPerformed(JBToolbarEvent evt) { }
    public void toolbarDeletePerformed(JBToolbarEvent evt) { }
    public void toolbarVoidPerformed(JBToolbarEvent evt) { doVoid(); }
    public void toolbarPrintPerformed(JBToolbarEvent evt) { }
    public void toolbarRefreshPerformed(JBToolbarEvent evt) { doRefresh(); }

    private JBStatusbarDialog jBStatusbarDialog1;
    private JBToolbar jBToolbar1;
    private JBdbTable jBdbTable1;
    private JCboSubject jCboSubject1;
    private JFormBackgroundPanel jFormBackgroundPanel1;
    private JFormLabel jFormLabel1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private PikSubject pikSubject1;
    private JTextField txtFrom;
    private JTextField txtTo;
}
