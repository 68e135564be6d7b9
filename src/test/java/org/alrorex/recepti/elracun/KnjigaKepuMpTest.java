/*
 * Compiles and fills the prescription book report against one subject and five prescription lines.
 * It then reads the filled report back as text rows to check the header, the line items and the
 * total. The data, fill and formatting helpers are static so KnjigaKepuMpRekapitularTest reuses
 * them on the same data. redovi turns each page's text elements into rows by position, and iznos
 * builds the expected amount text.
 */
package org.alrorex.recepti.elracun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

import org.alrorex.api.Konekcija;
import org.alrorex.api.RetreiveFileStream;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Knjiga (KnjigaKepuMp.jrxml) popunjena kao u ElektronskiRacun.stampaKnjige: stavke oba tipa iz
 * perioda, bez stavke van perioda, vrednost = kolicina x cena i ukupno na kraju.
 */
class KnjigaKepuMpTest {

    /**
     * The report period is March 2024. The April prescription lies outside it.
     */
    static final Date OD = Date.valueOf("2024-03-01");
    static final Date DO = Date.valueOf("2024-03-31");

    Integer subjekt;

    @BeforeEach
    void unesi() throws Exception {
        subjekt = unesiPodatke();
    }

    @AfterEach
    void obrisi() throws Exception {
        obrisiPodatke();
    }

    @Test
    void knjigaImaStavkePeriodaIUkupno() throws Exception {
        List<String> redovi = redovi(popuni("report/templates/knjigepk1/KnjigaKepuMp.jrxml", subjekt));

        assertEquals("Knjiga izdatih recepata - Apoteka Šabac Čačak Đ", redovi.get(0));
        assertEquals("Period od: | 01.03.2024 | do: | 31.03.2024", redovi.get(1));
        List<String> stavke = new ArrayList<String>();
        for (String red : redovi) {
            if (red.matches("\\d\\d\\.\\d\\d\\.\\d{4} \\|.*")) {
                stavke.add(red);
            }
        }
        // Each value is quantity × price, for example 2 × 150.50 = 301. Drug code 7654321 has no
        // rzzo_lek row, so no name is printed and, since redovi skips empty texts, that row has
        // one cell fewer. The P1 rows are the same.
        assertEquals(List.of(
                "02.03.2024 | 100001 | 9990001 | Brufen 400mg | " + iznos("2") + " | " + iznos("150.50") + " | " + iznos("301"),
                "02.03.2024 | 100001 | 7654321 | " + iznos("1") + " | " + iznos("10") + " | " + iznos("10"),
                "02.03.2024 | 200001 | P1 | " + iznos("1") + " | " + iznos("25") + " | " + iznos("25"),
                "05.03.2024 | 200002 | P1 | " + iznos("3") + " | " + iznos("1000") + " | " + iznos("3000")),
                stavke);
        // The total is 301 + 10 + 25 + 3000 = 3336.
        assertTrue(redovi.contains("Ukupno: | " + iznos("3336")), redovi.toString());
    }

