package com.galdenix.komisistandart.ui;

import com.galdenix.bee.komisi.base.ui.util.KomisiRuleRenderer;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.myswing.InternalFrameBrowse;
import com.galdenix.bee.ui.myswing.JFormBackgroundPanel;
import com.galdenix.bee.ui.myswing.JFormLabel;
import com.galdenix.komisistandart.lib.BCellEditorCustomLong;
import com.galdenix.komisistandart.swing.JcboKomisiRule;
import com.galdenix.komisistandart.ui.abstraction.SrepkomisiRuleForm;
import com.galdenix.lib.dbswing.BdbState;
import com.galdenix.lib.dbswing.JBStatusbarDialog;
import com.galdenix.lib.dbswing.JBToolbar;
import com.galdenix.lib.dbswing.JBToolbarEvent;
import com.galdenix.lib.dbswing.JBToolbarListener;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.security.BAuthMgr;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.ReadRow;
import com.borland.dx.dataset.RowFilterListener;
import com.borland.dx.dataset.RowFilterResponse;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.TooManyListenersException;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import org.openide.util.Exceptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Form that gives the sales reps their commission rules. The left table lists the reps, the right
 * one the rule rows of the rep at the cursor. A rule earns commission only for the reps linked to
 * it here. All edits stay in srepKomisiRule until doSave.
 */
public class FrmSrepKomisiRule extends InternalFrameBrowse implements SrepkomisiRuleForm, JBToolbarListener, PropertyChangeListener {

    QueryDataSet qds = new QueryDataSet();
    BTable srepKomisiRule = new BTable(BDM.getDefault(), "srepkomisirule", "srepid,komisiruleid");
    private static Logger logger = LoggerFactory.getLogger(FrmSrepKomisiRule.class);
    private BdbState state;
    private static final String OBJID = "91KMS3";

    /**
     * Both data sets are loaded and set up before the tables are bound, and the listeners are
     * attached last.
     */
    public FrmSrepKomisiRule() {
        state = new BdbState();
        initComponents();
        doRefresh();
        initTables();
        initForm();
        initLang();
        initListener();
    }

    private void initComponents() {
        jBToolbar1 = new JBToolbar();
        jFormLabel1 = new JFormLabel();
        jFormBackgroundPanel1 = new JFormBackgroundPanel();
        jBdbTable1 = new JBdbTable();
        jBdbTable2 = new JBdbTable();
        jButton1 = new JButton();
        jBStatusbarDialog1 = new JBStatusbarDialog();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        JPanel jPanel1 = new JPanel(new BorderLayout());
        jPanel1.add(jBToolbar1, BorderLayout.NORTH);
        jPanel1.add(jFormLabel1, BorderLayout.CENTER);

        JPanel jPanel2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        jPanel2.setOpaque(false);
        jPanel2.add(jButton1);
        JPanel jPanel3 = new JPanel(new BorderLayout());
        jPanel3.setOpaque(false);
        jPanel3.add(jPanel2, BorderLayout.NORTH);
        jPanel3.add(new JScrollPane(jBdbTable2), BorderLayout.CENTER);

        JSplitPane jSplitPane1 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(jBdbTable1), jPanel3);
        jSplitPane1.setDividerLocation(320);
        jFormBackgroundPanel1.setLayout(new BorderLayout());
        jFormBackgroundPanel1.add(jSplitPane1, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.NORTH);
        getContentPane().add(jFormBackgroundPanel1, BorderLayout.CENTER);
        getContentPane().add(jBStatusbarDialog1, BorderLayout.SOUTH);

