/*
 * Builds a Swing panel for preparing an electronic invoice exchange. A header form holds a subject
 * chosen from a combo, a period, an invoice date, an invoice number and a type. Two grids on
 * separate tabs show the invoice items and the specification. Their controllers load the rows, and
 * a locked bottom row in the specification grid sums the loaded rows. Toolbar buttons run the grid
 * loads and the XML preparation on new threads behind NetBeans progress handles. The date fields
 * use a Robot to move the caret on the first key pressed after focus, and Enter steps focus
 * through the header fields. Two print methods compile Jasper templates, fill them with header
 * values while a timer shows elapsed time, and then ask whether to preview or print.
 */
package org.alrorex.recepti.elracun;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.recepti.ElektronskiRacunFakturaVO;
import org.alrorex.VOObjekti.recepti.ElektronskiRacunZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SubjektComboDataLocator;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.client.ClientSettings;

/**
 * Program za pripremu razmene elektronskih komercijalnih računa
 *
 */
public class ElektronskiRacun extends JPanel {

    /**
     * Obtained when the instance is created, because field initializers run before the constructor
     * body. The print methods below do not use this field; they call Konekcija.uzmiKonekciju()
     * again for each report fill.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Controller attached to formZaglavlje. It receives this panel, so it can reach the header
     * controls through the public getters below.
     */
    ElektronskiRacunZaglavljeDetaljPanelController zaglavljeController = null;
    /**
     * Supplies the rows for the subject combo subjektZaglavlje.
     */
    SubjektComboDataLocator comboLocatorSub = null;
    /**
     * Serves gridKnjiga both as its GridController and as its GridDataLocator. The XML preparation
     * button also calls snimiXmlFile on it.
     */
    ElektronskiRacunGridController controller = null;
    /**
     * Serves gridSpecifikacija as both controller and data locator. Its rows are the ones the
     * totals row sums.
     */
    ElRacunSpecifikacijaGridController controllerSpec = null;
    /**
     * First-key flag for pocetniDatum. It is set to 0 on focus gain and to 1 once the Robot has
     * replayed the first key, so the caret trick runs once per focus.
     */
    private int prviPocetniDatum = 0;
    /**
     * First-key flag for krajnjiDatum, handled the same way as prviPocetniDatum.
     */
    private int prviKrajnjiDatum = 0;
    /**
     * First-key flag for datumRacuna, handled the same way as prviPocetniDatum.
     */
    private int prviDatumRacuna = 0;
    /**
     * Read and written only through setId/getId; nothing else in this panel uses it.
     */
    int id = 0;
    /**
     * Code/label pairs for the invoice type. They are registered under TIPRACUNA and shown by
     * comboBoxtipRacuna.
     */
    private Domain tipRacunaDomain = null;
    HashSet pkKnjiga;

    /**
     * Order matters here. initComponents must run first because every control field is null until
     * then. The combo, grids and form controller are wired next, and the domain is built before
     * ClientSettings receives it. Work that needs the finished panel is deferred with invokeLater.
     */
    public ElektronskiRacun() {
        // Domain table handed to ClientSettings at construction. TIPRACUNA has to be in it before
        // that call for the type combo to find its values.
        Hashtable domains = new Hashtable();
        // Maps a language code to the XML resource file used for that language.
        Hashtable xmlFiles = new Hashtable();

        Properties props = new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);

        // Creates and lays out all controls. Every statement below dereferences fields assigned in
        // here.
        initComponents();

