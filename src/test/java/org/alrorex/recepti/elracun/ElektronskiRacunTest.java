/*
 * Drives the electronic invoice screen in a real Swing window against the database. Each test
 * starts from freshly inserted subjects and prescriptions and builds the screen on the event
 * dispatch thread. The tests then check the header defaults, the item and specification grids, the
 * XML export and the grid tools. Most checks rest on three helpers: naEdt runs work on the EDT,
 * cekaj polls until a condition holds, and nadji searches the component tree depth first. A button
 * that opens a modal dialog is clicked through invokeLater, and its window is then found with
 * uDijalogu. Rows are deleted before and after each test, and every window is disposed afterwards.
 */
package org.alrorex.recepti.elracun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.recepti.ElektronskiRacunFakturaVO;
import org.alrorex.VOObjekti.recepti.ElektronskiRacunStavkeVO;
import org.alrorex.VOObjekti.recepti.ElektronskiRacunZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;

/**
 * The "Elektronski račun" screen in a window (needs a display, e.g. xvfb-run), on prescriptions
 * the test inserts: R1 (first day of the month) and R2 (today, quantity -1) of type R, K1 of type
 * RK, and R0 of type R the day before the period.
 */
class ElektronskiRacunTest {

    /**
     * These are the default period the screen is expected to open with: the first day of the
     * current month through today.
     */
    static final LocalDate PRVI = LocalDate.now().withDayOfMonth(1);
    static final LocalDate DANAS = LocalDate.now();

    /**
     * One connection serves the inserts and the cleanup. Each write is committed explicitly so the
     * rows are visible to readers on any connection.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    ElektronskiRacun ekran;
    JFrame prozor;
    /**
     * These hold the ids of the two inserted subjects, read back in ascending id order.
     */
    int subjekat1;
    int subjekat2;

    @TempDir
    Path dir;

    @BeforeEach
    void otvori() throws Exception {
        // Clears leftovers from an earlier run so row counts and the first subject are
        // predictable.
        obrisi();
        try (Statement st = conn.createStatement()) {
            st.executeUpdate("insert into subjekti(kratak_naziv, subjekti_sifra, mesto) values ('Apoteka Centar', '01', 'Beograd'), ('Apoteka Jug', '02', 'Niš')");
        }
        // Only tip, sifrp, datpropleka, datizdleka, kol, cena and participacija are bound. Every
        // other column gets the same constant in all four prescriptions, including margin 10 and
        // tax 20.
        try (PreparedStatement ps = conn.prepareStatement("insert into rzzo_izdati_recepti(tip, sifrp, sifzu, pio, datrodj, oop, brzk, lbo, drz, datpropleka, brkart, idlekar, proplek, dg, datizdleka, izdlek, rbr, kol, cena, lbofarm, procporeza, procmarza, procenatucesca, iznosparticipacijepoleku, participacija) values (?, ?, 'ZU1', 'P1', '1950-02-03', 0, 'ZK1', '111', 1, ?, 'K1', 'L1', 'LEK1', 'I10', ?, 'LEK1', 1, ?, ?, 'F1', 20, 10, 0, 50, ?)")) {
            recept(ps, "R", "R1", PRVI, "2", "100", "50");
            // R2 gets a negative quantity, which the item grid is expected to mark in red.
            recept(ps, "R", "R2", DANAS, "-1", "40", "0");
            recept(ps, "RK", "K1", DANAS, "1", "500", "0");
            // R0 falls on the last day of the previous month, just outside the default period.
            recept(ps, "R", "R0", PRVI.minusDays(1), "1", "70", "0");
        }
        conn.commit();
        try (Statement st = conn.createStatement(); var rs = st.executeQuery("select subjekti_id from subjekti order by subjekti_id")) {
            rs.next();
            subjekat1 = rs.getInt(1);
            rs.next();
            subjekat2 = rs.getInt(1);
        }
        conn.commit();
        // The screen is built and shown on the EDT. invokeAndWait blocks until the window is
        // visible.
        SwingUtilities.invokeAndWait(() -> {
            ekran = new ElektronskiRacun();
            prozor = new JFrame("test");
            prozor.add(ekran);
            prozor.pack();
            prozor.setVisible(true);
        });
        // An empty task queued after the construction returns only when the events queued before
        // it have run, so work the screen posted while being built is finished before the test
        // starts.
        SwingUtilities.invokeAndWait(() -> { });
    }

