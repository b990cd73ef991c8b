/*
 * A dialog with one text field where the user enters a commission code. Pressing Enter in the
 * field and pressing OK both pass a non-empty entry to setSelectedID and then call OK(); Cancel
 * calls Cancel(). getInstance keeps one shared dialog and registers it with InstanceMgr. doUpdate
 * drops that reference so the next getInstance builds a new dialog. init builds the components
 * first and then overwrites their texts with initLang.
 */
package com.galdenix.komisistandart.swing;

import com.galdenix.bee.bl.InstanceObserver;
import com.galdenix.bee.conf.InstanceMgr;
import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.bee.ui.myswing.BtnCancel;
import com.galdenix.bee.ui.myswing.BtnOK;
import com.galdenix.bee.ui.myswing.ComponentResources;
import com.galdenix.lib.dbswing.JBDialog;
import com.galdenix.lib.i18n.LocaleInstance;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

public class DlgKodeKomisi extends JBDialog implements InstanceObserver {

    /**
     * Shared instance made by getInstance and reset to null by doUpdate.
     */
    private static DlgKodeKomisi singleton = null;
    LocaleInstance l = LocaleInstance.getInstance();
    // Variables declaration - do not modify                     
    private JTextField TxtKode;
    private BtnCancel btnCancel1;
    private BtnOK btnOK1;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    // End of variables declaration

    public DlgKodeKomisi() {
        // The title set here is replaced by "Kode Komisi" when init calls initLang.
        super(ScreenManager.getParent(), "Cari Kode");
        init();
    }

    /**
     * Synchronized so that callers on different threads get the same dialog. Registering it with
     * InstanceMgr lets doUpdate reset it.
     */
    public static synchronized DlgKodeKomisi getInstance() {
        if (singleton == null) {
            singleton = new DlgKodeKomisi();
            InstanceMgr.getInstance().addObserver(singleton);

        }
        return singleton;
    }

    /**
     * jPanel3 is a grey, line-bordered box around jPanel1, which holds the label and the text
     * field under a titled border. jPanel2 holds the buttons, and the content pane stacks jPanel3
     * above jPanel2.
     */
    private void initComponents() {

        jPanel3 = new JPanel();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        TxtKode = new JTextField();
        jPanel2 = new JPanel();
        btnCancel1 = new BtnCancel();
        btnOK1 = new BtnOK();

        // Closing the window disposes it instead of hiding it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // Each time the dialog is activated, the field gets focus and its text is selected, so
        // typing replaces the previous code.
        addWindowListener(new WindowAdapter() {

            public void windowActivated(WindowEvent evt) {
                formWindowActivated(evt);
            }
        });

        jPanel3.setBackground(new Color(204, 204, 204));
        jPanel3.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));

        jPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.WHITE), "Filter", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 11)));
        jPanel1.setOpaque(false);

        jLabel1.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11));
        jLabel1.setText("Kode:");

        TxtKode.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11));
        // Enter in the field takes the same path as the OK button.
        TxtKode.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                TxtKodeActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The text field has a preferred width of 256 and stretches as the panel widens; the label
        // keeps its natural size.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(jLabel1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(TxtKode, GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE).addContainerGap()));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(TxtKode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel1)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        jPanel2.setOpaque(false);
        // Right-aligned with a 5-pixel horizontal gap and no vertical gap. Cancel is added before
        // OK, so OK appears rightmost.
        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));

        btnCancel1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnCancel1ActionPerformed(evt);
            }
        });

        jPanel2.add(btnCancel1);

        btnOK1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnOK1ActionPerformed(evt);
            }
        });

        jPanel2.add(btnOK1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // jPanel2's preferred width of 360 sets the dialog's base width. In the vertical group,
        // the stretchable gap between the panels takes any extra height, which keeps the buttons
        // at the bottom.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE).addComponent(jPanel3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        // Sizes the dialog to the preferred sizes of the layout.
        pack();
    }

    private void formWindowActivated(WindowEvent evt) {		
        TxtKode.requestFocus();
        TxtKode.selectAll();
    }

    /**
     * An empty field skips setSelectedID but still calls OK().
     */
    private void TxtKodeActionPerformed(ActionEvent evt) {		
            if (TxtKode.getText().length() > 0) {
                setSelectedID(TxtKode.getText());
            }
            OK();
    }

    private void btnCancel1ActionPerformed(ActionEvent evt) {		
        Cancel();
    }

    /**
     * Same steps as pressing Enter in the text field: a non-empty entry goes to setSelectedID,
     * then OK() runs either way.
     */
    private void btnOK1ActionPerformed(ActionEvent evt) {		
            if (TxtKode.getText().length() > 0) {
                setSelectedID(TxtKode.getText());
            }
            OK();
    }

    /**
     * Only clears the shared reference and does not dispose this dialog; the next getInstance
     * builds a fresh one.
     */
    public void doUpdate() {
        DlgKodeKomisi.singleton = null;
    }

    /**
     * Lets a caller replace the label text after initLang has set it.
     */
    public void setTxtLabel(String label) {
        this.jLabel1.setText(label);
    }

    /**
     * The cast holds because initComponents gave jPanel1 a TitledBorder.
     */
    private void initLang() {
        setTitle("Kode Komisi");
        jLabel1.setText("Kode Komisi:");
        ((TitledBorder) jPanel1.getBorder()).setTitle("Filter");

    }

    /**
     * initComponents must run first, because initLang and the window settings after it act on the
     * components it creates.
     */
    private void init() throws SecurityException {
        initComponents();
        initLang();
        ScreenManager.setCenter(this);
        this.setAlwaysOnTop(true);
        this.setBackground(ComponentResources.DIALOG_BACKGROUND);
    }
}
