/*
 * Runs each XML reader of the prepis package on a small file written to a temporary directory. It
 * then compares the table contents left behind, written as column values joined by "|" with null
 * shown as null. It also checks the progress or error text the reader appends to a JTextArea. Test
 * files come from the Podaci constants, sometimes edited with String.replace to create empty
 * dates, character references or duplicate keys.
 */
package org.alrorex.recepti.prepis;

import static org.alrorex.recepti.Podaci.rows;
import static org.alrorex.recepti.Podaci.xml;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JTextArea;

import org.alrorex.api.Konekcija;
import org.alrorex.recepti.Podaci;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The XML imports, each on a small file, checked by the rows they leave. */
class CitaciXmlTest {

    @TempDir
    Path dir;

    /**
     * Collects the readers' messages. JUnit creates a new test instance per method, so each test
     * gets a fresh area.
     */
    JTextArea txt = new JTextArea();

    @Test
    void lekari() throws Exception {
        new ReadXML_LekarUOrg().IspisLekari(txt, xml(dir, "x_lekari.xml", Podaci.LEKARI));
        // One file fills eight tables with one row each, which matches the total of 8 reported at
        // the end.
        assertEquals(List.of("1|Apoteka|1|0|1|0"), rows("select * from rzzo_tipuorg"));
        assertEquals(List.of("5|05|Beograd|BG|Grad Beograd|Pera|Ulica 1"), rows("select * from rzzo_sfilijala"));
        assertEquals(List.of("7|U7|5|Dom zdravlja|Ulica 2|011|1-2|100|DZ|Dom zdravlja Beograd|1|2020-01-01|2030-12-31|null"),
                rows("select * from rzzo_uorg"));
        assertEquals(List.of("2|Faksimil|broj|3"), rows("select * from rzzo_tipidbroja"));
        assertEquals(List.of("9|Ana|Anic"), rows("select * from rzzo_lekaridbroj"));
        assertEquals(List.of("9|1|F9|2020-01-01|2030-12-31"), rows("select * from rzzo_slekaridbroj"));
        assertEquals(List.of("9|1|1|7|2"), rows("select * from rzzo_slekaridbrojustanova"));
        assertEquals(List.of("4|7|2020-01-01|2030-12-31|0|1|0|null"), rows("select * from rzzo_suorg"));
        assertTrue(txt.getText().contains("Obrada Lekara  zavrsena  !!! Upisano ukupno: 8"), txt.getText());
    }

    /** An open-ended record: an empty end of validity is stored as null and the rest goes in. */
    @Test
    void praznoVaziDo() throws Exception {
        // Only the slekaridbroj end date is emptied, and its column is expected to be null.
        new ReadXML_LekarUOrg().IspisLekari(txt, xml(dir, "x_lekari.xml", Podaci.LEKARI
                .replace("<vazi_do>2030-12-31</vazi_do></slekaridbroj>", "<vazi_do></vazi_do></slekaridbroj>")));
        assertEquals(List.of("9|1|F9|2020-01-01|null"), rows("select * from rzzo_slekaridbroj"));
        // String.replace changes every occurrence, so both toop rows lose their end date.
        new ReadXML_Oop().IspisOop(txt, xml(dir, "x_oop.xml", Podaci.OOP.replace("<datumdo>2030-12-31</datumdo>", "<datumdo/>")));
        assertEquals(List.of("1|null", "2|null"), rows("select id_toop, datumdo from rzzo_toop order by 1"));
        // Only the row with the 2031 end date is changed. The first row keeps 2030-12-31.
        new ReadXML_Sparticipacije().IspisSparticipacije(txt, xml(dir, "x_participacija.xml",
                Podaci.PARTICIPACIJA.replace("<datumdo>2031-12-31</datumdo>", "<datumdo></datumdo>")));
        assertEquals(List.of("1|2030-12-31", "2|null"), rows("select id_participacije, datumdo from rzzo_sparticipacije order by 1"));
    }

