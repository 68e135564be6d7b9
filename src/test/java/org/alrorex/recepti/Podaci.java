/*
 * Test helpers. The string constants hold XML records without a root element; xml wraps one set of
 * them in a sifarnik root and writes it as a UTF-8 file. sql and rows run statements on the shared
 * Konekcija connection. Because that connection has autocommit off, sql and rows both commit, so
 * later steps see the changes and no read transaction stays open.
 */
package org.alrorex.recepti;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import org.alrorex.api.Konekcija;

/** Small XML files of each kind the readers take, and reading rows back through Konekcija. */
public class Podaci {

    /**
     * One record of each element, linked by ids. id_lekar 9 ties lekaridbroj, slekaridbroj and
     * slekaridbrojustanova together. id_uorg 7 ties uorg to slekaridbrojustanova and suorg, and
     * also to smtpponudjac in MTP. id_filijala 5 ties sfilijala to uorg. The test expects
     * rzzo_lekaridbroj to hold only the lekaridbroj record: id 9 and the two names.
     */
    public static final String LEKARI = "<tipuorg><id_tipuorg>1</id_tipuorg><naziv>Apoteka</naziv><fakturiser>true</fakturiser>"
            + "<propisujer>false</propisujer><fakturisen>true</fakturisen><propisujen>false</propisujen></tipuorg>"
            + "<sfilijala><id_filijala>5</id_filijala><sifrafilijale>05</sifrafilijale><nazivfilijale>Beograd</nazivfilijale>"
            + "<okrug>BG</okrug><okrugpunnaziv>Grad Beograd</okrugpunnaziv><direktor>Pera</direktor><adresa>Ulica 1</adresa></sfilijala>"
            + "<uorg><id_uorg>7</id_uorg><sifrauorg>U7</sifrauorg><id_filijala>5</id_filijala><naziv>Dom zdravlja</naziv>"
            + "<adresa>Ulica 2</adresa><telefon>011</telefon><brojziroracuna>1-2</brojziroracuna><pib>100</pib><skraceninaziv>DZ</skraceninaziv>"
            + "<punnaziv>Dom zdravlja Beograd</punnaziv><id_tipuorg>1</id_tipuorg><vazi_od>2020-01-01</vazi_od><vazi_do>2030-12-31</vazi_do></uorg>"
            + "<tipidbroja><id_tipidbroja>2</id_tipidbroja><naziv>Faksimil</naziv><opis>broj</opis><kod>3</kod></tipidbroja>"
            + "<lekaridbroj><id_lekar>9</id_lekar><ime>Ana</ime><prezime>Anic</prezime></lekaridbroj>"
            + "<slekaridbroj><id_lekar>9</id_lekar><rednibrojpromene>1</rednibrojpromene><idbroj>F9</idbroj>"
            + "<vazi_od>2020-01-01</vazi_od><vazi_do>2030-12-31</vazi_do></slekaridbroj>"
            + "<slekaridbrojustanova><id_lekar>9</id_lekar><rednibrojpromene>1</rednibrojpromene><rednibrojustanova>1</rednibrojustanova>"
            + "<id_uorg>7</id_uorg><id_tipidbroja>2</id_tipidbroja></slekaridbrojustanova>"
            + "<suorg><id_suorg>4</id_suorg><id_uorg>7</id_uorg><vazi_od>2020-01-01</vazi_od><vazi_do>2030-12-31</vazi_do>"
            + "<jedobavljac>false</jedobavljac><jeapoteka>true</jeapoteka><jedavalacusluga>false</jedavalacusluga></suorg>";