    /** Unosi subjekat i recepte oba tipa (jedan van perioda), vraca id subjekta. */
    static Integer unesiPodatke() throws Exception {
        // Deletes first so rows from an earlier run or from the other test don't enter the report.
        obrisiPodatke();
        Connection con = Konekcija.uzmiKonekciju();
        try (Statement st = con.createStatement()) {
            // Adds a named drug for code 9990001. Its fixed id lets obrisiPodatke remove just this
            // row.
            st.executeUpdate("insert into rzzo_lek(id_lek, sifraleka, fabrickoime) values (990001, '9990001', 'Brufen 400mg')");
        }
        try (PreparedStatement ps = con.prepareStatement(
                "insert into rzzo_izdati_recepti(tip, sifrp, datizdleka, izdlek, rbr, kol, cena) values (?, ?, ?, ?, ?, ?, ?)")) {
            // Each row holds type, prescription code, issue date, drug code, line number, quantity
            // and price. The last row, dated 2024-04-01, is outside the period.
            Object[][] recepti = {
                {"R", "100001", "2024-03-02", "9990001", 1, "2", "150.50"},
                {"R", "100001", "2024-03-02", "7654321", 2, "1", "10"},
                {"RK", "200001", "2024-03-02", "P1", 1, "1", "25"},
                {"RK", "200002", "2024-03-05", "P1", 1, "3", "1000"},
                {"R", "100002", "2024-04-01", "9990001", 1, "1", "99"}};
            for (Object[] r : recepti) {
                ps.setString(1, (String) r[0]);
                ps.setString(2, (String) r[1]);
                ps.setDate(3, Date.valueOf((String) r[2]));
                ps.setString(4, (String) r[3]);
                ps.setInt(5, (Integer) r[4]);
                ps.setBigDecimal(6, new BigDecimal((String) r[5]));
                ps.setBigDecimal(7, new BigDecimal((String) r[6]));
                ps.executeUpdate();
            }
        }
        Integer id;
        // The insert hands back the generated id as a result set, so executeQuery is used.
        try (Statement st = con.createStatement();
                ResultSet rs = st.executeQuery("insert into subjekti(kratak_naziv, subjekti_sifra, mesto) "
                        + "values ('Apoteka Šabac Čačak Đ', '0101', 'Šabac') returning subjekti_id")) {
            rs.next();
            id = rs.getInt(1);
        }
        // Commits so the report fill, which takes its connection from Konekcija, can read the
        // rows.
        con.commit();
        return id;
    }

    static void obrisiPodatke() throws Exception {
        Connection con = Konekcija.uzmiKonekciju();
        try (Statement st = con.createStatement()) {
            st.executeUpdate("delete from rzzo_izdati_recepti");
            st.executeUpdate("delete from subjekti");
            st.executeUpdate("delete from rzzo_lek where id_lek = 990001");
        }
        con.commit();
    }

    /** Prevodi i puni sablon kao ElektronskiRacun.stampaKnjige. */
    static JasperPrint popuni(String sablon, Integer subjekt) throws Exception {
        // The template is compiled on every call. The parameters set the subject, the period and
        // the directories for subreports and the logo.
        InputStream reportTemplate = RetreiveFileStream.getFileStream(sablon);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("subjekt", subjekt);
        params.put("prvidatum", OD);
        params.put("drugidatum", DO);
        params.put("SUBREPORT_DIR", RetreiveFileStream.getSubReport("report/templates/knjigepk1/subreport/"));
        params.put("LOGO_DIR", RetreiveFileStream.getSubReport("report/logo/"));
        JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
        // Fills against the database connection, so the report's own queries select the data.
        return JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
    }

    /** Tekstovi popunjenog izvestaja spojeni u redove (po strani i visini), s leva na desno. */
    static List<String> redovi(JasperPrint print) {
        List<String> redovi = new ArrayList<String>();
        for (JRPrintPage strana : print.getPages()) {
            // On each page, texts are keyed by y and then by x in sorted maps, so rows come out
            // top to bottom and cells left to right. Texts must share exactly the same y to land
            // in one row. A second text at the same y and x replaces the first, and null or empty
            // texts are skipped.
            TreeMap<Integer, TreeMap<Integer, String>> poVisini = new TreeMap<Integer, TreeMap<Integer, String>>();
            for (JRPrintElement e : strana.getElements()) {
                if (e instanceof JRPrintText && ((JRPrintText) e).getFullText() != null
                        && !((JRPrintText) e).getFullText().isEmpty()) {
                    poVisini.computeIfAbsent(e.getY(), y -> new TreeMap<Integer, String>())
                            .put(e.getX(), ((JRPrintText) e).getFullText());
                }
            }
            for (TreeMap<Integer, String> red : poVisini.values()) {
                redovi.add(String.join(" | ", red.values()));
            }
        }
        return redovi;
    }

    /** Iznos u obliku "#,##0.00" po podrazumevanom jeziku, kao sto ga ispisuje izvestaj. */
    static String iznos(String vrednost) {
        // Uses the default locale's grouping and decimal separators. For example, 3336 becomes
        // 3,336.00 in an English locale.
        return new DecimalFormat("#,##0.00").format(new BigDecimal(vrednost));
    }
}
