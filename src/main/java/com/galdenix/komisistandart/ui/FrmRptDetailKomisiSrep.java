/*
 * Shows a report of the sales reps' commission. The period fields and an optional picked rep fill
 * the four parameters of FROM_KOMISI, and getQuery supplies the SELECT around it; the result is
 * opened into qds and shown in a read-only table. getReportTitle and getQuery are the hooks a
 * subclass overrides to change the title and the columns while keeping the same documents and
 * parameters. The Refresh button and F5 both rerun doRefresh.
 */
package com.galdenix.komisistandart.ui;

import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.myswing.InternalFrameBrowse;
import com.galdenix.bee.ui.myswing.JFormBackgroundPanel;
import com.galdenix.bee.ui.myswing.JFormLabel;
import com.galdenix.komisistandart.swing.PikSubject;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.lib.dx.BDM;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.time.LocalDate;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Report of the commission lines of the sales reps: one row per line of the documents that are not
 * void, dated in the period, of the picked rep or of all reps.
 */
public class FrmRptDetailKomisiSrep extends InternalFrameBrowse {

    /**
     * Report rows; each refresh closes the data set and gives it a new query.
     */
    QueryDataSet qds = new QueryDataSet();
    private static Logger logger = LoggerFactory.getLogger(FrmRptDetailKomisiSrep.class);
    /**
     * The documents of the report; its parameters are the subject type SREP, the period's first
     * and last day, and the rep, null for all reps.
     */
    protected static final String FROM_KOMISI = " FROM komisi k JOIN komisid d ON d.komisino = k.komisino"
            + " LEFT JOIN srep s ON s.srepid = k.refno"
            + " WHERE k.reftype = ? AND k.isvoid = false AND k.komisidate BETWEEN ? AND ?"
            + " AND k.refno = COALESCE(?, k.refno)";

    public FrmRptDetailKomisiSrep() {
        initComponents();
        initLang();
        doRefresh();
        // The query is opened before the table is bound, so the table takes its columns from the
        // open query.
        jBdbTable1.setDataSet(qds);
        jBdbTable1.setEditable(false);
        jBdbTable1.setEnabledAppendRow(false);
    }

    private void initComponents() {
        jFormLabel1 = new JFormLabel();
        jFormBackgroundPanel1 = new JFormBackgroundPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        // The period defaults to the current month, as yyyy-MM-dd text that LocalDate.parse reads
        // back in doRefresh.
        txtFrom = new JTextField(LocalDate.now().withDayOfMonth(1).toString(), 8);
        txtTo = new JTextField(LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth()).toString(), 8);
        pikSubject1 = new PikSubject();
        jButton1 = new JButton();
        jBdbTable1 = new JBdbTable();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        // Fixed to SREP, matching the subject type bound in doRefresh, so only rep codes can be
        // picked.
        pikSubject1.setSubjectType("SREP");
        jButton1.addActionListener(e -> doRefresh());

        JPanel jPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jPanel1.setOpaque(false);
        jPanel1.add(jLabel1);
        jPanel1.add(txtFrom);
        jPanel1.add(new JLabel("s/d"));
        jPanel1.add(txtTo);
        jPanel1.add(jLabel2);
        jPanel1.add(pikSubject1);
        jPanel1.add(jButton1);

        jFormBackgroundPanel1.setLayout(new BorderLayout());
        jFormBackgroundPanel1.add(jPanel1, BorderLayout.NORTH);
        jFormBackgroundPanel1.add(new JScrollPane(jBdbTable1), BorderLayout.CENTER);

        getContentPane().add(jFormLabel1, BorderLayout.NORTH);
        getContentPane().add(jFormBackgroundPanel1, BorderLayout.CENTER);
        setSize(980, 480);
    }

    private void initLang() {
        // The title comes from getReportTitle, so a subclass shows its own title. This runs during
        // construction, before a subclass's fields are initialized, so an override must not rely
        // on them.
        setTitle(getReportTitle() + " | Komisi Standart");
        jFormLabel1.setText(getReportTitle());
        jLabel1.setText("Periode:");
        jLabel2.setText("Sales:");
        jButton1.setText("Refresh");
    }

    protected String getReportTitle() {
        return "Laporan Detail Komisi Sales";
    }

    /**
     * The quoted aliases become the column names the table shows. Ordering by komisidno keeps each
     * document's lines in order. An override must end with FROM_KOMISI and add no ? marks, because
     * doRefresh binds exactly four values.
     */
    protected String getQuery() {
        return "SELECT k.komisino AS \"No Komisi\", k.komisidate AS \"Tanggal\", k.refno AS \"Kode Sales\","
                + " s.srepname AS \"Nama Sales\", d.refno AS \"Kode Item\", d.komisidesc AS \"Keterangan\","
                + " d.qty AS \"Qty\", d.unit AS \"Satuan\", d.komisibaseamt AS \"Dasar Komisi\","
                + " d.komisiexp AS \"Rumus\", d.komisiamt AS \"Komisi\"" + FROM_KOMISI
                + " ORDER BY k.komisino, d.komisidno";
    }

    public void doRefresh() {
        try {
            if (qds.isOpen()) {
                // The close happens before the dates are parsed, so unparseable date text leaves
                // the report closed and the old rows are gone.
                qds.close();
            }
            // The values bind in FROM_KOMISI's order: SREP, first day, last day, rep. A null rep
            // makes COALESCE compare refno with itself, which lists every rep.
            qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), getQuery(), "SREP",
                    LocalDate.parse(txtFrom.getText().trim()), LocalDate.parse(txtTo.getText().trim()),
                    pikSubject1.getKeyValue()));
            qds.open();
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Laporan Gagal !", ex, this, logger);
        }
    }

    protected void f5Action() {
        doRefresh();
    }

    private JBdbTable jBdbTable1;
    private JButton jButton1;
    private JFormBackgroundPanel jFormBackgroundPanel1;
    private JFormLabel jFormLabel1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private PikSubject pikSubject1;
    private JTextField txtFrom;
    private JTextField txtTo;
}