    @AfterEach
    void zatvori() throws Exception {
        // Disposing every window, not only the test's frame, also closes a dialog that a failed
        // test left open, so the next test's dialog searches cannot find it.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        obrisi();
    }

    /**
     * Deletes the prescriptions and the subjects and then commits, so the next test starts from
     * empty tables.
     */
    void obrisi() throws Exception {
        try (Statement st = conn.createStatement()) {
            st.executeUpdate("delete from rzzo_izdati_recepti");
            st.executeUpdate("delete from subjekti");
        }
        conn.commit();
    }

    /**
     * Binds one prescription, with the prescribing date set to the day before the issue date.
     * Quantity, price and participation are parsed from text as BigDecimal, so decimals stay
     * exact. For example, recept(ps, "R", "R1", PRVI, "2", "100", "50") stores R1 issued on the
     * first of the month, prescribed the day before, 2 × 100 with participation 50.
     */
    static void recept(PreparedStatement ps, String tip, String sifra, LocalDate datum, String kol, String cena, String participacija) throws Exception {
        ps.setString(1, tip);
        ps.setString(2, sifra);
        ps.setDate(3, Date.valueOf(datum.minusDays(1)));
        ps.setDate(4, Date.valueOf(datum));
        ps.setBigDecimal(5, new BigDecimal(kol));
        ps.setBigDecimal(6, new BigDecimal(cena));
        ps.setBigDecimal(7, new BigDecimal(participacija));
        ps.executeUpdate();
    }

    /**
     * Reads the header value object held by the form's model, which the screen's controls write
     * to. The cast fails if the model holds another type.
     */
    ElektronskiRacunZaglavljeVO zaglavlje() {
        return (ElektronskiRacunZaglavljeVO) ekran.getFormZaglavljePanel().getVOModel().getValueObject();
    }

