/*
 * Gives an internal window for assigning commission rules to items. The first tab lists items from
 * a filtered query (qds seen through dsv). Moving through that list refilters the itemkomisiRule
 * dataset, so the fields on the right show only the selected item's rule rows, and doAdd can add a
 * row for it. The second tab lists the same items in qdsG/dsvG with a "pilih" checkbox. Its
 * buttons delete the rule rows of checked items and can add one row per checked item using the
 * rule chosen in pikKomisiRule1. The BdbState mode enables or disables the panels: New enters
 * state 1, Save writes itemkomisiRule and returns to 0, and Cancel returns to 0 and reloads. Save
 * and both bulk buttons switch the row filter off through notFilter while they run, so every rule
 * row is reachable.
 */
package com.galdenix.komisistandart.ui;

import com.galdenix.bee.bl.Item;
import com.galdenix.bee.bl.Reg;
import com.galdenix.bee.komisi.base.bl.ItemKomisiRule;
import com.galdenix.bee.komisi.base.bl.KomisiRuleList;
import com.galdenix.bee.komisi.base.ui.util.KomisiRuleRenderer;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.myswing.InternalFrameBrowse;
import com.galdenix.bee.ui.myswing.JCboItemType;
import com.galdenix.bee.ui.myswing.JFormBackgroundPanel;
import com.galdenix.bee.ui.myswing.JFormLabel;
import com.galdenix.bee.ui.myswing.PikItGrp;
import com.galdenix.bee.ui.myswing.PikItem;
import com.galdenix.komisistandart.lib.BCellEditorCustomLong;
import com.galdenix.komisistandart.swing.JcboKomisiRule;
import com.galdenix.komisistandart.swing.pikKomisiRule;
import com.galdenix.komisistandart.ui.abstraction.ItemkomisiRuleForm;
import com.galdenix.lib.BHelp;
import com.galdenix.lib.BUtil;
import com.galdenix.lib.dbswing.BdbState;
import com.galdenix.lib.dbswing.JBStatusbarDialog;
import com.galdenix.lib.dbswing.JBToolbar;
import com.galdenix.lib.dbswing.JBToolbarEvent;
import com.galdenix.lib.dbswing.JBToolbarListener;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.lib.dbswing.JBdbTextField;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.JBSQL;
import com.galdenix.lib.dx.provider.BTableProvider;
import com.galdenix.lib.security.BAuthMgr;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetView;
import com.borland.dx.dataset.NavigationEvent;
import com.borland.dx.dataset.NavigationListener;
import com.borland.dx.dataset.ReadRow;
import com.borland.dx.dataset.RowFilterListener;
import com.borland.dx.dataset.RowFilterResponse;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.TooManyListenersException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serves as the form behind ItemkomisiRuleForm and listens to its own BdbState, so every mode
 * change reaches propertyChange. The rule dataset itself is owned by the ItemKomisiRule table
 * object; the form only filters it and adds or deletes its rows.
 */
public class FrmItemKomisiRule extends InternalFrameBrowse implements ItemkomisiRuleForm, PropertyChangeListener {

    /**
     * Holds the item list for the first tab, rebuilt by initTableItem and Refresh; dsv is the view
     * over its storage that jBdbTable1 shows and the row filter reads.
     */
    QueryDataSet qds = new QueryDataSet();
    DataSetView dsv = new DataSetView();
    /**
     * Holds the multi-item list for the second tab, with the computed "use" and "pilih" columns;
     * dsvG is the view that jBdbTable3 shows and that the bulk loops walk row by row.
     */
    QueryDataSet qdsG = new QueryDataSet();
    DataSetView dsvG = new DataSetView();
    private static Logger logger = LoggerFactory.getLogger(FrmItemKomisiRule.class);
    /**
     * Holds the rule rows being edited; pikItem1, jcboKomisiRule1 and jBdbTextField1 are bound to
     * this dataset, and doSave writes it back.
     */
    ItemKomisiRule itemkomisiRule = BTableProvider.createTable(ItemKomisiRule.class);
    Item item = BTableProvider.createTable(Item.class);
    /**
     * Read once at construction from the registry, with a default of true; when false, Refresh
     * adds a clause that hides items whose _xt flag is set, except for the item ids '0' and '-1'.
     */
    private boolean showHiddenItem = Reg.getInstance().getValueBooleanDefaultTrue("SHOW_HIDDENITEM");
    /**
     * When true, ItemKomisiFilterListener lets every row through; change it only through
     * setNotFilter, which also refilters so the change takes effect at once.
     */
    private boolean notFilter = false;
    /**
     * Search terms that are set only while an F1 or F2 prompt runs; they are reset to null
     * afterwards, so they affect a single refresh.
     */
    private String itemid = null, itemdesc = null;
    private BdbState state;
    /**
     * Object identifier handed to the toolbar together with the default auth manager.
     */
    private static final String OBJID = "91KMS2";