    @Test
    void lekovi() throws Exception {
        new ReadXML_Lekovi().IspisLekovi(txt, xml(dir, "x_lekovi.xml", Podaci.LEKOVI));
        assertEquals(List.of("1|N02BE01|paracetamol|-|0"), rows("select * from rzzo_atc"));
        assertEquals(List.of("2|Galenika|G|G1|Srbija"), rows("select * from rzzo_proizvodjac"));
        assertEquals(List.of("3|Lista A|A|osnovna"), rows("select * from rzzo_slistalek"));
        assertEquals(List.of("10|1234567|Febricet|2|1"), rows("select * from rzzo_lek"));
        // The amounts come back with their column scale, such as 12.50 and 3.0000.
        assertEquals(List.of("10|1|12.50|2020-01-01|2030-12-31|10.00|3|12.00|3.0000|30|1|1"), rows("select * from rzzo_slek"));
        assertEquals(List.of("10|1|bol|50.00|1|0|99|0|2.0000|5000000000"), rows("select * from rzzo_slekucescedijagnoza"));
        assertEquals(List.of("4|Zastupnik|1"), rows("select * from rzzo_zastupnik"));
        assertEquals(List.of("10|1|2020-01-01|2030-12-31|2|4|1.50|0.50"), rows("select * from rzzo_slekproizvodjaczastupnik"));
        // Eight tables with one row each give the total of 8.
        assertTrue(txt.getText().contains("Obrada Lekova  zavrsena  !!! Upisano ukupno: 8"), txt.getText());
    }

    /** The second amount is written 7&#53;.5, which the parser hands over in pieces. */
    @Test
    void participacije() throws Exception {
        // The amount arrives split around the character reference and must still be stored whole
        // as 75.50.
        new ReadXML_Sparticipacije().IspisSparticipacije(txt, xml(dir, "x_participacija.xml", Podaci.PARTICIPACIJA.replace("75.5", "7&#53;.5")));
        assertEquals(List.of("1|2020-01-01|2030-12-31|50.00", "2|2031-01-01|2031-12-31|75.50"),
                rows("select * from rzzo_sparticipacije order by 1"));
        assertTrue(txt.getText().contains("Upisano: 2"), txt.getText());
    }

    /** toop{1,10}, toop{2,11}, soop{11}, soop{12}: each id_oop stays with its own record. */
    @Test
    void oopIdOopStaysInItsRecord() throws Exception {
        new ReadXML_Oop().IspisOop(txt, xml(dir, "x_oop.xml", Podaci.OOP));
        // Toop 1 keeps 10 and toop 2 keeps 11. Neither takes the id_oop of a neighbouring toop or
        // soop record.
        assertEquals(List.of("1|10|2020-01-01|2030-12-31|1|0", "2|11|2020-01-01|2030-12-31|0|1"),
                rows("select * from rzzo_toop order by 1"));
        assertEquals(List.of("11", "12"), rows("select id_oop from rzzo_soop order by 1"));
        assertTrue(txt.getText().contains("Tabela toop... Upisano: 2"), txt.getText());
    }

    /** Text the parser hands over in pieces (around an entity) is stored whole. */
    @Test
    void dijagnozeAndTextSplitByParserKeptWhole() throws Exception {
        new ReadXML_Smkb().IspisDijagnoze(txt, xml(dir, "x_mkb.xml", Podaci.MKB));
        // The & from the entity stays inside the name instead of cutting it.
        assertEquals(List.of("A00|Kolera & slicno|Cholera", "J06|Akutna infekcija|Infectio"),
                rows("select * from rzzo_smkb order by 1"));
        new ReadXML_Oop().IspisOop(txt, xml(dir, "x_oop.xml", Podaci.OOP));
        assertEquals(List.of("11|Deca & omladina", "12|Trudnice"), rows("select * from rzzo_soop order by 1"));
        assertTrue(txt.getText().contains("Obrada Dijagnoza zavrsena  !!! Upisano: 2"), txt.getText());
    }

