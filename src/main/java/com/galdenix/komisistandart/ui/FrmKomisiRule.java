package com.galdenix.komisistandart.ui;

import com.galdenix.bee.komisi.base.bl.KomisiRule;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.myswing.InternalFrameBrowse;
import com.galdenix.bee.ui.myswing.JFormBackgroundPanel;
import com.galdenix.bee.ui.myswing.JFormLabel;
import com.galdenix.komisistandart.ui.component.JCboKomisiStandardRuleType;
import com.galdenix.komisistandart.ui.component.KomisiStandardRuleTypeRenderer;
import com.galdenix.lib.dbswing.BdbState;
import com.galdenix.lib.dbswing.JBStatusbarDialog;
import com.galdenix.lib.dbswing.JBToolbar;
import com.galdenix.lib.dbswing.JBToolbarEvent;
import com.galdenix.lib.dbswing.JBToolbarListener;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.lib.dx.provider.BTableProvider;
import com.galdenix.lib.security.BAuthMgr;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.openide.util.Exceptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Form that keeps the commission rules. New adds a rule row to fill in the table, Edit lets the
 * rules be changed without one, and Save writes every changed row. The rule type of the current row is chosen in the combo below the table.
 */
public class FrmKomisiRule extends InternalFrameBrowse implements JBToolbarListener, PropertyChangeListener {

    private static Logger logger = LoggerFactory.getLogger(FrmKomisiRule.class);
    KomisiRule komisiRule = BTableProvider.createTable(KomisiRule.class);
    private BdbState state;
    private static final String OBJID = "91KMS1";

    /**
     * The rules are loaded and their columns set up before the table and the combo are bound, so
     * the table takes the captions.
     */
    public FrmKomisiRule() {
        state = new BdbState();
        initComponents();
        doRefresh();
        initTableKomisiRule();
        initForm();
        initLang();
    }

    private void initComponents() {
        jBToolbar1 = new JBToolbar();
        jFormLabel1 = new JFormLabel();
        jFormBackgroundPanel1 = new JFormBackgroundPanel();
        jBdbTable1 = new JBdbTable();
        jLabel1 = new JLabel();
        cboRuleType = new JCboKomisiStandardRuleType();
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
        jPanel2.add(cboRuleType);

        jFormBackgroundPanel1.setLayout(new BorderLayout(5, 5));
        jFormBackgroundPanel1.add(new JScrollPane(jBdbTable1), BorderLayout.CENTER);
        jFormBackgroundPanel1.add(jPanel2, BorderLayout.SOUTH);

        getContentPane().add(jPanel1, BorderLayout.NORTH);
        getContentPane().add(jFormBackgroundPanel1, BorderLayout.CENTER);
        getContentPane().add(jBStatusbarDialog1, BorderLayout.SOUTH);

        jBToolbar1.setEnableOpen(false);
        jBToolbar1.setEnableDelete(false);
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
        setTitle("Aturan Komisi | Komisi Standart");
        jFormLabel1.setText("Aturan Komisi");
        jLabel1.setText("Tipe Aturan:");
    }

    /**
     * ruleexp is the expression BHelp.EvalDiscExp reads, such as 10%. rulereq is the
     * implementation: ITEM takes it per unit price, anything else on the line subtotal.
     */
    private void initTableKomisiRule() {
        DataSet ds = komisiRule.getDataSet();
        ds.getColumn("ruleid").setCaption("Kode");
        ds.getColumn("ruleid").setEditable(false);
        ds.getColumn("ruleid").setWidth(6);
        ds.getColumn("rulename").setCaption("Nama Aturan");
        ds.getColumn("rulename").setWidth(22);
        ds.getColumn("ruleexp").setCaption("Rumus");
        ds.getColumn("ruletype").setCaption("Tipe");
        ds.getColumn("ruletype").setWidth(14);
        ds.getColumn("ruletype").setEditable(false);
        ds.getColumn("ruletype").setItemPainter(new KomisiStandardRuleTypeRenderer());
        ds.getColumn("rulereq").setCaption("Implementasi");
        ds.getColumn("active").setCaption("Aktif");
        ds.getColumn("active").setWidth(5);
        jBdbTable1.setDataSet(ds);
        jBdbTable1.setEnabledAppendRow(false);
        cboRuleType.setDataSet(ds);
        cboRuleType.setColumnName("ruletype");
    }

    /**
     * Adds a rule after the highest ruleid loaded, of type ITEM and active, and enters state 1,
     * in which the table can be edited.
     */
    public void doNew() {
        state.setState(1);
        DataSet ds = komisiRule.getDataSet();
        long ruleid = 0;
        for (int i = 0; i < ds.getRowCount(); i++) {
            ruleid = Math.max(ruleid, ((Number) ds.getObject(i, ds.index("ruleid"))).longValue());
        }
        DataRow dr = new DataRow(ds);
        dr.setLong("ruleid", ruleid + 1);
        dr.setString("ruletype", "ITEM");
        dr.setBoolean("active", true);
        ds.addRow(dr);
    }

    public void doEdit() {
        state.setState(2);
    }

    /**
     * On failure the state is left unchanged, so the user can correct and save again.
     */
    public void doSave() {
        try {
            komisiRule.saveChanges();
            UIMgr.showMessageDialog("Saved, OK !", this);
            state.setState(0);
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Save Gagal !", ex, this, logger);
        }
    }

    /**
     * Drops the unsaved changes by loading the rules again.
     */
    public void doCancel() {
        state.setState(0);
        doRefresh();
    }

    public void doRefresh() {
        try {
            komisiRule.Load();
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    protected void f5Action() {
        doRefresh();
    }

    /**
     * The table and the rule type combo can be edited in states 1 and 2 only.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        boolean editing = state.getState() != 0;
        jBdbTable1.setEditable(editing);
        cboRuleType.setEnabled(editing);
    }

    public void toolbarNewPerformed(JBToolbarEvent evt) { doNew(); }
    public void toolbarOpenPerformed(JBToolbarEvent evt) { }
    public void toolbarEditPerformed(JBToolbarEvent evt) { doEdit(); }
    public void toolbarSavePerformed(JBToolbarEvent evt) { doSave(); }
    public void toolbarCancelPerformed(JBToolbarEvent evt) { doCancel(); }
    public void toolbarDeletePerformed(JBToolbarEvent evt) { }
    public void toolbarVoidPerformed(JBToolbarEvent evt) { }
    public void toolbarPrintPerformed(JBToolbarEvent evt) { }
    public void toolbarRefreshPerformed(JBToolbarEvent evt) { doRefresh(); }

    private JBStatusbarDialog jBStatusbarDialog1;
    private JBToolbar jBToolbar1;
    private JBdbTable jBdbTable1;
    private JCboKomisiStandardRuleType cboRuleType;
    private JFormBackgroundPanel jFormBackgroundPanel1;
    private JFormLabel jFormLabel1;
    private JLabel jLabel1;
}