        // Inicijalizacija Combo Boxa
        zaglavljeController = new ElektronskiRacunZaglavljeDetaljPanelController(this);
        // From this point the form delegates its load and save callbacks to zaglavljeController.
        formZaglavlje.setFormController(zaglavljeController);
        comboLocatorSub = new SubjektComboDataLocator();
        subjektZaglavlje.setComboDataLocator(comboLocatorSub);
        // The combo builds its rows as instances of this lookup class, so the attribute names
        // linked below must be properties of it.
        subjektZaglavlje.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        // Hides every lookup column; only kratakNaziv, subjektiSifra and mesto are made visible
        // again below, with widths 180, 30 and 80.
        subjektZaglavlje.setAllColumnVisible(false);
        // Each addCombo2ParentLink maps a lookup attribute onto the header value-object attribute
        // of the same name. Choosing a subject therefore fills subjektiId, kratakNaziv,
        // subjektiSifra and mesto in the form model.
        subjektZaglavlje.addCombo2ParentLink("subjektiId", "subjektiId");
        subjektZaglavlje.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjektZaglavlje.setVisibleColumn("kratakNaziv", true);
        subjektZaglavlje.setPreferredWidthColumn("kratakNaziv", 180);
        subjektZaglavlje.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjektZaglavlje.setVisibleColumn("subjektiSifra", true);
        subjektZaglavlje.setPreferredWidthColumn("subjektiSifra", 30);
        subjektZaglavlje.addCombo2ParentLink("mesto", "mesto");
        subjektZaglavlje.setVisibleColumn("mesto", true);
        subjektZaglavlje.setPreferredWidthColumn("mesto", 80);
        // Grid integration
        controller = new ElektronskiRacunGridController(this);
        gridKnjiga.setController(controller);
        // The same controller object is set as both listener and data source, so grid loading goes
        // through ElektronskiRacunGridController.
        gridKnjiga.setGridDataLocator(controller);
        // With this off, sorting a column reorders the rows already loaded instead of requesting
        // them again from the locator.
        gridKnjiga.setOrderWithLoadData(false);
        //Grid Specifikacija
        controllerSpec = new ElRacunSpecifikacijaGridController(this);
        gridSpecifikacija.setController(controllerSpec);
        gridSpecifikacija.setGridDataLocator(controllerSpec);
        gridSpecifikacija.setOrderWithLoadData(false);
        // Reserves one locked row under the grid for the totals line. It matches the single row
        // that getTotalsSpecifikacija returns.
        gridSpecifikacija.setLockedRowsOnBottom(1);
        // Data source for the locked bottom row. It ignores the filter, sort and paging arguments
        // it receives.
        gridSpecifikacija.setBottomGridDataLocator(new GridDataLocator() {
            public Response loadData(int action,
                    int startIndex,
                    Map filteredColumns,
                    ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns,
                    Class valueObjectType,
                    Map otherGridParams) {
                // Totals are recomputed from whatever rows the specification grid's model holds
                // when the bottom row loads, so they follow the last reload.
                ArrayList rows = getTotalsSpecifikacija();
                // The list built by getTotalsSpecifikacija has exactly one element, so the
                // reported size is 1.
                return new VOListResponse(rows, true, rows.size());
            }
        });
        // Styling for the totals row only; the main specification rows keep the controllerSpec
        // look.
        gridSpecifikacija.setBottomGridController(new GridController() {
            /**
             * Background color control
             *
             * @param row row index (starting from 0)
             * @param attributedName attribute name of the column
             * @param value cell value
             * @return Color instance
             */
            @Override
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                // Every cell of the totals row gets the same light grey, RGB 220,220,220, whatever
                // its column or value.
                return new Color(220, 220, 220);
            }

            ;
        /**
         * Font control
         *
         * @param row row index (starting from 0)
         * @param attributeName attribute name associated to the column
         * @param value cell value
         * @param defaultFont default font
         * @return Font instance
         */
        public Font getFont(int row,String attributeName,Object value,Font defaultFont) {
    // The seven numeric columns are drawn bold using the grid's default font name and size. The
    // label column sifraPodapoteke falls to the else branch and gets null.
    if (attributeName.equals("brojRecepata") ||
        attributeName.equals("nabavnaVrednost") ||
        attributeName.equals("marza") ||
        attributeName.equals("porez") ||
        attributeName.equals("participacija") ||
        attributeName.equals("ukupno") ||
        attributeName.equals("iznosZaNaplatu"))
      return new Font(defaultFont.getFontName(),Font.BOLD,defaultFont.getSize());
    else
        return null;
        };
        });

        // The id TIPRACUNA is the key used by comboBoxtipRacuna.setDomainId below, so the two
        // strings must stay equal.
        tipRacunaDomain =  new Domain("TIPRACUNA");
        // The first argument of each pair is the code stored in the tipRacuna attribute; the
        // second is the text the combo displays.
        tipRacunaDomain.addDomainPair("R", "R-Račun");
        tipRacunaDomain.addDomainPair("RK", "RK-Račun Pomagala");
        // Stored under its own id, so a lookup by TIPRACUNA finds this domain.
        domains.put(tipRacunaDomain.getDomainId(), tipRacunaDomain);
        // Creates a second controller and attaches it to the form. This replaces the one set
        // earlier, so the field refers to this instance after construction.
        zaglavljeController = new ElektronskiRacunZaglavljeDetaljPanelController(this);
        formZaglavlje.setFormController(zaglavljeController);

        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        // The keys EN and SR are the language codes passed to setLanguage below.
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);
        // Constructing ClientSettings with the resource factory and domain table is what makes
        // ClientSettings.getInstance() and the TIPRACUNA domain available to the lines that
        // follow.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        // Selects the Serbian resources registered under SR above.
        ClientSettings.getInstance().setLanguage("SR");
        comboBoxtipRacuna.setDomainId("TIPRACUNA");
        // Queued on the event thread, so it runs only after the constructor returns and pending UI
        // events are processed. By then the combo may have loaded its rows.
        SwingUtilities.invokeLater(
                new Runnable() {
                    public void run() {

                        // Switches the header form to mode 1 before a subject is selected.
                        formZaglavlje.setMode(1);
                        // On an empty subject list nothing is selected, which avoids
                        // setSelectedIndex(0) on a combo without rows.
                        if (subjektZaglavlje.getRowCount() > 0) {
                            subjektZaglavlje.setSelectedIndex(0);
                        }
                    }
                }
        );
    }

    /**
     * Gives controllers access to the subject combo.
     */
    public ComboBoxVOControl getSubjektCombo() {
        return subjektZaglavlje;
    }

    /**
     * Gives controllers access to the header form and its value-object model.
     */
    public Form getFormZaglavljePanel() {
        return formZaglavlje;
    }

    /**
     * Gives controllers access to the items grid.
     */
    public GridControl getGrid() {
        return gridKnjiga;
    }

    /**
     * Returns the prikaziKnjigu button, the one that loads the items grid.
     */
    public JButton getIzaberiCenovnik() {
        return prikaziKnjigu;
    }

    /**
     * Returns the start-of-period date control.
     */
    public DateControl getPocetniDatum() {
        return pocetniDatum;
    }

    /**
     * Returns the end-of-period date control.
     */
    public DateControl getKrajnjiDatum() {
        return krajnjiDatum;
    }

    /**
     * Returns the label where the print methods show elapsed time.
     */
    public LabelControl getVremeStampe() {
        return vremeStampe;
    }

    /**
     * Instantiates every control and binds each header control to an attribute of
     * ElektronskiRacunZaglavljeVO. It sets up the columns of both grids and builds the GridBag
     * header, the toolbar and the GroupLayouts.
     */
    private void initComponents() {

        formZaglavlje = new Form();
        subjektZaglavlje = new ComboBoxVOControl();
        pocetniDatum = new DateControl();
        krajnjiDatum = new DateControl();
        labelControl3 = new LabelControl();
        datumRacuna = new DateControl();
        brojRacuna = new TextControl();
        labelControl5 = new LabelControl();
        comboBoxtipRacuna = new ComboBoxControl();
        jPanel4 = new JPanel();
        prikaziKnjigu = new JButton();
        prikaziSpecifikaciju = new JButton();
        pripremaRacuna = new JButton();
        vremeStampe = new LabelControl();
        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        jPanel3 = new JPanel();
        filterButton3 = new FilterButton();
        reloadButton3 = new ReloadButton();
        exportButton2 = new ExportButton();
        navigatorBar2 = new NavigatorBar();
        gridKnjiga = new GridControl();
        textColumn2 = new TextColumn();
        textColumn3 = new TextColumn();
        textColumn4 = new TextColumn();
        dateColumn1 = new DateColumn();
        integerColumn1 = new IntegerColumn();
        textColumn7 = new TextColumn();
        textColumn8 = new TextColumn();
        integerColumn3 = new IntegerColumn();
        dateColumn2 = new DateColumn();
        textColumn9 = new TextColumn();
        textColumn10 = new TextColumn();
        textColumn11 = new TextColumn();
        textColumn12 = new TextColumn();
        dateColumn3 = new DateColumn();
        textColumn13 = new TextColumn();
        integerColumn2 = new IntegerColumn();
        decimalColumn5 = new DecimalColumn();
        decimalColumn8 = new DecimalColumn();
        textColumn14 = new TextColumn();
        jPanel2 = new JPanel();
        jPanel9 = new JPanel();
        filterButton4 = new FilterButton();
        reloadButton4 = new ReloadButton();
        exportButton3 = new ExportButton();
        navigatorBar3 = new NavigatorBar();
        gridSpecifikacija = new GridControl();
        textColumn5 = new TextColumn();
        integerColumn4 = new IntegerColumn();
        decimalColumn10 = new DecimalColumn();
        decimalColumn11 = new DecimalColumn();
        decimalColumn12 = new DecimalColumn();
        decimalColumn13 = new DecimalColumn();
        decimalColumn14 = new DecimalColumn();
        decimalColumn15 = new DecimalColumn();

        // Attribute names set on the header controls below must be properties of this value-object
        // class for the form to bind them.
        formZaglavlje.setVOClassName("org.alrorex.VOObjekti.recepti.ElektronskiRacunZaglavljeVO");
        // The header is a two-row grid. Row 0 holds the subject, the two period dates and the
        // invoice date; row 1 holds the number label and field, the type label and the type combo.
        formZaglavlje.setLayout(new GridBagLayout());

        // Binds the combo to subjektiId, the same attribute the first combo-to-parent link in the
        // constructor fills.
        subjektZaglavlje.setAttributeName("subjektiId");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formZaglavlje.add(subjektZaglavlje, gridBagConstraints);

        // Binding to pocetniDatum lets the form read and write the period start through the value
        // object. The focus and key listeners that follow drive the caret and Enter handling.
        pocetniDatum.setAttributeName("pocetniDatum");
        pocetniDatum.setTextAlignment(SwingConstants.CENTER);
        pocetniDatum.setToolTipText("<html>Prvi datum<br>\nperioda</html>");
        // Focus gain resets the first-key flag so the caret trick runs again on the next key.
        pocetniDatum.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                pocetniDatumFocusGained(evt);
            }
        });
        // Key press runs the Robot caret trick; key release handles Enter to move focus onward.
        pocetniDatum.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                pocetniDatumKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                pocetniDatumKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        formZaglavlje.add(pocetniDatum, gridBagConstraints);

        // Same binding and listener pattern as pocetniDatum, for the period end.
        krajnjiDatum.setAttributeName("krajnjiDatum");
        krajnjiDatum.setTextAlignment(SwingConstants.CENTER);
        krajnjiDatum.setToolTipText("<html>Drugi datum<br>\n perioda</html>");
        krajnjiDatum.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                krajnjiDatumFocusGained(evt);
            }
        });
        krajnjiDatum.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                krajnjiDatumKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                krajnjiDatumKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        // The field spans columns 2 and 3 and gets 4 extra pixels of internal width.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 4;
        formZaglavlje.add(krajnjiDatum, gridBagConstraints);

        // Sits at column 2 of row 1, right-aligned next to the type combo in column 3.
        labelControl3.setLabel("Tip Računa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formZaglavlje.add(labelControl3, gridBagConstraints);

        // Same binding and listener pattern, for the invoice date. It is placed in column 4 of row
        // 0.
        datumRacuna.setAttributeName("datumRacuna");
        datumRacuna.setTextAlignment(SwingConstants.CENTER);
        datumRacuna.setToolTipText("<html>Datum<br>\nračuna</html>");
        datumRacuna.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                datumRacunaFocusGained(evt);
            }
        });
        datumRacuna.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                datumRacunaKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                datumRacunaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 4;
        formZaglavlje.add(datumRacuna, gridBagConstraints);

        // Text field for the invoice number, in column 1 of row 1. Enter in datumRacuna moves
        // focus here.
        brojRacuna.setAttributeName("brojRacuna");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        formZaglavlje.add(brojRacuna, gridBagConstraints);

        labelControl5.setLabel("Broj Računa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formZaglavlje.add(labelControl5, gridBagConstraints);

        // Bound to tipRacuna. Its choices come from the TIPRACUNA domain, which the constructor
        // assigns after this method returns.
        comboBoxtipRacuna.setAttributeName("tipRacuna");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        formZaglavlje.add(comboBoxtipRacuna, gridBagConstraints);

        // Left-aligned flow with no gaps, so the three toolbar buttons sit edge to edge.
        jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        prikaziKnjigu.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/recepti/document_open1.png"))); // NOI18N
        prikaziKnjigu.setToolTipText("<html>Prikaži stavke<br>\nračuna</html>");
        prikaziKnjigu.setAlignmentY(0.0F);
        // Not focusable, so clicking the button does not take focus away from the header fields.
        prikaziKnjigu.setFocusable(false);
        prikaziKnjigu.setMargin(new Insets(0, 0, 0, 0));
        // Loads the items grid on a background thread.
        prikaziKnjigu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                prikaziKnjiguActionPerformed(evt);
            }
        });
        jPanel4.add(prikaziKnjigu);

        prikaziSpecifikaciju.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/recepti/document_open1.png"))); // NOI18N
        prikaziSpecifikaciju.setToolTipText("<html>Specifikacija<br>\nračuna<html>");
        prikaziSpecifikaciju.setAlignmentY(0.0F);
        prikaziSpecifikaciju.setFocusable(false);
        prikaziSpecifikaciju.setMargin(new Insets(0, 0, 0, 0));
        // Loads the specification grid on a background thread.
        prikaziSpecifikaciju.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                prikaziSpecifikacijuActionPerformed(evt);
            }
        });
        jPanel4.add(prikaziSpecifikaciju);

        pripremaRacuna.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/recepti/table-export.png"))); // NOI18N
        pripremaRacuna.setToolTipText("<html>Priprema<br>\nelektronskog računa<html>");
        pripremaRacuna.setAlignmentY(0.0F);
        pripremaRacuna.setFocusable(false);
        pripremaRacuna.setMargin(new Insets(0, 0, 0, 0));
        // Starts the XML preparation on a background thread.
        pripremaRacuna.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                pripremaRacunaActionPerformed(evt);
            }
        });
        jPanel4.add(pripremaRacuna);

        // Placeholder text. The print timers replace it with elapsed minutes and seconds.
        vremeStampe.setLabel("vreme");

        jPanel3.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel3.add(filterButton3);

        // Reload for the items grid goes through this listener, which clears the data and reloads
        // it.
        reloadButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton3ActionPerformed(evt);
            }
        });
        jPanel3.add(reloadButton3);
        jPanel3.add(exportButton2);
        jPanel3.add(navigatorBar2);

        // The grid stays empty until napuniTabelu or a reload asks for data, so opening the panel
        // triggers no query.
        gridKnjiga.setAutoLoadData(false);
        // Attaching the export, filter and navigator controls lets the grid drive them itself.
        gridKnjiga.setExportButton(exportButton2);
        gridKnjiga.setFilterButton(filterButton3);
        gridKnjiga.setNavBar(navigatorBar2);
        // Each column name below must be a property of this value-object class.
        gridKnjiga.setValueObjectClassName("org.alrorex.VOObjekti.recepti.ElektronskiRacunStavkeVO");

        // Text columns in this grid are filterable and sortable; only the width differs.
        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("sifrep");
        textColumn2.setColumnSortable(true);
        textColumn2.setPreferredWidth(70);
        gridKnjiga.getColumnContainer().add(textColumn2);

        textColumn3.setColumnFilterable(true);
        textColumn3.setColumnName("sifzu");
        textColumn3.setColumnSortable(true);
        textColumn3.setPreferredWidth(50);
        gridKnjiga.getColumnContainer().add(textColumn3);

        textColumn4.setColumnFilterable(true);
        textColumn4.setColumnName("pio");
        textColumn4.setColumnSortable(true);
        textColumn4.setPreferredWidth(50);
        gridKnjiga.getColumnContainer().add(textColumn4);

        // Date columns use the same filter and sort settings as the text columns.
        dateColumn1.setColumnFilterable(true);
        dateColumn1.setColumnName("datrodj");
        dateColumn1.setColumnSortable(true);
        dateColumn1.setPreferredWidth(70);
        gridKnjiga.getColumnContainer().add(dateColumn1);

        integerColumn1.setColumnFilterable(true);
        integerColumn1.setColumnName("oop");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setPreferredWidth(50);
        gridKnjiga.getColumnContainer().add(integerColumn1);

        textColumn7.setColumnFilterable(true);
        textColumn7.setColumnName("brzk");
        textColumn7.setColumnSortable(true);
        textColumn7.setPreferredWidth(50);
        gridKnjiga.getColumnContainer().add(textColumn7);

        textColumn8.setColumnFilterable(true);
        textColumn8.setColumnName("lbo");
        textColumn8.setColumnSortable(true);
        textColumn8.setPreferredWidth(50);
        gridKnjiga.getColumnContainer().add(textColumn8);

        integerColumn3.setColumnFilterable(true);
        integerColumn3.setColumnName("drz");
        integerColumn3.setColumnSortable(true);
        integerColumn3.setPreferredWidth(30);
        gridKnjiga.getColumnContainer().add(integerColumn3);

        dateColumn2.setColumnFilterable(true);
        dateColumn2.setColumnName("datPropLeka");
        dateColumn2.setColumnSortable(true);
        dateColumn2.setPreferredWidth(70);
        gridKnjiga.getColumnContainer().add(dateColumn2);

        textColumn9.setColumnFilterable(true);
        textColumn9.setColumnName("brkart");
        textColumn9.setColumnSortable(true);
        textColumn9.setPreferredWidth(50);
        gridKnjiga.getColumnContainer().add(textColumn9);

        textColumn10.setColumnFilterable(true);
        textColumn10.setColumnName("idlekar");
        textColumn10.setColumnSortable(true);
        textColumn10.setPreferredWidth(50);
        gridKnjiga.getColumnContainer().add(textColumn10);

        textColumn11.setColumnFilterable(true);
        textColumn11.setColumnName("proplek");
        textColumn11.setColumnSortable(true);
        textColumn11.setPreferredWidth(50);
        gridKnjiga.getColumnContainer().add(textColumn11);

        textColumn12.setColumnFilterable(true);
        textColumn12.setColumnName("dg");
        textColumn12.setColumnSortable(true);
        textColumn12.setPreferredWidth(50);
        gridKnjiga.getColumnContainer().add(textColumn12);

        dateColumn3.setColumnFilterable(true);
        dateColumn3.setColumnName("datizdleka");
        dateColumn3.setColumnSortable(true);
        dateColumn3.setPreferredWidth(70);
        gridKnjiga.getColumnContainer().add(dateColumn3);

        textColumn13.setColumnFilterable(true);
        textColumn13.setColumnName("izdlek");
        textColumn13.setColumnSortable(true);
        textColumn13.setPreferredWidth(50);
        gridKnjiga.getColumnContainer().add(textColumn13);

        integerColumn2.setColumnFilterable(true);
        integerColumn2.setColumnName("rbr");
        integerColumn2.setColumnSortable(true);
        integerColumn2.setPreferredWidth(30);
        gridKnjiga.getColumnContainer().add(integerColumn2);

        // Quantity shows 2 decimals with thousands grouping.
        decimalColumn5.setColumnFilterable(true);
        decimalColumn5.setColumnName("kol");
        decimalColumn5.setColumnSortable(true);
        decimalColumn5.setDecimals(2);
        decimalColumn5.setGrouping(true);
        decimalColumn5.setPreferredWidth(50);
        gridKnjiga.getColumnContainer().add(decimalColumn5);

        // Price is the only items column given an explicit header text, Cena.
        decimalColumn8.setColumnFilterable(true);
        decimalColumn8.setColumnName("cena");
        decimalColumn8.setColumnSortable(true);
        decimalColumn8.setDecimals(2);
        decimalColumn8.setGrouping(true);
        decimalColumn8.setHeaderColumnName("Cena");
        decimalColumn8.setPreferredWidth(70);
        gridKnjiga.getColumnContainer().add(decimalColumn8);

        textColumn14.setColumnFilterable(true);
        textColumn14.setColumnName("lbofarm");
        textColumn14.setColumnSortable(true);
        textColumn14.setPreferredWidth(80);
        gridKnjiga.getColumnContainer().add(textColumn14);

        // The toolbar has a preferred width of 301 and the grid 1081. Vertically the grid starts
        // at 150 and can grow up to Short.MAX_VALUE.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 301, GroupLayout.PREFERRED_SIZE)
                                .addComponent(gridKnjiga, GroupLayout.PREFERRED_SIZE, 1081, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(gridKnjiga, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                        .addGap(0, 0, 0))
        );

        // Added first, so this tab is index 0, the index napuniTabelu selects.
        jTabbedPane1.addTab("Stavke računa", jPanel1);

        jPanel9.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel9.add(filterButton4);

        reloadButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton4ActionPerformed(evt);
            }
        });
        jPanel9.add(reloadButton4);
        jPanel9.add(exportButton3);
        jPanel9.add(navigatorBar3);

        // Also loads only on demand, through napuniTabeluSpecifikacija or reload.
        gridSpecifikacija.setAutoLoadData(false);
        gridSpecifikacija.setExportButton(exportButton3);
        gridSpecifikacija.setFilterButton(filterButton4);
        gridSpecifikacija.setNavBar(navigatorBar3);
        gridSpecifikacija.setReloadButton(reloadButton4);
        // Rows are ElektronskiRacunFakturaVO, the same type getTotalsSpecifikacija casts each row
        // to.
        gridSpecifikacija.setValueObjectClassName("org.alrorex.VOObjekti.recepti.ElektronskiRacunFakturaVO");

        // Label column of the specification. The totals row puts the word Ukupno here.
        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("sifraPodapoteke");
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("Sifra");
        textColumn5.setPreferredWidth(70);
        gridSpecifikacija.getColumnContainer().add(textColumn5);

        // Receipt count column; unlike the others it has no filter or sort setting.
        integerColumn4.setColumnName("brojRecepata");
        gridSpecifikacija.getColumnContainer().add(integerColumn4);

        // The six money columns that follow show 2 decimals with grouping. They are summed by
        // getTotalsSpecifikacija and drawn bold in the totals row.
        decimalColumn10.setColumnFilterable(true);
        decimalColumn10.setColumnName("nabavnaVrednost");
        decimalColumn10.setColumnSortable(true);
        decimalColumn10.setDecimals(2);
        decimalColumn10.setGrouping(true);
        decimalColumn10.setHeaderColumnName("Nabavka");
        gridSpecifikacija.getColumnContainer().add(decimalColumn10);

        decimalColumn11.setColumnFilterable(true);
        decimalColumn11.setColumnName("marza");
        decimalColumn11.setColumnSortable(true);
        decimalColumn11.setDecimals(2);
        decimalColumn11.setGrouping(true);
        decimalColumn11.setHeaderColumnName("Marza");
        gridSpecifikacija.getColumnContainer().add(decimalColumn11);

        decimalColumn12.setColumnFilterable(true);
        decimalColumn12.setColumnName("porez");
        decimalColumn12.setColumnSortable(true);
        decimalColumn12.setDecimals(2);
        decimalColumn12.setGrouping(true);
        decimalColumn12.setHeaderColumnName("Porez");
        gridSpecifikacija.getColumnContainer().add(decimalColumn12);

        decimalColumn13.setColumnFilterable(true);
        decimalColumn13.setColumnName("ukupno");
        decimalColumn13.setColumnSortable(true);
        decimalColumn13.setDecimals(2);
        decimalColumn13.setGrouping(true);
        decimalColumn13.setHeaderColumnName("Ukupno");
        gridSpecifikacija.getColumnContainer().add(decimalColumn13);

        decimalColumn14.setColumnFilterable(true);
        decimalColumn14.setColumnName("participacija");
        decimalColumn14.setColumnSortable(true);
        decimalColumn14.setDecimals(2);
        decimalColumn14.setGrouping(true);
        decimalColumn14.setHeaderColumnName("Participacija");
        gridSpecifikacija.getColumnContainer().add(decimalColumn14);

        decimalColumn15.setColumnFilterable(true);
        decimalColumn15.setColumnName("iznosZaNaplatu");
        decimalColumn15.setColumnSortable(true);
        decimalColumn15.setDecimals(2);
        decimalColumn15.setGrouping(true);
        decimalColumn15.setHeaderColumnName("Za naplatu");
        gridSpecifikacija.getColumnContainer().add(decimalColumn15);

        // Same arrangement as the items tab, with a preferred grid width of 827.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, 301, GroupLayout.PREFERRED_SIZE)
                                .addComponent(gridSpecifikacija, GroupLayout.PREFERRED_SIZE, 827, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(gridSpecifikacija, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                        .addGap(0, 0, 0))
        );

        // Added second, so this tab is index 1, selected by both napuniTabeluSpecifikacija
        // methods.
        jTabbedPane1.addTab("Specifikacija računa", jPanel2);

        // The header form, the toolbar and the time label sit in one row, with a stretchable gap
        // after them. The tabbed pane sits below and takes the remaining space.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jTabbedPane1)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(vremeStampe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 0, Short.MAX_VALUE)))
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(vremeStampe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, 0)
                        .addComponent(jTabbedPane1)
                        .addGap(0, 0, 0))
        );
    }

    /**
     * The load runs off the event thread so the window stays responsive, and a progress handle
     * shows that work is in progress.
     */
    private void prikaziKnjiguActionPerformed(ActionEvent evt) {
        Runnable run = new Runnable() {

            public void run() {
                // Progress handles require a Cancellable; this one is passed to createHandle.
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Promet normativ", clb);
                // start and finish bracket the reload so the progress indicator covers its whole
                // run.
                p.start();
                StatusDisplayer.getDefault().setStatusText("Promet");
                napuniTabelu();
                p.finish();

            }
        };
        // Each click starts its own new thread.
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Same pattern as prikaziKnjiguActionPerformed, but it reloads the specification grid instead.
     */
    private void prikaziSpecifikacijuActionPerformed(ActionEvent evt) {
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Specifikacija", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Specifikacija");
                napuniTabeluSpecifikacija();
                p.finish();

            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Runs on a new thread with a progress handle, like the two loaders.
     */
    private void pripremaRacunaActionPerformed(ActionEvent evt) {
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Specifikacija", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Specifikacija");
                // pull copies what is on screen in the header controls into the form's value
                // object. That makes the current header values part of the model before
                // snimiXmlFile is called.
                formZaglavlje.pull();
                controller.snimiXmlFile();
                p.finish();

            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Resetting to 0 makes the next key press in this field the first one again.
     */
    private void pocetniDatumFocusGained(FocusEvent evt) {
        prviPocetniDatum = 0;
    }

    /**
     * The first key after focus sends HOME and then replays the same key code. Listeners run on
     * the event thread, so the synthetic events are dispatched only after this method returns. By
     * then the flag is 1, and the replayed press passes through without repeating the trick.
     */
    private void pocetniDatumKeyPressed(KeyEvent evt) {
        if (prviPocetniDatum == 0) {
            try {
                Robot robot = new Robot();
                robot.keyPress(KeyEvent.VK_HOME);
                robot.keyRelease(KeyEvent.VK_HOME);
                robot.keyPress(evt.getKeyCode());
                robot.keyRelease(evt.getKeyCode());
                prviPocetniDatum = 1;

            } catch (AWTException ex) {
                // If the Robot cannot be created, the error is logged and the flag stays 0, so the
                // next key press tries again.
                Logger.getLogger(ElektronskiRacun.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Enter here moves focus to krajnjiDatum. The chain continues pocetniDatum to krajnjiDatum to
     * datumRacuna to brojRacuna.
     */
    private void pocetniDatumKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            krajnjiDatum.requestFocus();
        }

    }

    /**
     * Resets the first-key flag of the end date.
     */
    private void krajnjiDatumFocusGained(FocusEvent evt) {
        prviKrajnjiDatum = 0;
    }

    /**
     * Same Robot caret trick as pocetniDatumKeyPressed, using prviKrajnjiDatum.
     */
    private void krajnjiDatumKeyPressed(KeyEvent evt) {
        if (prviKrajnjiDatum == 0) {
            try {
                Robot robot = new Robot();
                robot.keyPress(KeyEvent.VK_HOME);
                robot.keyRelease(KeyEvent.VK_HOME);
                robot.keyPress(evt.getKeyCode());
                robot.keyRelease(evt.getKeyCode());
                prviKrajnjiDatum = 1;

            } catch (AWTException ex) {
                Logger.getLogger(ElektronskiRacun.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Enter in the end date moves focus to the invoice date.
     */
    private void krajnjiDatumKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
           datumRacuna.requestFocus();
        }
    }

    /**
     * Clearing first drops the old rows, so the reload does not show stale data while it fetches.
     */
    private void reloadButton3ActionPerformed(ActionEvent evt) {
        gridKnjiga.clearData();
        gridKnjiga.reloadData();
    }

    /**
     * Same clear-then-reload sequence for the specification grid. The bottom totals row is
     * recomputed from the new rows.
     */
    private void reloadButton4ActionPerformed(ActionEvent evt) {
        gridSpecifikacija.clearData();
        gridSpecifikacija.reloadData();
    }

    /**
     * Resets the first-key flag of the invoice date.
     */
    private void datumRacunaFocusGained(FocusEvent evt) {
        prviDatumRacuna = 0;
    }

    /**
     * Same Robot caret trick, using prviDatumRacuna.
     */
    private void datumRacunaKeyPressed(KeyEvent evt) {
        if (prviDatumRacuna == 0) {
            try {
                Robot robot = new Robot();
                robot.keyPress(KeyEvent.VK_HOME);
                robot.keyRelease(KeyEvent.VK_HOME);
                robot.keyPress(evt.getKeyCode());
                robot.keyRelease(evt.getKeyCode());
                prviDatumRacuna = 1;

            } catch (AWTException ex) {
                Logger.getLogger(ElektronskiRacun.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Enter in the invoice date moves focus to the invoice number.
     */
    private void datumRacunaKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            brojRacuna.requestFocus();
        }
    }

    /**
     * Shows the items tab at index 0 and then reloads its grid. It is called on the worker thread
     * started by the prikaziKnjigu button and is public for other callers.
     */
    public void napuniTabelu() {
        jTabbedPane1.setSelectedIndex(0);
        gridKnjiga.clearData();
        gridKnjiga.reloadData();
    }

    /**
     * Shows the specification tab at index 1 and reloads that grid, which also refreshes the
     * totals row.
     */
    public void napuniTabeluSpecifikacija() {
        jTabbedPane1.setSelectedIndex(1);
        gridSpecifikacija.clearData();
        gridSpecifikacija.reloadData();
    }

    /**
     * Selects the specification tab, the last of the tabbed pane's two tabs.
     */
    public void napuniTabeluSpecifikacijaVk() {
        jTabbedPane1.setSelectedIndex(1);

    }

    /**
     * Builds the one-row totals list from every row currently in the specification grid's model.
     * Money fields that are null are skipped, not treated as errors. For example, rows with
     * nabavnaVrednost 100.50 and null give a total of 100.50. An empty grid gives a row labelled
     * Ukupno with 0 receipts and every amount 0.
     */
    private ArrayList getTotalsSpecifikacija() {
        // Initialize totals line
        ArrayList rows = new ArrayList();
        ElektronskiRacunFakturaVO vo = new ElektronskiRacunFakturaVO();
        // The label goes in sifraPodapoteke, the column where the normal rows show their code.
        vo.setSifraPodapoteke("Ukupno");
        int totalBrojRecepata = 0;
        // The accumulators start at scale 0, and BigDecimal.add keeps the larger scale. So 0 plus
        // 100.50 gives 100.50 with two decimals.
        BigDecimal totalNabavka = new BigDecimal(0);
        BigDecimal totalMarza = new BigDecimal(0);
        BigDecimal totalPorez = new BigDecimal(0);
        BigDecimal totalUkupno = new BigDecimal(0);
        BigDecimal totalParticipacija = new BigDecimal(0);
        BigDecimal totalZaNaplatu = new BigDecimal(0);
        
        // Row count and rows are read from the live table model, so the sum covers exactly the
        // rows loaded and kept after the last reload.
        for (int i = 0; i < gridSpecifikacija.getVOListTableModel().getRowCount(); i++) {
            ElektronskiRacunFakturaVO testVO =(ElektronskiRacunFakturaVO) gridSpecifikacija.getVOListTableModel().getObjectForRow(i);
            // Receipt counts are summed as a plain int, with no null check.
            totalBrojRecepata+= testVO.getBrojRecepata();
            if(testVO.getNabavnaVrednost() !=null) totalNabavka = totalNabavka.add(testVO.getNabavnaVrednost());
            if(testVO.getMarza() !=null)  totalMarza = totalMarza.add(testVO.getMarza());
            if(testVO.getPorez() !=null) totalPorez = totalPorez.add(testVO.getPorez());
            if(testVO.getUkupno()!=null) totalUkupno = totalUkupno.add(testVO.getUkupno());
            if(testVO.getParticipacija() !=null) totalParticipacija = totalParticipacija.add(testVO.getParticipacija());
            if(testVO.getIznosZaNaplatu() !=null) totalZaNaplatu = totalZaNaplatu.add(testVO.getIznosZaNaplatu());
        }
        // Every total is written into the single VO, including amounts that stayed 0.
        vo.setBrojRecepata(totalBrojRecepata);
        vo.setNabavnaVrednost(totalNabavka);
        vo.setMarza(totalMarza);
        vo.setPorez(totalPorez);
        vo.setUkupno(totalUkupno);
        vo.setParticipacija(totalParticipacija);
        vo.setIznosZaNaplatu(totalZaNaplatu);
        // One row, matching setLockedRowsOnBottom(1).
        rows.add(vo);
        return rows;
    }

    /**
     * Prints the book report from the header model as it stands; it does not pull from the
     * controls first. While the template compiles and fills, a Swing Timer updates vremeStampe
     * every second with elapsed mm:ss.
     */
    public void stampaKnjige() {
        // Subject and period parameters come from this value object, so they reflect whatever was
        // last placed in the form model.
        ElektronskiRacunZaglavljeVO zaglDokVO = (ElektronskiRacunZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
        try {
            // At least two integer digits give zero-padded output such as 01 and 05.
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            // Captured as final so the timer's listener can compute elapsed time from it.
            final long start = System.currentTimeMillis(); // vreme pocetka stampe.....
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            //Display stoper od samog pocetka prikaza...  meri vreme od pocetka do kraja stampe..
            Timer tim = new Timer(1000, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    final long temp = System.currentTimeMillis();
                    final int minutes = (int) ((temp - start) / (60 * 1000));
                    final int seconds = (int) (((temp - start) % (60 * 1000)) / 1000);
                    vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // With no initial delay, the first tick shows 00:00 right away instead of after one
            // second.
            tim.setInitialDelay(0);
            tim.start();
            // Source template in jrxml form. It is compiled below on each call.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/knjigepk1/KnjigaKepuMp.jrxml");

            // Parameter names subjekt, prvidatum and drugidatum have to match the parameters
            // declared in the template.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", zaglDokVO.getSubjektiId());
            params.put("prvidatum", zaglDokVO.getPocetniDatum());
            params.put("drugidatum", zaglDokVO.getKrajnjiDatum());
            // Directory paths the template uses to locate its subreports and logo.
            String subreport = RetreiveFileStream.getSubReport("report/templates/knjigepk1/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);
            // Compiling on every print makes the compile time part of what the stopwatch shows.
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            // Filled with a connection from Konekcija.uzmiKonekciju(), not the conn field.
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            // Stopping after the fill freezes the label at the compile and fill time; time spent
            // in the dialog and the printing is not counted.
            tim.stop(); // ustavi stoper...  jednom kada se stampa pokrene od nastavka se ne meri.. 
            // YES opens a preview window and NO sends the report to the printer. The other answers
            // fall through the switch without doing anything.
            int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);

            switch (response) {
                case JOptionPane.YES_OPTION:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                    break;
                case JOptionPane.NO_OPTION:
                    // The false argument prints without showing a print dialog.
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
                case JOptionPane.CLOSED_OPTION:
            }
        } catch (JRException ex) {
            // A compile or fill failure is logged, and no confirmation dialog appears.
            Logger.getLogger(ElektronskiRacun.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same flow as stampaKnjige, with the same parameters and stopwatch, but it uses the
     * recapitulation template.
     */
    public void stampaRekapitulacija() {
        ElektronskiRacunZaglavljeVO zaglDokVO = (ElektronskiRacunZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis(); // vreme pocetka stampe.....
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            //Display stoper od samog pocetka prikaza...  meri vreme od pocetka do kraja stampe..
            Timer tim = new Timer(1000, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    final long temp = System.currentTimeMillis();
                    final int minutes = (int) ((temp - start) / (60 * 1000));
                    final int seconds = (int) (((temp - start) % (60 * 1000)) / 1000);
                    vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();
            // The only difference from stampaKnjige is this template path.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/knjigepk1/KnjigaKepuMpRekapitular.jrxml");
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yy");
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", zaglDokVO.getSubjektiId());
            params.put("prvidatum", zaglDokVO.getPocetniDatum());
            params.put("drugidatum", zaglDokVO.getKrajnjiDatum());
            String subreport = RetreiveFileStream.getSubReport("report/templates/knjigepk1/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            // As in stampaKnjige, the label stops at the compile and fill time.
            tim.stop(); // ustavi stoper...  jednom kada se stampa pokrene od nastavka se ne meri.. 
            // Same preview, print or nothing choice as in stampaKnjige.
            int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);

            switch (response) {
                case JOptionPane.YES_OPTION:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                    break;
                case JOptionPane.NO_OPTION:
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
                case JOptionPane.CLOSED_OPTION:
            }
        } catch (JRException ex) {
            Logger.getLogger(ElektronskiRacun.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Stores the value that getId returns; nothing else in this panel reads it.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

// Variables declaration - do not modify//GEN-BEGIN:variables
    private TextControl brojRacuna;
    private ComboBoxControl comboBoxtipRacuna;
    private DateColumn dateColumn1;
    private DateColumn dateColumn2;
    private DateColumn dateColumn3;
    private DateControl datumRacuna;
    private DecimalColumn decimalColumn10;
    private DecimalColumn decimalColumn11;
    private DecimalColumn decimalColumn12;
    private DecimalColumn decimalColumn13;
    private DecimalColumn decimalColumn14;
    private DecimalColumn decimalColumn15;
    private DecimalColumn decimalColumn5;
    private DecimalColumn decimalColumn8;
    private ExportButton exportButton2;
    private ExportButton exportButton3;
    private FilterButton filterButton3;
    private FilterButton filterButton4;
    /**
     * Header form whose value object is ElektronskiRacunZaglavljeVO. The print methods and the XML
     * step read the header values from it.
     */
    private Form formZaglavlje;
    /**
     * Items grid shown on tab 0 and loaded through ElektronskiRacunGridController.
     */
    private GridControl gridKnjiga;
    /**
     * Specification grid shown on tab 1, with one locked totals row at the bottom.
     */
    private GridControl gridSpecifikacija;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private IntegerColumn integerColumn3;
    private IntegerColumn integerColumn4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel9;
    /**
     * Tab indexes follow the addTab order: 0 is the items tab and 1 is the specification tab.
     */
    private JTabbedPane jTabbedPane1;
    private DateControl krajnjiDatum;
    private LabelControl labelControl3;
    private LabelControl labelControl5;
    private NavigatorBar navigatorBar2;
    private NavigatorBar navigatorBar3;
    private DateControl pocetniDatum;
    private JButton prikaziKnjigu;
    private JButton prikaziSpecifikaciju;
    private JButton pripremaRacuna;
    private ReloadButton reloadButton3;
    private ReloadButton reloadButton4;
    /**
     * Subject lookup combo bound to subjektiId, whose selection fills four header attributes.
     */
    private ComboBoxVOControl subjektZaglavlje;
    private TextColumn textColumn10;
    private TextColumn textColumn11;
    private TextColumn textColumn12;
    private TextColumn textColumn13;
    private TextColumn textColumn14;
    private TextColumn textColumn2;
    private TextColumn textColumn3;
    private TextColumn textColumn4;
    private TextColumn textColumn5;
    private TextColumn textColumn7;
    private TextColumn textColumn8;
    private TextColumn textColumn9;
    /**
     * Shows the print stopwatch in red Tahoma 12 once a print method has run.
     */
    private LabelControl vremeStampe;
    // End of variables declaration//GEN-END:variables
}