    /**
     * Order matters: the widgets must exist before initForm and setEnabledPanel touch them, and
     * the datasets and views must be set up before initListener attaches listeners to dsv and to
     * the rule dataset.
     */
    public FrmItemKomisiRule() {
        state = new BdbState();
        initComponents();
        initForm();
        initLang();
        initTableKomisiRule();
        initTableItem();
        initTableMultiItem();
        initListener();
    }

    /**
     * The state listener is registered before setState(0) and the panels are then disabled
     * explicitly, so the form starts read-only whether or not that call fires a change event.
     */
    private void initForm() {
        jButton3.setSize(98, 25);
        jButton4.setSize(98, 25);
        jBToolbar1.setState(state);
        state.addPropertyChangeListener("state", this);
        state.setState(0);
        pikItem1.setVisibleClear(false);
        jBdbTable1.setEnabled(false);
        setEnabledPanel(false);
        jBToolbar1.setObjid(OBJID);
        jBToolbar1.setAuthMgr(BAuthMgr.getDefault());
    }

    private void initLang() {
        setTitle("Aturan Komisi Item | Komisi Standart");
    }

    /**
     * Configures the rule dataset by column position: 0 is the item code, 1 is the rule id and 2
     * is the rule name. Only column 1 can be edited; it gets a rule combo as its editor and
     * KomisiRuleRenderer as its painter. Reordering the dataset columns would move these settings
     * onto other columns.
     */
    private void initTableKomisiRule() {
        DataSet ds = itemkomisiRule.getDataSet();
        ds.getColumn(0).setCaption("Kode Item");
        ds.getColumn(0).setEditable(false);
        ds.getColumn(0).setWidth(12);
        ds.getColumn(1).setCaption("Aturan");
        ds.getColumn(1).setEditable(true);
        ds.getColumn(1).setWidth(14);
        ds.getColumn(1).setItemEditor(new BCellEditorCustomLong(new JcboKomisiRule()));
        ds.getColumn(1).setItemPainter(new KomisiRuleRenderer());
        ds.getColumn(2).setCaption("Nama Aturan");
        ds.getColumn(2).setEditable(false);
        ds.getColumn(2).setWidth(22);
    }