    /**
     * The lek record with id_lek 10 points at proizvodjac 2 and atc 1. The slek,
     * slekucescedijagnoza and slekproizvodjaczastupnik records all repeat id_lek 10 with rednibroj
     * 1. The atribut value 5000000000 is above Integer.MAX_VALUE (2147483647), so it does not fit
     * a 32-bit int.
     */
    public static final String LEKOVI = "<atc><id_atc>1</id_atc><atcsifra>N02BE01</atcsifra><atcnaziv>paracetamol</atcnaziv>"
            + "<atcnapomena>-</atcnapomena><nadredjen>0</nadredjen></atc>"
            + "<proizvodjac><id_proizvodjac>2</id_proizvodjac><nazivp>Galenika</nazivp><druginaziv>G</druginaziv>"
            + "<starasifra>G1</starasifra><zemlja>Srbija</zemlja></proizvodjac>"
            + "<slistalek><id_lista>3</id_lista><naziv>Lista A</naziv><skraceninaziv>A</skraceninaziv><opis>osnovna</opis></slistalek>"
            + "<lek><id_lek>10</id_lek><sifraleka>1234567</sifraleka><fabrickoime>Febricet</fabrickoime>"
            + "<id_proizvodjac>2</id_proizvodjac><id_atc>1</id_atc></lek>"
            + "<slek><id_lek>10</id_lek><rednibroj>1</rednibroj><cenaleka>12.50</cenaleka><datump>2020-01-01</datump>"
            + "<datumk>2030-12-31</datumk><procporeza>10</procporeza><id_lista>3</id_lista><procmarza>12</procmarza><brddd>3</brddd>"
            + "<vazidana>30</vazidana><lr1>true</lr1><kodtipaidbroja>1</kodtipaidbroja></slek>"
            + "<slekucescedijagnoza><id_lek>10</id_lek><rednibroj>1</rednibroj><opisdijagnoze>bol</opisdijagnoze>"
            + "<procenatucesca>50</procenatucesca><rb_ucesce>1</rb_ucesce><godineod>0</godineod><godinedo>99</godinedo>"
            + "<mopp>false</mopp><kolicinaleka>2</kolicinaleka><atribut>5000000000</atribut></slekucescedijagnoza>"
            + "<zastupnik><id_zastupnik>4</id_zastupnik><naziv>Zastupnik</naziv><potpisanprotokol>true</potpisanprotokol></zastupnik>"
            + "<slekproizvodjaczastupnik><id_lek>10</id_lek><rednibroj>1</rednibroj><vazi_od>2020-01-01</vazi_od>"
            + "<vazi_do>2030-12-31</vazi_do><id_proizvodjac>2</id_proizvodjac><id_zastupnik>4</id_zastupnik>"
            + "<procenat_osnovni>1.5</procenat_osnovni><procenat_dodatni>0.5</procenat_dodatni></slekproizvodjaczastupnik>";

    /**
     * Two records whose amounts differ in scale, 50.00 and 75.5; the test expects two rows in
     * rzzo_sparticipacije.
     */
    public static final String PARTICIPACIJA = "<sparticipacija><id_participacije>1</id_participacije><datumod>2020-01-01</datumod>"
            + "<datumdo>2030-12-31</datumdo><iznosparticipacijepoleku>50.00</iznosparticipacijepoleku></sparticipacija>"
            + "<sparticipacija><id_participacije>2</id_participacije><datumod>2031-01-01</datumod>"
            + "<datumdo>2031-12-31</datumdo><iznosparticipacijepoleku>75.5</iznosparticipacijepoleku></sparticipacija>";

    /**
     * The toop ids 10 and 11 and the soop ids 11 and 12 overlap only at 11, so each side has one
     * id the other lacks. &amp; is the XML escape for &, so the parsed name contains a plain
     * ampersand.
     */
    public static final String OOP = "<toop><id_toop>1</id_toop><id_oop>10</id_oop><datumod>2020-01-01</datumod>"
            + "<datumdo>2030-12-31</datumdo><oofp>true</oofp><oopp>false</oopp></toop>"
            + "<toop><id_toop>2</id_toop><id_oop>11</id_oop><datumod>2020-01-01</datumod>"
            + "<datumdo>2030-12-31</datumdo><oofp>false</oofp><oopp>true</oopp></toop>"
            + "<soop><id_oop>11</id_oop><nazivoop>Deca &amp; omladina</nazivoop></soop>"
            + "<soop><id_oop>12</id_oop><nazivoop>Trudnice</nazivoop></soop>";

    /**
     * The id_dijagnoza values are text such as A00 and J06, not numbers, and the first name again
     * contains an escaped ampersand.
     */
    public static final String MKB = "<smkb><id_dijagnoza>A00</id_dijagnoza><nazivd>Kolera &amp; slicno</nazivd>"
            + "<nazivlatinski>Cholera</nazivlatinski></smkb>"
            + "<smkb><id_dijagnoza>J06</id_dijagnoza><nazivd>Akutna infekcija</nazivd><nazivlatinski>Infectio</nazivlatinski></smkb>";