        jButton1.addActionListener(e -> doAdd());
        jBToolbar1.setEnableOpen(false);
        jBToolbar1.setEnableVoid(false);
        jBToolbar1.setEnablePrint(false);
        jBToolbar1.addJBToolbarListener(this);
        setSize(760, 460);
    }

    private void initForm() {
        jBToolbar1.setState(state);
        state.addPropertyChangeListener("state", this);
        state.setState(0);
        jBToolbar1.setObjid(OBJID);
        jBToolbar1.setAuthMgr(BAuthMgr.getDefault());
    }

    private void initLang() {
        setTitle("Aturan Komisi Sales | Komisi Standart");
        jFormLabel1.setText("Aturan Komisi Sales");
        jButton1.setText("Tambah");
    }

    /**
     * The rule column is chosen with a JcboKomisiRule inside BCellEditorCustomLong and drawn by
     * KomisiRuleRenderer. The srepid column is hidden: the rows are the rep's at the cursor.
     */
    private void initTables() {
        qds.getColumn("srepid").setCaption("Kode");
        qds.getColumn("srepid").setEditable(false);
        qds.getColumn("srepname").setCaption("Nama Sales");
        qds.getColumn("srepname").setWidth(22);
        qds.getColumn("srepname").setEditable(false);
        jBdbTable1.setDataSet(qds);
        jBdbTable1.setEditable(false);
        jBdbTable1.setEnabledAppendRow(false);

        DataSet ds = srepKomisiRule.getDataSet();
        ds.getColumn("srepid").setVisible(0);
        ds.getColumn("komisiruleid").setCaption("Aturan");
        ds.getColumn("komisiruleid").setWidth(30);
        ds.getColumn("komisiruleid").setItemEditor(new BCellEditorCustomLong(new JcboKomisiRule()));
        ds.getColumn("komisiruleid").setItemPainter(new KomisiRuleRenderer());
        jBdbTable2.setDataSet(ds);
        jBdbTable2.setEnabledAppendRow(false);
    }

    private void initListener() {
        try {
            qds.addNavigationListener(e -> srepKomisiRule.getDataSet().refilter());
            srepKomisiRule.getDataSet().addRowFilterListener(new SrepKomisiFilterListener());
        } catch (TooManyListenersException ex) {
            Exceptions.printStackTrace(ex);
        }
        srepKomisiRule.getDataSet().refilter();
    }

    /**
     * Adds a rule row for the rep at the cursor; its rule is then chosen in the table.
     */
    private void doAdd() {
        if (qds.getRowCount() > 0) {
            DataSet ds = srepKomisiRule.getDataSet();
            DataRow dr = new DataRow(ds);
            dr.setString("srepid", qds.getString("srepid"));
            ds.addRow(dr);
        }
    }

    /**
     * Removes the rule row at the cursor; the table row goes at once, the database row on save.
     */
    private void doDelete() {
        srepKomisiRule.getDataSet().deleteRow();
    }

    @Override
    public void doSave() {
        try {
            srepKomisiRule.saveChanges();
            UIMgr.showMessageDialog("Saved, OK !", this);
            state.setState(0);
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Save Gagal !", ex, this, logger);
        }
    }

    @Override
    public void doEdit() {
        state.setState(2);
    }

    /**
     * Moves the cursor to that rep, where it is listed, and edits its rules.
     */
    @Override
    public void doEdit(String srepId) {
        for (int i = 0; i < qds.getRowCount(); i++) {
            if (srepId.equalsIgnoreCase(String.valueOf(qds.getObject(i, qds.index("srepid"))))) {
                qds.goToRow(i);
            }
        }
        doEdit();
    }

    /**
     * Reloads the reps, then their rule rows; unsaved edits are dropped.
     */
    @Override
    public void doRefresh() {
        try {
            if (qds.isOpen()) {
                qds.close();
            }
            qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(),
                    "SELECT srepid, srepname FROM srep ORDER BY srepid"));
            qds.open();
            srepKomisiRule.Load();
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    @Override
    public void doNew() {
        state.setState(1);
        doRefresh();
    }

    /**
     * Drops the unsaved changes by loading the reps and rules again.
     */
    @Override
    public void doCancel() {
        state.setState(0);
        doRefresh();
    }

    @Override
    public JInternalFrame getFrame() {
        return this;
    }

    protected void f5Action() {
        doRefresh();
    }

    /**
     * States 1 and 2 enable Tambah, Delete and editing the rule rows.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        boolean editing = state.getState() != 0;
        jButton1.setEnabled(editing);
        jBdbTable2.setEditable(editing);
        jBToolbar1.setEnableDelete(editing);
    }

    public void toolbarNewPerformed(JBToolbarEvent evt) { doNew(); }
    public void toolbarOpenPerformed(JBToolbarEvent evt) { }
    public void toolbarEditPerformed(JBToolbarEvent evt) { doEdit(); }
    public void toolbarSavePerformed(JBToolbarEvent evt) { doSave(); }
    public void toolbarCancelPerformed(JBToolbarEvent evt) { doCancel(); }
    public void toolbarDeletePerformed(JBToolbarEvent evt) { doDelete(); }
    public void toolbarVoidPerformed(JBToolbarEvent evt) { }
    public void toolbarPrintPerformed(JBToolbarEvent evt) { }
    public void toolbarRefreshPerformed(JBToolbarEvent evt) { doRefresh(); }

    /**
     * Keeps the rule rows of the rep at the cursor of qds; where there is none, every row passes.
     */
    private class SrepKomisiFilterListener implements RowFilterListener {

        public void filterRow(ReadRow rr, RowFilterResponse rfr) {
            String srepid = qds.getString("srepid");
            if (srepid == null || srepid.equalsIgnoreCase(rr.getString("srepid"))) {
                rfr.add();
            } else {
                rfr.ignore();
            }
        }
    }

    private JBStatusbarDialog jBStatusbarDialog1;
    private JBToolbar jBToolbar1;
    private JBdbTable jBdbTable1;
    private JBdbTable jBdbTable2;
    private JButton jButton1;
    private JFormBackgroundPanel jFormBackgroundPanel1;
    private JFormLabel jFormLabel1;
}