    private void initTableItem() {
        // Under SQL's NULL rules, itemid=null is never true, so the query opens with the right
        // columns and zero rows; this gives the grid an empty list until Refresh loads real items.
        StringBuffer queryGrup = new StringBuffer("SELECT itemid, itemdesc FROM item WHERE itemid=null");
        if (qds.isOpen()) {
            qds.close();
        }
        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(),
                queryGrup.toString()));
        qds.open();
        qds.getColumn("itemid").setVisible(1);
        qds.getColumn("itemdesc").setVisible(1);
        qds.getColumn("itemid").setCaption("Kode Item");
        qds.getColumn("itemid").setWidth(9);
        qds.getColumn("itemid").setEditable(false);
        qds.getColumn("itemdesc").setCaption("Nama Item");
        qds.getColumn("itemdesc").setWidth(25);
        qds.getColumn("itemdesc").setEditable(false);
        // The view must be closed and reattached after qds is reopened; otherwise it keeps
        // pointing at the storage of the previous query.
        if (dsv.isOpen()) {
            dsv.close();
        }
        dsv.setStorageDataSet(qds.getStorageDataSet());
        dsv.open();
    }

    /**
     * The navigation listener makes the rule filter follow the selected item, and the filter
     * listener decides which rule rows are visible. Adding a second listener of either kind throws
     * TooManyListenersException, which is printed here rather than thrown to the caller.
     */
    private void initListener() {
        try {
            dsv.addNavigationListener(new ItemNavigationListener());
            itemkomisiRule.getDataSet().addRowFilterListener(new ItemKomisiFilterListener());
        } catch (TooManyListenersException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Selects itemid, itemdesc and the constant columns use=false and pilih=true. Because
     * itemdesc=null matches no row, this only sets up the columns and captions for an empty
     * second-tab grid. Column positions 0 to 3 follow the SELECT list, and only "pilih" (3) can be
     * edited.
     */
    private void initTableMultiItem() {
        StringBuffer queryGrup = new StringBuffer("SELECT itemid, itemdesc, false as use, true as pilih FROM item WHERE itemdesc=null");
        if (qdsG.isOpen()) {
            qdsG.close();
        }
        qdsG.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(),
                queryGrup.toString()));
        qdsG.open();
        qdsG.getColumn(0).setCaption("Kode Item");
        qdsG.getColumn(0).setWidth(9);
        qdsG.getColumn(0).setEditable(false);
        qdsG.getColumn(1).setCaption("Nama Item");
        qdsG.getColumn(1).setWidth(24);
        qdsG.getColumn(1).setEditable(false);
        qdsG.getColumn(2).setCaption("Proses");
        qdsG.getColumn(2).setWidth(5);
        qdsG.getColumn(2).setEditable(false);
        qdsG.getColumn(3).setCaption("Pilih");
        qdsG.getColumn(3).setWidth(5);
        qdsG.getColumn(3).setEditable(true);
        if (dsvG.isOpen()) {
            dsvG.close();
        }
        dsvG.setStorageDataSet(qdsG.getStorageDataSet());
        dsvG.open();
    }

    /**
     * Clears the pickers. The writes of komisiruleid 0 and a null itemid reach no loaded rule row,
     * because doNew empties the rule dataset first.
     */
    private void initElementForm() {
        pikItGrp1.setKeyValue(null);
        cboItemType.setKeyValue(null);
        itemkomisiRule.getDataSet().setLong("komisiruleid", 0);
        itemkomisiRule.getDataSet().setString("itemid", null);
        pikKomisiRule1.setKeyValue(null);
    }

    /**
     * Turns the form panels, the second-tab panel and its grid on or off together; jBdbTable1 is
     * switched separately by callers.
     */
    private void setEnabledPanel(boolean b) {
        BUtil.setEnabledPanel(jFormBackgroundPanel1, b);
        BUtil.setEnabledPanel(jFormBackgroundPanel2, b);
        BUtil.setEnabledPanel(jPanel3, b);
        jBdbTable3.setEnabled(b);
    }

    /**
     * Builds a WHERE text from the same hidden-item, item-group and item-type conditions as
     * Refresh and loads the Item table with it; any failure is printed, and nothing is shown to
     * the user.
     */
    private void RefreshItem() {
        try {
            StringBuffer filter = new StringBuffer();
            if (!showHiddenItem) {
                JBSQL.ANDFilter(filter, "(_xt!=true OR (itemid<>'0' AND itemid<>'-1')) ");
            }
            if (pikItGrp1.getKeyValue() != null) {
                JBSQL.ANDFilter(filter, "fitgrpin(itemid, "
                        + BHelp.QuoteSingle(pikItGrp1.getKeyValue()) + ")");
            }
            JBSQL.ANDFilterCombo(filter, "itemtype", cboItemType);
            item.Load(filter.toString());
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Builds one filter and applies it to both the item-list query and the multi-item query, so
     * the two tabs always list the same items. For example, with a group picked and F1 text "abc",
     * both WHERE clauses contain fitgrpin(itemid, '<group>') AND UPPER(itemdesc) like
     * UPPER('%abc%'), plus any item-type condition added by ANDFilterCombo.
     */
    private void Refresh() {
        StringBuffer query = new StringBuffer("SELECT itemid, itemdesc FROM item");
        StringBuffer queryGrup = new StringBuffer("SELECT itemid, itemdesc, false as use, true as pilih FROM item");

        StringBuffer filter = new StringBuffer();

        // The group key is passed through QuoteSingle before it is placed in the fitgrpin call.
        if (pikItGrp1.getKeyValue() != null) {
            JBSQL.ANDFilter(filter, "fitgrpin(itemid, "
                    + BHelp.QuoteSingle(pikItGrp1.getKeyValue()) + ")");
        }
        JBSQL.ANDFilterCombo(filter, "itemtype", cboItemType);
        // The hidden-item clause keeps item ids '0' and '-1' even when their _xt flag is true.
        if (!showHiddenItem) {
            JBSQL.ANDFilter(filter, "(_xt!=true OR (itemid<>'0' AND itemid<>'-1'))");
        }
        // single quotes are doubled so user search text stays inside the literal
        if (itemid != null && itemid.length() > 0) {
            JBSQL.ANDFilter(filter, " UPPER(itemid) like UPPER('%" + itemid.replace("'", "''") + "%')");
        }
        if (itemdesc != null && itemdesc.length() > 0) {
            // The search text goes in untrimmed: an F1 entry of " abc " gives like UPPER('% abc
            // %'). The trim in f1Action only decides whether a refresh runs.
            JBSQL.ANDFilter(filter, " UPPER(itemdesc) like UPPER('%" + itemdesc.replace("'", "''") + "%')");
        }

        JBSQL.setWHERE(query, filter);
        JBSQL.setWHERE(queryGrup, filter);

        // Reopening the query discards the earlier result, so columns are captioned again and the
        // query is set to read-only each time.
        if (qds.isOpen()) {
            qds.close();
        }
        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(),
                query.toString()));
        qds.open();
        qds.getColumn(0).setCaption("Kode Item");
        qds.getColumn(0).setWidth(9);
        qds.getColumn(0).setEditable(false);
        qds.getColumn(1).setCaption("Nama Item");
        qds.getColumn(1).setWidth(25);
        qds.getColumn(1).setEditable(false);
        // Makes the item list read-only as a dataset, in addition to the non-editable columns.
        qds.setEditable(false);

        if (dsv.isOpen()) {
            dsv.close();
        }
        dsv.setStorageDataSet(qds.getStorageDataSet());
        dsv.open();

        // Every row of the multi-item grid starts with "pilih" checked and "use" unchecked, so a
        // bulk action right after a refresh applies to every listed item unless the user unchecks
        // some.
        if (qdsG.isOpen()) {
            qdsG.close();
        }
        qdsG.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(),
                queryGrup.toString()));
        qdsG.open();
        qdsG.getColumn(0).setCaption("Kode Item");
        qdsG.getColumn(0).setWidth(9);
        qdsG.getColumn(0).setEditable(false);
        qdsG.getColumn(1).setCaption("Nama Item");
        qdsG.getColumn(1).setWidth(24);
        qdsG.getColumn(1).setEditable(false);
        qdsG.getColumn(2).setCaption("Proses");
        qdsG.getColumn(2).setWidth(5);
        qdsG.getColumn(2).setEditable(false);
        qdsG.getColumn(3).setCaption("Pilih");
        qdsG.getColumn(3).setWidth(5);
        qdsG.getColumn(3).setEditable(true);
        if (dsvG.isOpen()) {
            dsvG.close();
        }
        // dsvG is reattached to the new storage so jBdbTable3 and the bulk loops see the new rows.
        dsvG.setStorageDataSet(qdsG.getStorageDataSet());
        dsvG.open();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jFormBackgroundPanel1 = new JFormBackgroundPanel();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel4 = new JLabel();
        pikItGrp1 = new PikItGrp();
        cboItemType = new JCboItemType();
        jTabbedPane1 = new JTabbedPane();
        jPanel2 = new JPanel();
        jSplitPane1 = new JSplitPane();
        jScrollPane1 = new JScrollPane();
        jBdbTable1 = new JBdbTable();
        jFormBackgroundPanel2 = new JFormBackgroundPanel();
        jButton1 = new JButton();
        jFormBackgroundPanel3 = new JFormBackgroundPanel();
        jLabel5 = new JLabel();
        pikItem1 = new PikItem();
        jLabel3 = new JLabel();
        jcboKomisiRule1 = new JcboKomisiRule();
        jLabel6 = new JLabel();
        jBdbTextField1 = new JBdbTextField();
        jPanel3 = new JPanel();
        jScrollPane3 = new JScrollPane();
        jBdbTable3 = new JBdbTable();
        jPanel4 = new JPanel();
        pikKomisiRule1 = new pikKomisiRule();
        jLabel2 = new JLabel();
        jPanel5 = new JPanel();
        jButton3 = new JButton();
        jButton4 = new JButton();
        jFormLabel1 = new JFormLabel();
        jBToolbar1 = new JBToolbar();
        jBStatusbarDialog1 = new JBStatusbarDialog();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        jPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jPanel1.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), Color.BLACK)); // NOI18N
        jPanel1.setOpaque(false);

        jLabel1.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11)); // NOI18N
        jLabel1.setText(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jLabel1.text")); // NOI18N

        jLabel4.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11)); // NOI18N
        jLabel4.setText(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jLabel4.text")); // NOI18N

        pikItGrp1.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11)); // NOI18N
        pikItGrp1.setOpaque(false);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel4, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cboItemType, GroupLayout.PREFERRED_SIZE, 157, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pikItGrp1, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pikItGrp1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cboItemType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addGap(0, 12, Short.MAX_VALUE))
        );

        jPanel2.setBackground(new Color(204, 204, 204));

        // Fixes the split at 380 pixels, leaving the item list on the left and the rule fields on
        // the right.
        jSplitPane1.setDividerLocation(380);

        // The item grid is bound to dsv, so choosing a row there moves dsv and fires
        // ItemNavigationListener.
        jBdbTable1.setDataSet(dsv);
        jBdbTable1.setEditable(false);
        jBdbTable1.setEnabledAppendRow(false);
        jScrollPane1.setViewportView(jBdbTable1);

        jSplitPane1.setLeftComponent(jScrollPane1);

        jButton1.setText(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jButton1.text")); // NOI18N
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jLabel5.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11)); // NOI18N
        jLabel5.setText(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jLabel5.text")); // NOI18N

        pikItem1.setColumnName(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.pikItem1.columnName")); // NOI18N
        // pikItem1 shows the item code of the current rule row; it is bound to the rule dataset
        // and is read-only, so the item code comes from doAdd, not from the picker.
        pikItem1.setDataSet(itemkomisiRule.getDataSet());
        pikItem1.setEditable(false);
        pikItem1.setOpaque(false);
        pikItem1.setVisibleClear(false);

        jLabel3.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11)); // NOI18N
        jLabel3.setText(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jLabel3.text")); // NOI18N

        jcboKomisiRule1.setColumnName(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jcboKomisiRule1.columnName")); // NOI18N
        // The combo edits the rule id of the current rule row; the column name it binds to comes
        // from the resource bundle.
        jcboKomisiRule1.setDataSet(itemkomisiRule.getDataSet());

        jLabel6.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11)); // NOI18N
        jLabel6.setText(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jLabel6.text")); // NOI18N

        jBdbTextField1.setEditable(false);
        jBdbTextField1.setText(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jBdbTextField1.text")); // NOI18N
        jBdbTextField1.setColumnName(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jBdbTextField1.columnName")); // NOI18N
        // Read-only field bound to the rule dataset, showing the column named in the bundle for
        // the current rule row.
        jBdbTextField1.setDataSet(itemkomisiRule.getDataSet());

        GroupLayout jFormBackgroundPanel3Layout = new GroupLayout(jFormBackgroundPanel3);
        jFormBackgroundPanel3.setLayout(jFormBackgroundPanel3Layout);
        jFormBackgroundPanel3Layout.setHorizontalGroup(
            jFormBackgroundPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jFormBackgroundPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel6, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel3, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel5, GroupLayout.Alignment.TRAILING))
                .addGap(2, 2, 2)
                .addGroup(jFormBackgroundPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pikItem1, GroupLayout.PREFERRED_SIZE, 269, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jcboKomisiRule1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jBdbTextField1, GroupLayout.PREFERRED_SIZE, 313, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jFormBackgroundPanel3Layout.setVerticalGroup(
            jFormBackgroundPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jFormBackgroundPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pikItem1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jFormBackgroundPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jcboKomisiRule1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jFormBackgroundPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(jBdbTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(15, Short.MAX_VALUE))
        );

        GroupLayout jFormBackgroundPanel2Layout = new GroupLayout(jFormBackgroundPanel2);
        jFormBackgroundPanel2.setLayout(jFormBackgroundPanel2Layout);
        jFormBackgroundPanel2Layout.setHorizontalGroup(
            jFormBackgroundPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jFormBackgroundPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jFormBackgroundPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jFormBackgroundPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jFormBackgroundPanel2Layout.createSequentialGroup()
                        .addGap(0, 341, Short.MAX_VALUE)
                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jFormBackgroundPanel2Layout.setVerticalGroup(
            jFormBackgroundPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel2Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jFormBackgroundPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(101, Short.MAX_VALUE))
        );

        jSplitPane1.setRightComponent(jFormBackgroundPanel2);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 856, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 247, Short.MAX_VALUE)
                .addGap(11, 11, 11))
        );

        jTabbedPane1.addTab(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jPanel2.TabConstraints.tabTitle"), jPanel2); // NOI18N

        jPanel3.setBackground(new Color(204, 204, 204));

        // The second-tab grid is bound to dsvG, so ticks made there are the "pilih" values read by
        // doAddGrup and doRemoveGroup.
        jBdbTable3.setDataSet(dsvG);
        jBdbTable3.setEnabledAppendRow(false);
        jScrollPane3.setViewportView(jBdbTable3);

        jPanel4.setBorder(BorderFactory.createEtchedBorder());
        jPanel4.setOpaque(false);

        // Supplies the rule key that doAddGrup turns into a rule id.
        pikKomisiRule1.setOpaque(false);

        jLabel2.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11)); // NOI18N
        jLabel2.setText(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jLabel2.text")); // NOI18N

        jPanel5.setOpaque(false);

        jButton3.setText(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jButton3.text")); // NOI18N
        jButton3.setPreferredSize(new Dimension(98, 25));
        // jButton3 replaces the rules of checked items; jButton4 only removes them.
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton4.setText(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jButton4.text")); // NOI18N
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                .addGap(0, 149, Short.MAX_VALUE)
                .addComponent(jButton4, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jButton4))
        );

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(pikKomisiRule1, GroupLayout.PREFERRED_SIZE, 256, GroupLayout.PREFERRED_SIZE)))
            )
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(pikKomisiRule1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6))
        );

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 483, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 174, Short.MAX_VALUE)))
                .addContainerGap())
        );

        jTabbedPane1.addTab(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jPanel3.TabConstraints.tabTitle"), jPanel3); // NOI18N

        GroupLayout jFormBackgroundPanel1Layout = new GroupLayout(jFormBackgroundPanel1);
        jFormBackgroundPanel1.setLayout(jFormBackgroundPanel1Layout);
        jFormBackgroundPanel1Layout.setHorizontalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jTabbedPane1))
                .addContainerGap())
        );
        jFormBackgroundPanel1Layout.setVerticalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTabbedPane1)
                .addContainerGap())
        );

        jFormLabel1.setText(NbBundle.getMessage(FrmItemKomisiRule.class, "FrmItemKomisiRule.jFormLabel1.text")); // NOI18N

        // Only New, Save, Cancel and Refresh are routed to this form; the other listener methods
        // below are left empty.
        jBToolbar1.setEnableDelete(false);
        jBToolbar1.setEnableOpen(false);
        jBToolbar1.setEnablePrint(false);
        jBToolbar1.setEnableVoid(false);
        jBToolbar1.addJBToolbarListener(new JBToolbarListener() {
            public void toolbarNewPerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarNewPerformed(evt);
            }
            public void toolbarOpenPerformed(JBToolbarEvent evt) {
            }
            public void toolbarEditPerformed(JBToolbarEvent evt) {
            }
            public void toolbarSavePerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarSavePerformed(evt);
            }
            public void toolbarCancelPerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarCancelPerformed(evt);
            }
            public void toolbarDeletePerformed(JBToolbarEvent evt) {
            }
            public void toolbarVoidPerformed(JBToolbarEvent evt) {
            }
            public void toolbarPrintPerformed(JBToolbarEvent evt) {
            }
            public void toolbarRefreshPerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarRefreshPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jFormBackgroundPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jFormLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
            .addComponent(jBToolbar1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jBStatusbarDialog1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jBToolbar1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addGap(7, 7, 7)
                .addComponent(jFormLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jFormBackgroundPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(15, 15, 15)
                .addComponent(jBStatusbarDialog1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Adds a rule row for the item selected in the first tab.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        doAdd();
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jBToolbar1ToolbarRefreshPerformed(JBToolbarEvent evt) {//GEN-FIRST:event_jBToolbar1ToolbarRefreshPerformed
        doRefresh();
    }//GEN-LAST:event_jBToolbar1ToolbarRefreshPerformed

    private void jBToolbar1ToolbarSavePerformed(JBToolbarEvent evt) {//GEN-FIRST:event_jBToolbar1ToolbarSavePerformed
        doSave();
    }//GEN-LAST:event_jBToolbar1ToolbarSavePerformed

    /**
     * Removing before adding means a checked item ends up with exactly one rule row, the chosen
     * rule, instead of gaining an extra row next to old ones. With the filter off, both loops see
     * the rule rows of every item. If no rule is picked, the removal still runs and nothing is
     * added back.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        setNotFilter(true);
        doRemoveGroup();
        doAddGrup();
        setNotFilter(false);
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Deletes the rule rows of every checked item without adding replacements; the filter is
     * switched off so rows of items other than the selected one are reached too.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        setNotFilter(true);
        doRemoveGroup();
        setNotFilter(false);
    }//GEN-LAST:event_jButton4ActionPerformed

    private void jBToolbar1ToolbarNewPerformed(JBToolbarEvent evt) {//GEN-FIRST:event_jBToolbar1ToolbarNewPerformed
        doNew();
    }//GEN-LAST:event_jBToolbar1ToolbarNewPerformed

    private void jBToolbar1ToolbarCancelPerformed(JBToolbarEvent evt) {//GEN-FIRST:event_jBToolbar1ToolbarCancelPerformed
        doCancel();
    }//GEN-LAST:event_jBToolbar1ToolbarCancelPerformed

    @Override
    public void doSave() {
        try {
            setNotFilter(true);
            itemkomisiRule.saveChanges();
            setNotFilter(false);
            UIMgr.showMessageDialog("Saved, OK !", this);
            state.setState(0);
        } catch (Exception ex) {
            setNotFilter(false);
            UIMgr.showErrorDialog("Save Gagal !", ex, this, logger);
        }
    }

    @Override
    public void doEdit() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void doEdit(String itemid) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void doRefresh() {
        Refresh();
        try {
            itemkomisiRule.Load();
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * The row count is read through the row filter, so with the filter on it counts only the rule
     * rows of the item selected in dsv. A new row is added only when that item has none, which
     * means a second click for the same item adds nothing. The row gets only the itemid; the rule
     * is chosen afterwards in the combo.
     */
    private void doAdd() {
        DataSet ds = itemkomisiRule.getDataSet();
        if (ds.getRowCount() == 0) {
            DataRow dr = new DataRow(ds);
            dr.setString("itemid", dsv.getString("itemid"));
            ds.addRow(dr);
        }
    }

    /**
     * Walks every row of dsvG in order. A row gets a new rule row only when "pilih" is checked and
     * a rule key is set, and "use" records whether that happened. Example: three rows with pilih
     * true, false, true and key "A" add two rows with A's rule id, and set use to true, false,
     * true. With no key picked, every row gets use=false and nothing is added.
     */
    private void doAddGrup() {
        DataSet ds = itemkomisiRule.getDataSet();
        String ruleKey = pikKomisiRule1.getKeyValue();
        for (int i = 0; i < dsvG.rowCount(); i++) {
            dsvG.goToRow(i);
            if (dsvG.getBoolean("pilih") && ruleKey != null && ruleKey.length() > 0) {
                DataRow dr = new DataRow(ds);
                dr.setString("itemid", dsvG.getString("itemid"));
                // Converts the picked key into the numeric rule id stored in komisiruleid.
                dr.setLong("komisiruleid", KomisiRuleList.getInstance().getRuleID(ruleKey));
                ds.addRow(dr);
                dsvG.setBoolean("use", true);
            } else {
                dsvG.setBoolean("use", false);
            }
        }
    }

    /**
     * For each checked row, every rule row with the same itemid, compared case-insensitively, is
     * deleted.
     */
    private void doRemoveGroup() {
        DataSet ds = itemkomisiRule.getDataSet();
        for (int i = 0; i < dsvG.rowCount(); i++) {
            dsvG.goToRow(i);
            if (dsvG.getBoolean("pilih")) {
                // Walks the rule rows from the end, because deleting a row shifts the indexes of
                // the rows after it. For example, with rows [X, Y, X] and X checked, index 2 is
                // deleted first and then index 0, and Y at index 1 is still examined.
                for (int j = ds.rowCount() - 1; j >= 0; j--) {
                    ds.goToRow(j);
                    if (dsvG.getString("itemid").equalsIgnoreCase(ds.getString("itemid"))) {
                        ds.deleteRow();
                    }
                }
                // The "use" column is set to true for every checked row, even when it had no rule
                // rows to delete.
                dsvG.setBoolean("use", true);
            } else {
                dsvG.setBoolean("use", false);
            }
        }
    }

    /**
     * Counts the saved rule rows for the given item in the database, not in the edited dataset,
     * and returns true when the count is at least one. For example, a count of 2 gives true and a
     * count of 0 gives false. The item id is passed through QuoteSingle before it goes into the
     * SQL.
     */
    private boolean RuleExist(String itemid) {
        QueryDataSet qdsX = new QueryDataSet();
        StringBuffer query = new StringBuffer("Select count(komisiruleid) as jum from itemkomisirule where itemid= " + BHelp.QuoteSingle(itemid));
        if (qdsX.isOpen()) {
            qdsX.close();
        }
        qdsX.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(),
                query.toString()));
        qdsX.open();
        if (qdsX.getLong("jum") >= 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The refilter is needed because the flag is read only while rows are being filtered; setting
     * the field alone would leave the visible rows unchanged.
     */
    private void setNotFilter(boolean b) {
        notFilter = b;
        itemkomisiRule.getDataSet().refilter();
    }

    /**
     * F5 refreshes without checking the mode, unlike the toolbar Refresh button, which
     * propertyChange enables only in states 1 and 2.
     */
    protected void f5Action() {
        doRefresh();
    }

    /**
     * Prompts for a name fragment and refreshes only for non-blank input; cancelling returns null
     * and skips the refresh. The finally block clears the term, so later refreshes are no longer
     * limited by it.
     */
    protected void f1Action() {
        try {
            itemdesc = JOptionPane.showInputDialog(this, "Masukkan nama item");
            if (null != itemdesc) {
                if (itemdesc.trim().length() > 0) {
                    doRefresh();
                }
            }
        } finally {
            itemdesc = null;
        }
    }

    /**
     * Same flow as f1Action, but the term is matched against the item code.
     */
    protected void f2Action() {
        try {
            itemid = JOptionPane.showInputDialog(this, "Masukkan kode item");
            if (null != itemid) {
                if (itemid.trim().length() > 0) {
                    doRefresh();
                }
            }
        } finally {
            itemid = null;
        }
    }

    @Override
    public JInternalFrame getFrame() {
        return this;
    }

    /**
     * The mode goes back to 0 and the rule rows are loaded again, which drops rows added or deleted
     * in itemkomisiRule since the last save.
     */
    @Override
    public void doCancel() {
        state.setState(0);
        itemkomisiRule.Load();
    }

    /**
     * Enters state 1, then replaces both grids and the rule rows with empty results and clears the
     * pickers. The item list stays empty until a refresh, which propertyChange enables in this state.
     */
    @Override
    public void doNew() {
        state.setState(1);
        initTableMultiItem();
        initTableItem();
        itemkomisiRule.Load("itemid=null");
        initElementForm();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equalsIgnoreCase("state")) {
            if (state.getState() == 2
                    || state.getState() == 1) {
                setEnabledPanel(true);
                jBToolbar1.setEnableRefresh(true);
                jBdbTable1.setEnabled(true);
            } else {
                setEnabledPanel(false);
                jBToolbar1.setEnableRefresh(false);
                jBdbTable1.setEnabled(false);
            }
        }
    }

    /**
     * Refilters the rule dataset on every move in dsv, so filterRow runs again against the newly
     * selected item. Errors are printed and navigation continues.
     */
    private class ItemNavigationListener implements NavigationListener {

        public void navigated(NavigationEvent ne) {
            try {
                itemkomisiRule.getDataSet().refilter();
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }

        }
    }

    /**
     * Keeps a rule row when filtering is on and its itemid matches dsv's current itemid, ignoring
     * case; otherwise the row is dropped. When dsv has a null itemid or notFilter is true, every
     * row is kept. For example, with dsv on "BRG01", rule rows BRG01, brg01 and BRG02 leave the
     * first two visible.
     */
    private class ItemKomisiFilterListener implements RowFilterListener {

        public void filterRow(ReadRow rr, RowFilterResponse rfr) {
            // This local variable hides the itemid search field and always holds the item
            // currently selected in the list.
            String itemid = dsv.getString("itemid");
            if (itemid != null && notFilter == false) {
                if (itemid.equalsIgnoreCase(rr.getString("itemid"))) {
                    rfr.add();
                } else {
                    rfr.ignore();
                }
            } else {
                rfr.add();
            }
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JCboItemType cboItemType;
    private JBStatusbarDialog jBStatusbarDialog1;
    private JBToolbar jBToolbar1;
    private JBdbTable jBdbTable1;
    private JBdbTable jBdbTable3;
    private JBdbTextField jBdbTextField1;
    private JButton jButton1;
    private JButton jButton3;
    private JButton jButton4;
    private JFormBackgroundPanel jFormBackgroundPanel1;
    private JFormBackgroundPanel jFormBackgroundPanel2;
    private JFormBackgroundPanel jFormBackgroundPanel3;
    private JFormLabel jFormLabel1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JSplitPane jSplitPane1;
    private JTabbedPane jTabbedPane1;
    private JcboKomisiRule jcboKomisiRule1;
    private PikItGrp pikItGrp1;
    private PikItem pikItem1;
    /**
     * Picker on the second tab whose key decides the rule that doAddGrup gives to checked items; a
     * null or empty key makes that method add nothing.
     */
    private pikKomisiRule pikKomisiRule1;
    // End of variables declaration//GEN-END:variables
}