    /**
     * Two sdrzava records and one tdrzava record that points at RS; the test expects the two
     * sdrzava rows.
     */
    public static final String DRZAVA = "<sdrzava><id_drzava>RS</id_drzava><nazivd>Srbija</nazivd></sdrzava>"
            + "<sdrzava><id_drzava>ME</id_drzava><nazivd>Crna Gora</nazivd></sdrzava>"
            + "<tdrzava><id_tdrzava>1</id_tdrzava><id_drzava>RS</id_drzava><vaziod>2020-01-01</vaziod><vazido>2030-12-31</vazido></tdrzava>";

    /**
     * The Cyrillic text needs the UTF-8 encoding that xml writes and declares. The test expects
     * the mtp record back as 3|M3|Штака|Staka|null|2, with null in the fifth column.
     */
    public static final String MTP = "<mtptip><id_mtptip>1</id_mtptip><nazivcyr>Помагала</nazivcyr><nazivlat>Pomagala</nazivlat></mtptip>"
            + "<mtpgrupa><id_mtpgrupa>2</id_mtpgrupa><id_mtptip>1</id_mtptip><sifra>G2</sifra><nazivcyr>Група</nazivcyr>"
            + "<nazivlat>Grupa</nazivlat><samozafakturisanje>true</samozafakturisanje></mtpgrupa>"
            + "<mtp><id_mtp>3</id_mtp><siframtp>M3</siframtp><nazivcyr>Штака</nazivcyr><nazivlat>Staka</nazivlat>"
            + "<id_mtpgrupa>2</id_mtpgrupa></mtp>"
            + "<smtp><id_mtp>3</id_mtp><rednibrojpromene>1</rednibrojpromene><vazi_od>2020-01-01</vazi_od><vazi_do>2030-12-31</vazi_do>"
            + "<vpp>V</vpp><potrebnaovera>true</potrebnaovera><potrebnomisljenje>false</potrebnomisljenje>"
            + "<potrebnakomisija>false</potrebnakomisija><potrebanrevers>true</potrebanrevers><procmarze>12</procmarze>"
            + "<procporeza>10</procporeza><procucesca>5</procucesca><kodtipaidbroja>1</kodtipaidbroja></smtp>"
            + "<smtpponudjac><id_mtp>3</id_mtp><rednibrojpromene>1</rednibrojpromene><rednibrojponudjac>1</rednibrojponudjac>"
            + "<id_uorg>7</id_uorg><infoproizvodjac>P</infoproizvodjac><infokataloskibroj>K1</infokataloskibroj>"
            + "<napomena>-</napomena><cena>1500.00</cena></smtpponudjac>";

    /** Writes the records as one XML file and returns it. */
    public static File xml(Path dir, String name, String records) throws IOException {
        // Files.writeString creates or overwrites the file and encodes it in UTF-8, which matches
        // the encoding named in the header.
        Path f = dir.resolve(name);
        Files.writeString(f, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<sifarnik>" + records + "</sifarnik>\n");
        return f.toFile();
    }

    /** Runs one statement and commits. */
    public static void sql(String sql) throws SQLException {
        // Autocommit is off on this connection, so without the commit the change would stay in an
        // open transaction.
        Connection conn = Konekcija.uzmiKonekciju();
        try (Statement st = conn.createStatement()) {
            st.executeUpdate(sql);
        }
        conn.commit();
    }

    /** The rows of the query, columns joined with "|"; commits after reading. */
    public static List<String> rows(String sql) throws SQLException {
        Connection conn = Konekcija.uzmiKonekciju();
        List<String> rows = new ArrayList<>();
        try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            // JDBC numbers columns from 1, so the loop runs from 1 to n inclusive.
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                StringJoiner row = new StringJoiner("|");
                for (int i = 1; i <= n; i++) {
                    // getString returns null for SQL NULL, and StringJoiner adds it as the text
                    // null, so a row of 3, M3 and NULL reads 3|M3|null.
                    row.add(rs.getString(i));
                }
                rows.add(row.toString());
            }
        } finally {
            // The commit in finally ends the read transaction even when the query fails.
            conn.commit();
        }
        return rows;
    }
}