    /**
     * Runs posao on the EDT and waits for it. The one-element arrays carry the result and any
     * exception out of the lambda. The exception is rethrown on the caller's thread so the test
     * sees it. The unchecked cast means a wrong T fails only where the result is used.
     */
    static <T> T naEdt(Callable<T> posao) throws Exception {
        Object[] rezultat = new Object[1];
        Exception[] greska = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                rezultat[0] = posao.call();
            } catch (Exception ex) {
                greska[0] = ex;
            }
        });
        if (greska[0] != null) {
            throw greska[0];
        }
        return (T) rezultat[0];
    }

    /**
     * Polls uslov on the EDT up to 100 times, 100 ms apart, so for roughly ten seconds, and then
     * fails. An exception thrown by uslov ends the wait at once through naEdt.
     */
    static void cekaj(Callable<Boolean> uslov) throws Exception {
        for (int i = 0; i < 100; i++) {
            if (naEdt(uslov)) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("condition not met in time");
    }

    /**
     * Searches the component tree depth first, pre-order: a parent is checked before its children,
     * and siblings are taken in container order. The indexes used by grid, tabela and the combo
     * lookups rely on this order. A matching container is still searched, so nested matches are
     * returned too.
     */
    static <T extends Component> List<T> nadji(Container koren, Class<T> tip, Predicate<T> uslov) {
        List<T> nadjeni = new ArrayList<>();
        for (Component c : koren.getComponents()) {
            if (tip.isInstance(c) && uslov.test(tip.cast(c))) {
                nadjeni.add(tip.cast(c));
            }
            if (c instanceof Container) {
                nadjeni.addAll(nadji((Container) c, tip, uslov));
            }
        }
        return nadjeni;
    }

    /** The visible dialog that holds a component of the type, once it is there. */
    static <T extends Component> T uDijalogu(Class<T> tip) throws Exception {
        Object[] nadjen = new Object[1];
        cekaj(() -> {
            for (Window w : Window.getWindows()) {
                // JFrame windows are skipped so the test's own frame, full of matching components,
                // is never taken for the dialog. The first showing window with a match wins.
                if (w.isShowing() && !(w instanceof JFrame)) {
                    List<T> l = nadji(w, tip, c -> true);
                    if (!l.isEmpty()) {
                        nadjen[0] = l.get(0);
                        return true;
                    }
                }
            }
            return false;
        });
        return (T) nadjen[0];
    }

    /**
     * Call this only after the chooser was opened through invokeLater: the chooser is modal, so
     * the click that opens it does not return while it is open. approveSelection closes it as if
     * the user confirmed the file.
     */
    static void izaberiFajl(File fajl) throws Exception {
        JFileChooser izbor = uDijalogu(JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> {
            izbor.setSelectedFile(fajl);
            izbor.approveSelection();
        });
    }

    /**
     * The index follows nadji's search order. The tests use 0 for the item grid and 1 for the
     * specification grid.
     */
    GridControl grid(int kartica) {
        return nadji(ekran, GridControl.class, g -> true).get(kartica);
    }

    /**
     * A GridControl can hold more than one JTable. The specification test uses index 1 for the
     * totals row beneath the rows.
     */
    JTable tabela(GridControl g, int koja) {
        return nadji(g, JTable.class, t -> true).get(koja);
    }

    /**
     * Matches the header by prefix, so "Koli" finds the first header starting with those letters.
     * A missing column fails the test.
     */
    static int kolona(JTable t, String naslov) {
        for (int i = 0; i < t.getColumnCount(); i++) {
            if (String.valueOf(t.getColumnModel().getColumn(i).getHeaderValue()).startsWith(naslov)) {
                return i;
            }
        }
        throw new AssertionError("no column " + naslov);
    }

    /**
     * Lists each row's prescription code in the model's current row order, which is what the sort
     * and filter checks compare.
     */
    static List<String> recepti(GridControl g) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < g.getVOListTableModel().getRowCount(); i++) {
            l.add(((ElektronskiRacunStavkeVO) g.getVOListTableModel().getObjectForRow(i)).getSifrep());
        }
        return l;
    }

    /**
     * Sends only a key release, dispatched synchronously on the EDT, with no press or typed event.
     * The focus checks after Enter expect the screen to react to this release.
     */
    void pritisni(Component c, int taster) throws Exception {
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, taster, KeyEvent.CHAR_UNDEFINED)));
    }

    /**
     * Returns null when no component has focus. The focus conditions then simply stay unmet and
     * cekaj keeps polling.
     */
    static Component fokus() {
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    }

    @Test
    void otvaraSePodrazumevanimZaglavljemIPrvimSubjektom() throws Exception {
        // Waits for the header's subject to be set before the defaults are checked.
        cekaj(() -> zaglavlje().getSubjektiId() != null);
        ElektronskiRacunZaglavljeVO vo = zaglavlje();
        assertEquals(subjekat1, vo.getSubjektiId());
        assertEquals("Apoteka Centar", vo.getKratakNaziv());
        assertEquals("01", vo.getSubjektiSifra());
        assertEquals("Beograd", vo.getMesto());
        assertEquals(Date.valueOf(PRVI), vo.getPocetniDatum());
        assertEquals(Date.valueOf(DANAS), vo.getKrajnjiDatum());
        assertEquals(Date.valueOf(DANAS), vo.getDatumRacuna());
        assertEquals("R", vo.getTipRacuna());
        // The combo has two rows, one per inserted subject.
        assertEquals(2, (int) naEdt(() -> ekran.getSubjektCombo().getRowCount()));
        JComboBox tip = nadji(ekran, ComboBoxControl.class, c -> true).get(0);
        // The type combo is the first ComboBoxControl in tree order. It shows code and label, with
        // R selected and RK as the second entry.
        assertEquals("R-Račun", naEdt(() -> tip.getSelectedItem()));
        assertEquals("RK-Račun Pomagala", naEdt(() -> tip.getItemAt(1)));
        // The start date field shows its date as dd.MM.yyyy.
        assertEquals(PRVI.format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")), naEdt(() -> ekran.getPocetniDatum().getText()));
    }

    @Test
    void izborSubjektaIEnterPomerajuFokus() throws Exception {
        cekaj(() -> zaglavlje().getSubjektiId() != null);
        // Focus is put on the end date first, so moving to the start date after a subject is
        // picked is a real change.
        SwingUtilities.invokeAndWait(() -> ekran.getKrajnjiDatum().requestFocusInWindow());
        cekaj(() -> fokus() == ekran.getKrajnjiDatum());
        // Picking the second subject copies its name, code and place into the header.
        SwingUtilities.invokeAndWait(() -> ekran.getSubjektCombo().setSelectedIndex(1));
        ElektronskiRacunZaglavljeVO vo = zaglavlje();
        assertEquals(subjekat2, vo.getSubjektiId());
        assertEquals("Apoteka Jug", vo.getKratakNaziv());
        assertEquals("02", vo.getSubjektiSifra());
        assertEquals("Niš", vo.getMesto());
        cekaj(() -> fokus() == ekran.getPocetniDatum());
        pritisni(ekran.getPocetniDatum(), KeyEvent.VK_ENTER);
        cekaj(() -> fokus() == ekran.getKrajnjiDatum());
        pritisni(ekran.getKrajnjiDatum(), KeyEvent.VK_ENTER);
        // After the end date, Enter moves to a third DateControl, and Enter there moves focus to a
        // TextControl.
        cekaj(() -> fokus() instanceof org.openswing.swing.client.DateControl && fokus() != ekran.getKrajnjiDatum() && fokus() != ekran.getPocetniDatum());
        pritisni(fokus(), KeyEvent.VK_ENTER);
        cekaj(() -> fokus() instanceof org.openswing.swing.client.TextControl);

        // a cleared subject is taken as it is
        assertTrue(naEdt(() -> ekran.getFormZaglavljePanel().controlChanged("subjektiId", null)));
        assertEquals(null, zaglavlje().getSubjektiId());
    }

    @Test
    void stavkePoTipuIPeriodu() throws Exception {
        cekaj(() -> zaglavlje().getSubjektiId() != null);
        GridControl g = grid(0);
        // Reloads the grid for the header's type and period. R1 and R2 are type R inside the
        // period, while K1 has type RK and R0 lies before the start.
        ekran.napuniTabelu();
        assertEquals(List.of("R1", "R2"), recepti(g));
        JTable t = tabela(g, 0);
        int kol = kolona(t, "Koli");
        // Row 1 is R2, the negative quantity, so only its quantity cell gets this red. Row 0 (R1)
        // keeps another colour.
        Color crvena = new Color(0xFF, 0x64, 0x64);
        assertEquals(crvena, naEdt(() -> t.prepareRenderer(t.getCellRenderer(1, kol), 1, kol).getBackground()));
        assertFalse(crvena.equals(naEdt(() -> t.prepareRenderer(t.getCellRenderer(0, kol), 0, kol).getBackground())));

        JComboBox tip = nadji(ekran, ComboBoxControl.class, c -> true).get(0);
        // Choosing the second combo entry sets the header type to RK, which leaves only K1.
        SwingUtilities.invokeAndWait(() -> tip.setSelectedIndex(1));
        assertEquals("RK", zaglavlje().getTipRacuna());
        ekran.napuniTabelu();
        assertEquals(List.of("K1"), recepti(g));

        SwingUtilities.invokeAndWait(() -> tip.setSelectedIndex(0));
        // The text is typed into the date field and an action event is posted so the field commits
        // it. Moving the start back one day brings R0 in, listed first.
        SwingUtilities.invokeAndWait(() -> {
            ekran.getPocetniDatum().setText(PRVI.minusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")));
            ekran.getPocetniDatum().postActionEvent();
        });
        ekran.napuniTabelu();
        assertEquals(List.of("R0", "R1", "R2"), recepti(g));

        // The dates are set straight on the header object. A period one to two years back holds
        // none of the prescriptions, so the grid is empty.
        zaglavlje().setPocetniDatum(Date.valueOf(PRVI.minusYears(2)));
        zaglavlje().setKrajnjiDatum(Date.valueOf(PRVI.minusYears(1)));
        ekran.napuniTabelu();
        assertEquals(0, g.getVOListTableModel().getRowCount());
    }

    @Test
    void specifikacijaSaRedomUkupno() throws Exception {
        cekaj(() -> zaglavlje().getSubjektiId() != null);
        GridControl g = grid(1);
        ekran.napuniTabeluSpecifikacija();
        // R1 and R2 give a single specification row.
        assertEquals(1, g.getVOListTableModel().getRowCount());
        ElektronskiRacunFakturaVO red = (ElektronskiRacunFakturaVO) g.getVOListTableModel().getObjectForRow(0);
        JTable dole = tabela(g, 1);
        // The totals table has its own VOListTableModel, and its only row is labelled Ukupno.
        ElektronskiRacunFakturaVO ukupno = (ElektronskiRacunFakturaVO) ((org.openswing.swing.table.model.client.VOListTableModel) dole.getModel()).getObjectForRow(0);
        assertEquals("Ukupno", ukupno.getSifraPodapoteke());
        // R1: 2 x 100, margin 10 %, tax 20 %, participation 50; R2: -1 x 40
        for (ElektronskiRacunFakturaVO vo : List.of(red, ukupno)) {
            assertEquals(2, (int) vo.getBrojRecepata());
            // The expected values follow from R1 and R2: 2 × 100 − 1 × 40 = 160 purchase value.
            // The margin is 10 % of 160 = 16, and tax is 20 % of 176 = 35.2. The total is 160 + 16
            // + 35.2 = 211.2, and less participation 50 the amount due is 161.2.
            assertEquals(0, new BigDecimal("160").compareTo(vo.getNabavnaVrednost()));
            assertEquals(0, new BigDecimal("16").compareTo(vo.getMarza()));
            assertEquals(0, new BigDecimal("35.2").compareTo(vo.getPorez()));
            assertEquals(0, new BigDecimal("211.2").compareTo(vo.getUkupno()));
            assertEquals(0, new BigDecimal("50").compareTo(vo.getParticipacija()));
            assertEquals(0, new BigDecimal("161.2").compareTo(vo.getIznosZaNaplatu()));
        }
        int sifra = kolona(dole, "Sifra");
        int zaNaplatu = kolona(dole, "Za naplatu");
        Component celija = naEdt(() -> dole.prepareRenderer(dole.getCellRenderer(0, zaNaplatu), 0, zaNaplatu));
        // In the totals row, the amount-due cell is grey and bold, while the code cell is not
        // bold.
        assertEquals(new Color(220, 220, 220), celija.getBackground());
        assertTrue(celija.getFont().isBold());
        assertFalse(((Component) naEdt(() -> dole.prepareRenderer(dole.getCellRenderer(0, sifra), 0, sifra))).getFont().isBold());

        // The test starts on tab 0 because napuniTabeluSpecifikacijaVk is expected to switch the
        // pane to tab 1.
        JTabbedPane kartice = nadji(ekran, JTabbedPane.class, k -> true).get(0);
        SwingUtilities.invokeAndWait(() -> kartice.setSelectedIndex(0));
        SwingUtilities.invokeAndWait(ekran::napuniTabeluSpecifikacijaVk);
        assertEquals(1, (int) naEdt(kartice::getSelectedIndex));
    }

    /** R3 has no birth date, quantity or price: its elements are written empty. */
    @Test
    void pripremaElektronskogRacuna() throws Exception {
        // R3 sets only type, code and issue date. Today's date puts it inside the default period.
        try (Statement st = conn.createStatement()) {
            st.executeUpdate("insert into rzzo_izdati_recepti(tip, sifrp, datizdleka) values ('R', 'R3', current_date)");
        }
        conn.commit();
        cekaj(() -> zaglavlje().getSubjektiId() != null);
        // The export button is found by its tooltip text.
        JButton dugme = nadji(ekran, JButton.class, b -> String.valueOf(b.getToolTipText()).contains("elektronskog")).get(0);
        // invokeLater is needed because doClick opens a modal file chooser and would not return
        // until it closes. izaberiFajl then finds and confirms the chooser.
        SwingUtilities.invokeLater(dugme::doClick);
        // The chosen name has no extension. The screen writes to the same name with .xml added.
        izaberiFajl(dir.resolve("a").toFile());
        // the closing message (NetBeans' dialog outside the platform shows it in a text area)
        JTextArea poruka = uDijalogu(JTextArea.class);
        File fajl = dir.resolve("a.xml").toFile();
        // The message must name the written file. If it does not, its text becomes the failure
        // message.
        assertTrue(poruka.getText().contains(fajl.getPath()), poruka.getText());
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(poruka).dispose());
        // The message dialog must be gone before the file is read.
        cekaj(ElektronskiRacunTest::bezDijaloga);

        String xml = Files.readString(fajl.toPath(), StandardCharsets.UTF_8);
        // Three R prescriptions are counted (R1, R2 and R3), and the count comes before the first
        // prescription element.
        assertTrue(xml.indexOf("<BrRecepata>3</BrRecepata>") < xml.indexOf("<Rp>"), xml);
        // R3 adds nothing to the amounts. 160.00 and 161.20 are the totals shown on the
        // specification grid, written with two decimals.
        assertTrue(xml.contains("<NabavnaVrednost>160.00</NabavnaVrednost>"), xml);
        assertTrue(xml.contains("<IznosZaNaplatu>161.20</IznosZaNaplatu>"), xml);
        // Collects each SifRp code in document order. K1 (type RK) and R0 (before the period) are
        // absent.
        Matcher rp = Pattern.compile("<SifRp>(\\w+)</SifRp>").matcher(xml);
        List<String> sifre = new ArrayList<>();
        while (rp.find()) {
            sifre.add(rp.group(1));
        }
        assertEquals(List.of("R1", "R2", "R3"), sifre);
        // Issue dates are written as ddMMyyyy, without separators.
        assertTrue(xml.contains("<DatIzdLeka>" + PRVI.format(java.time.format.DateTimeFormatter.ofPattern("ddMMyyyy")) + "</DatIzdLeka>"), xml);
        // The exact text, with a newline and six-space indentation, shows that R3's null columns
        // produce empty elements rather than missing ones.
        assertTrue(xml.contains("<SifRp>R3</SifRp>\n      <SifZU></SifZU>\n      <PIO></PIO>\n      <DatRodj></DatRodj>"), xml);
        assertTrue(xml.contains("<Kol></Kol>\n      <Cena></Cena>"), xml);
        assertTrue(xml.trim().endsWith("</FakturaZaRecepte>"));

        // a file that cannot be written: the wait dialog goes away
        SwingUtilities.invokeLater(dugme::doClick);
        izaberiFajl(dir.resolve("nema").resolve("b").toFile());
        // The pause lets the failing write start and its dialogs come and go before the check that
        // none remains showing.
        Thread.sleep(500);
        cekaj(ElektronskiRacunTest::bezDijaloga);
    }

    /**
     * Returns true when no window other than a JFrame is showing. Disposed or hidden dialogs don't
     * count.
     */
    static boolean bezDijaloga() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && !(w instanceof JFrame)) {
                return false;
            }
        }
        return true;
    }

    @Test
    void alatiTabeleStavki() throws Exception {
        cekaj(() -> zaglavlje().getSubjektiId() != null);
        GridControl g = grid(0);
        JTable t = tabela(g, 0);
        // The reload fills the item grid without a call to napuniTabelu.
        nadji(ekran, ReloadButton.class, b -> true).get(0).doClick();
        assertEquals(List.of("R1", "R2"), recepti(g));

        // sort by a header click on "Cena": ascending, then descending
        int cena = kolona(t, "Cena");
        for (List<String> red : List.of(List.of("R2", "R1"), List.of("R1", "R2"))) {
            SwingUtilities.invokeAndWait(() -> {
                Rectangle r = t.getTableHeader().getHeaderRect(cena);
                // The click lands two pixels inside the Cena header cell, so the header's mouse
                // handler picks that column.
                t.getTableHeader().dispatchEvent(new MouseEvent(t.getTableHeader(), MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
            });
            assertEquals(red, recepti(g));
        }

        // navigator: last, then first; double click selects the row
        List<AbstractButton> nav = nadji(nadji(ekran, NavigatorBar.class, n -> true).get(0), AbstractButton.class, b -> true);
        SwingUtilities.invokeAndWait(() -> nav.get(nav.size() - 1).doClick());
        assertEquals(1, (int) naEdt(t::getSelectedRow));
        SwingUtilities.invokeAndWait(() -> nav.get(0).doClick());
        assertEquals(0, (int) naEdt(t::getSelectedRow));
        SwingUtilities.invokeAndWait(() -> {
            Rectangle r = t.getCellRect(1, 0, true);
            // A click count of 2 makes this a double click on row 1.
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 2, false, MouseEvent.BUTTON1));
        });
        assertEquals(1, (int) naEdt(t::getSelectedRow));

        // filter: prescription code = R2
        SwingUtilities.invokeLater(nadji(ekran, FilterButton.class, b -> true).get(0)::doClick);
        JOptionPane filter = uDijalogu(JOptionPane.class);
        SwingUtilities.invokeAndWait(() -> {
            // The first text field takes the value and the second combo the operator, and Primeni
            // applies the filter.
            nadji(filter, JTextField.class, f -> true).get(0).setText("R2");
            List<JComboBox> izbori = nadji(filter, JComboBox.class, c -> true);
            izbori.get(1).setSelectedItem("=");
            nadji(filter, JButton.class, b -> "Primeni".equals(b.getText())).get(0).doClick();
        });
        // The test waits for the filtered reload rather than assuming it is immediate.
        cekaj(() -> recepti(g).equals(List.of("R2")));

        // export: the title set by the controller, the header and the rows
        SwingUtilities.invokeLater(nadji(ekran, ExportButton.class, b -> true).get(0)::doClick);
        File fajl = dir.resolve("stavke.txt").toFile();
        izaberiFajl(fajl);
        // Waits for at least five lines, since the file can exist before it is fully written.
        cekaj(() -> fajl.exists() && Files.readAllLines(fajl.toPath()).size() >= 5);
        List<String> linije = Files.readAllLines(fajl.toPath(), StandardCharsets.UTF_8);
        assertEquals("Stavke računa", linije.get(0));
        assertEquals("Apoteka Centar", linije.get(1));
        assertTrue(linije.get(4).startsWith("R2\t"), linije.get(4));
    }
}