    @Test
    void drzave() throws Exception {
        new ReadXML_Drzava().IspisDrzave(txt, xml(dir, "x_drzava.xml", Podaci.DRZAVA));
        // The two sdrzava rows and the one tdrzava row are counted together as 3.
        assertEquals(List.of("ME|Crna Gora", "RS|Srbija"), rows("select * from rzzo_sdrzava order by 1"));
        assertEquals(List.of("1|RS|2020-01-01|2030-12-31"), rows("select * from rzzo_tdrzava"));
        assertTrue(txt.getText().contains("Obrada Drzava zavrsena  !!! Upisano: 3"), txt.getText());
    }

    @Test
    void mtp() throws Exception {
        new ReadXML_MTP().IspisMTP(txt, xml(dir, "x_mtp.xml", Podaci.MTP));
        // The Cyrillic text is stored unchanged.
        assertEquals(List.of("1|Помагала|Pomagala"), rows("select * from rzzo_mtptip"));
        assertEquals(List.of("2|1|G2|Група|Grupa|1"), rows("select * from rzzo_mtpgrupa"));
        assertEquals(List.of("3|M3|Штака|Staka|null|2"), rows("select * from rzzo_mtp"));
        assertEquals(List.of("3|1|2020-01-01|2030-12-31|V|1|0|0|1|12.00|10.00|5.00|null|1"), rows("select * from rzzo_smtp"));
        assertEquals(List.of("3|1|1|7|P|K1|-|1500.00"), rows("select * from rzzo_smtpponudjac"));
        assertTrue(txt.getText().contains("Tabela sMTPPonudjac... Upisano: 1"), txt.getText());
    }

    /** Two sdrzava rows with one key: the error goes to the text area and the old rows stay. */
    @Test
    void errorKeepsOldRows() throws Exception {
        // The first import gives the rows that the failing second import must leave untouched.
        new ReadXML_Drzava().IspisDrzave(txt, xml(dir, "x_drzava.xml", Podaci.DRZAVA));
        String dupla = "<sdrzava><id_drzava>BA</id_drzava><nazivd>Bosna</nazivd></sdrzava>"
                + "<sdrzava><id_drzava>BA</id_drzava><nazivd>BiH</nazivd></sdrzava>"
                + "<tdrzava><id_tdrzava>5</id_tdrzava><id_drzava>BA</id_drzava><vaziod>2020-01-01</vaziod><vazido>2030-12-31</vazido></tdrzava>";
        // The duplicate BA key makes this import fail. Neither BA nor tdrzava 5 is kept, while ME,
        // RS and tdrzava 1 stay.
        new ReadXML_Drzava().IspisDrzave(txt, xml(dir, "y_drzava.xml", dupla));
        assertTrue(txt.getText().contains("Doslo je do greske u obradi Drzava"), txt.getText());
        assertEquals(List.of("ME|Crna Gora", "RS|Srbija"), rows("select * from rzzo_sdrzava order by 1"));
        assertEquals(List.of("1|RS|2020-01-01|2030-12-31"), rows("select * from rzzo_tdrzava"));
    }

    /**
     * Ispis1 appends the rows of its fixed file, here a file of that name in the working directory;
     * its code is written M&#69;, which the parser hands over in pieces.
     */
    @Test
    void tdrzavaIspis1Appends() throws Exception {
        new ReadXML_Drzava().IspisDrzave(txt, xml(dir, "x_drzava.xml", Podaci.DRZAVA));
        // The file is written under the name Ispis1 reads, relative to the working directory. The
        // finally block deletes it even if Ispis1 throws.
        File fiksni = xml(Path.of(""), "c:\\temp\\xml\\novafaktura_drzava.xml", "<tdrzava><id_tdrzava>2</id_tdrzava>"
                + "<id_drzava>M&#69;</id_drzava><vaziod>2021-01-01</vaziod><vazido>2031-12-31</vazido></tdrzava>");
        try {
            ReadXMLtdrzava.Ispis1(Konekcija.uzmiKonekciju());
        } finally {
            fiksni.delete();
        }
        // Row 2 is added beside row 1 from the first import, and its split code is stored whole.
        assertEquals(List.of("1|RS|2020-01-01|2030-12-31", "2|ME|2021-01-01|2031-12-31"),
                rows("select * from rzzo_tdrzava order by 1"));
    }
}
