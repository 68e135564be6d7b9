/*
 * Loads a drug-register XML file into eight PostgreSQL tables in two phases. IspisLekovi runs a
 * SAX parse with a fresh instance of this class as the handler. During that parse, startElement,
 * characters and endElement fill one object per record element and collect it into one of eight
 * lists; the in...Selection flags decide which record a field element belongs to. After the parse,
 * readList on that same handler turns the lists into batched inserts, empties the tables and runs
 * the batches in one transaction. It then writes per-table counts, or the error, to the given text
 * area; it reads only the lists, so it must follow a finished parse.
 */
package org.alrorex.recepti.prepis;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JTextArea;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.alrorex.api.Konekcija;
import org.alrorex.recepti.polja.atc;
import org.alrorex.recepti.polja.lek;
import org.alrorex.recepti.polja.proizvodjac;
import org.alrorex.recepti.polja.slek;
import org.alrorex.recepti.polja.slekproizvodjaczastupnik;
import org.alrorex.recepti.polja.slekucescedijagnoza;
import org.alrorex.recepti.polja.slistalek;
import org.alrorex.recepti.polja.zastupnik;
import org.openide.util.Exceptions;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Citanje xmla Lekova
 *
 */
public class ReadXML_Lekovi extends DefaultHandler {

    /**
     * Record being filled for each element kind. startElement replaces it with a new object when
     * its element opens, and endElement adds it to the matching list when that element closes. The
     * list therefore holds the very object the field setters wrote into.
     */
    private atc sdratc;
    private proizvodjac sdrproizvodjac;
    private slistalek sdrslistalek;
    private lek sdrlek;
    private slek sdrslek;
    private slekucescedijagnoza sdrslekucescedijagnoza;
    private zastupnik sdrzastupnik;
    private slekproizvodjaczastupnik sdrslekproizvodjaczastupnik;

    /**
     * At most one of these eight flags is true, because each record start sets its own flag and
     * clears the other seven. The flags stay set after a record closes, so field elements between
     * records still go to the last record opened. The flag is also what tells apart field names
     * shared by several records, such as naziv in slistalek and zastupnik, or id_lek in lek, slek
     * and its siblings.
     */
    private boolean inatcSelection = false;
    private boolean inproizvodjacSelection = false;
    private boolean inslistalekSelection = false;
    private boolean inlekSelection = false;
    private boolean inslekSelection = false;
    private boolean inslekucescedijagnozaSelection = false;
    private boolean inzastupnikSelection = false;
    private boolean inslekproizvodjaczastupnikSelection = false;

    /**
     * Text of the element being read. startElement resets it to an empty string and characters
     * appends to it, so at a closing tag it holds all text received since the most recent opening
     * tag.
     */
    private String temp;
    //NIZOVI NAVEDENIH TABELA
    private ArrayList sdrListatc = new ArrayList();
    /**
     * One raw list per record kind, filled in document order by endElement and read by readList
     * through typed iterators. Nothing clears them, so a second parse on the same instance would
     * add to what is already there.
     */
    private ArrayList sdrListproizvodjac = new ArrayList();
    private ArrayList sdrListslistalek = new ArrayList();
    private ArrayList sdrListlek = new ArrayList();
    private ArrayList sdrListslek = new ArrayList();
    private ArrayList sdrListslekucescedijagnoza = new ArrayList();
    private ArrayList sdrListzastupnik = new ArrayList();
    private ArrayList sdrListslekproizvodjaczastupnik = new ArrayList();

    /**
     * Connection taken from Konekcija when the instance is built. IspisLekovi hands this
     * instance's connection, not the handler's, to readList.
     */
    Connection conn = Konekcija.uzmiKonekciju();

    /**
     * Metoda parsira Lekove i u kasnijoj obradi ih upise u bazu
     *
     * @param txt Textarea u koji se ispisuje log
     * @param lekoviXml File (Xml) sa Lekovima
     */
    public void IspisLekovi(JTextArea txt, File lekoviXml) {
        try {
            // The factory is configured before newSAXParser so that the features apply to the
            // parser it makes. A feature the underlying parser does not recognise makes setFeature
            // throw, and that exception lands in one of the catches below.
            SAXParserFactory spfac = SAXParserFactory.newInstance();
            // Iskljucivanje spoljnih entiteta i spoljnih DTD-ova
            spfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // This switch is a feature name of the Apache Xerces parser; it stops a DOCTYPE from
            // loading an external DTD even though the parser is not validating.
            spfac.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            SAXParser sp = spfac.newSAXParser();
            // A new handler, not this object, receives the SAX events, so the lists filled by the
            // parse live in handler and readList has to be called on it.
            ReadXML_Lekovi handler = new ReadXML_Lekovi();
            // parse returns only after the whole document has been read, so every record is in the
            // handler's lists before the database step starts. A malformed document throws
            // SAXException here, and readList is then never reached, so nothing is written.
            sp.parse(lekoviXml, handler);
            handler.readList(conn, txt);

        } catch (ParserConfigurationException ex) {
            // Parse and I/O failures are reported only through the NetBeans exception handler;
            // nothing is appended to txt in these cases.
            Exceptions.printStackTrace(ex);
        } catch (SAXException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Whitespace between child elements is appended as well, so at a record's closing tag temp
     * holds only that whitespace. No record name is also a field name, so that text is never
     * converted.
     */
    @Override
    public void characters(char[] buffer, int start, int length) {
        // Tekst elementa moze stici u vise delova
        temp = temp + new String(buffer, start, length);
    }

    /**
     * Only opening tags of the eight record elements change state; field elements just clear temp.
     * qName is compared ignoring case, so ATC and atc both start a record.
     */
    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        // Clearing temp for every element keeps text from a previous sibling out of the next
        // field's value.
        temp = "";
        //ATC
        if (qName.equalsIgnoreCase("atc")) {
            inatcSelection = true;
            inproizvodjacSelection = false;
            inslistalekSelection = false;
            inlekSelection = false;
            inslekSelection = false;
            inslekucescedijagnozaSelection = false;
            inzastupnikSelection = false;
            inslekproizvodjaczastupnikSelection = false;
            // A fresh object per record means the one already added to sdrListatc is not
            // overwritten by the next atc element.
            sdratc = new atc();

        }
        //PROIZVODJAC
        if (qName.equalsIgnoreCase("proizvodjac")) {
            inproizvodjacSelection = true;
            inatcSelection = false;
            inslistalekSelection = false;
            inlekSelection = false;
            inslekSelection = false;
            inslekucescedijagnozaSelection = false;
            inzastupnikSelection = false;
            inslekproizvodjaczastupnikSelection = false;
            sdrproizvodjac = new proizvodjac();
        }
        //SLISTALEK
        if (qName.equalsIgnoreCase("slistalek")) {
            inslistalekSelection = true;
            inproizvodjacSelection = false;
            inatcSelection = false;
            inlekSelection = false;
            inslekSelection = false;
            inslekucescedijagnozaSelection = false;
            inzastupnikSelection = false;
            inslekproizvodjaczastupnikSelection = false;
            sdrslistalek = new slistalek();
        }
        //LEK
        if (qName.equalsIgnoreCase("lek")) {
            inlekSelection = true;
            inslistalekSelection = false;
            inproizvodjacSelection = false;
            inatcSelection = false;
            inslekSelection = false;
            inslekucescedijagnozaSelection = false;
            inzastupnikSelection = false;
            inslekproizvodjaczastupnikSelection = false;
            sdrlek = new lek();
        }
        //SLEK
        if (qName.equalsIgnoreCase("slek")) {
            inslekSelection = true;
            inlekSelection = false;
            inslistalekSelection = false;
            inproizvodjacSelection = false;
            inatcSelection = false;
            inslekucescedijagnozaSelection = false;
            inzastupnikSelection = false;
            inslekproizvodjaczastupnikSelection = false;
            sdrslek = new slek();
        }
        //SLEKUCESCEDUJAGNOZA
        if (qName.equalsIgnoreCase("slekucescedijagnoza")) {
            inslekucescedijagnozaSelection = true;
            inslekSelection = false;
            inlekSelection = false;
            inslistalekSelection = false;
            inproizvodjacSelection = false;
            inatcSelection = false;
            inzastupnikSelection = false;
            inslekproizvodjaczastupnikSelection = false;
            sdrslekucescedijagnoza = new slekucescedijagnoza();
        }
        //ZASTUPNIK
        if (qName.equalsIgnoreCase("zastupnik")) {
            inzastupnikSelection = true;
            inslekucescedijagnozaSelection = false;
            inslekSelection = false;
            inlekSelection = false;
            inslistalekSelection = false;
            inproizvodjacSelection = false;
            inatcSelection = false;
            inslekproizvodjaczastupnikSelection = false;
            sdrzastupnik = new zastupnik();
        }
        //SLEKPROIZVODJACZASTUPNIK
        if (qName.equalsIgnoreCase("slekproizvodjaczastupnik")) {
            // Each record branch follows the same pattern: set its own flag, clear the rest, and
            // create the object that its field elements will fill.
            inslekproizvodjaczastupnikSelection = true;
            inzastupnikSelection = false;
            inslekucescedijagnozaSelection = false;
            inslekSelection = false;
            inlekSelection = false;
            inslistalekSelection = false;
            inproizvodjacSelection = false;
            inatcSelection = false;
            sdrslekproizvodjaczastupnik = new slekproizvodjaczastupnik();

        }
    }

    /**
     * Record closing tags are handled first and only add the filled object to its list. Field
     * closing tags then convert temp to the setter's type, picking the target object by the flag
     * set in startElement. Every name test runs for each closing tag, so a tag that matches no
     * branch is ignored.
     */
    @Override
    public void endElement(String uri, String localName,
            String qName) throws SAXException {

        //ATC
        if (qName.equalsIgnoreCase("atc")) {
            sdrListatc.add(sdratc);
        }
        //PROIZVODJAC
        if (qName.equalsIgnoreCase("proizvodjac")) {
            sdrListproizvodjac.add(sdrproizvodjac);
        }
        //SLISTALEK
        if (qName.equalsIgnoreCase("slistalek")) {
            sdrListslistalek.add(sdrslistalek);
        }
        //LEK
        if (qName.equalsIgnoreCase("lek")) {
            sdrListlek.add(sdrlek);
        }
        //SLEK
        if (qName.equalsIgnoreCase("slek")) {
            sdrListslek.add(sdrslek);
        }
        //SLEKUCESCEDIJAGNOZA
        if (qName.equalsIgnoreCase("slekucescedijagnoza")) {
            sdrListslekucescedijagnoza.add(sdrslekucescedijagnoza);
        }
        //ZASTUPNIK
        if (qName.equalsIgnoreCase("zastupnik")) {
            sdrListzastupnik.add(sdrzastupnik);
        }
        //SLEKPROIZVODJACZASTUPNIK
        if (qName.equalsIgnoreCase("slekproizvodjaczastupnik")) {
            sdrListslekproizvodjaczastupnik.add(sdrslekproizvodjaczastupnik);
        }

        //ATC
        if (inatcSelection) {

            // Integer.parseInt takes temp exactly as it is, so the text must be an optional sign
            // and digits with no surrounding whitespace. For example, "12" gives 12, while " 12"
            // or an empty element throws NumberFormatException and ends the parse.
            if (qName.equalsIgnoreCase("id_atc")) {
                sdratc.setId_atc(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("atcsifra")) {
                sdratc.setAtcsifra(temp);
            }
            if (qName.equalsIgnoreCase("atcnaziv")) {
                sdratc.setAtcnaziv(temp);
            }
            if (qName.equalsIgnoreCase("atcnapomena")) {
                sdratc.setAtcnapomena(temp);
            }
            if (qName.equalsIgnoreCase("nadredjen")) {
                sdratc.setNadredjen(Integer.parseInt(temp));
            }
        }
        //PROIZVODJAC
        if (inproizvodjacSelection) {
            if (qName.equalsIgnoreCase("id_proizvodjac")) {
                sdrproizvodjac.setId_proizvodjac(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("nazivp")) {
                sdrproizvodjac.setNazivp(temp);
            }
            if (qName.equalsIgnoreCase("druginaziv")) {
                sdrproizvodjac.setDruginaziv(temp);
            }
            if (qName.equalsIgnoreCase("starasifra")) {
                sdrproizvodjac.setStarasifra(temp);
            }
            if (qName.equalsIgnoreCase("zemlja")) {
                sdrproizvodjac.setZemlja(temp);
            }

        }
        //SLISTALEK
        if (inslistalekSelection) {
            if (qName.equalsIgnoreCase("id_lista")) {
                sdrslistalek.setId_lista(Integer.parseInt(temp));
            }
            // naziv is set here only while slistalek is the last record opened; the same tag
            // inside zastupnik goes to sdrzastupnik further down.
            if (qName.equalsIgnoreCase("naziv")) {
                sdrslistalek.setNaziv(temp);
            }
            if (qName.equalsIgnoreCase("skraceninaziv")) {
                sdrslistalek.setSkraceninaziv(temp);
            }
            if (qName.equalsIgnoreCase("opis")) {
                sdrslistalek.setOpis(temp);
            }
        }
        //LEK
        if (inlekSelection) {
            if (qName.equalsIgnoreCase("id_lek")) {
                sdrlek.setId_lek(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("sifraleka")) {
                sdrlek.setSifraleka(temp);
            }
            if (qName.equalsIgnoreCase("fabrickoime")) {
                sdrlek.setFabrickoime(temp);
            }
            // Inside a lek, id_proizvodjac and id_atc are stored on the lek as plain ints. The
            // same id_proizvodjac tag also appears under proizvodjac and slekproizvodjaczastupnik,
            // and the flags keep these apart.
            if (qName.equalsIgnoreCase("id_proizvodjac")) {
                sdrlek.setId_proizvodjac(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("id_atc")) {
                sdrlek.setId_atc(Integer.parseInt(temp));
            }

        }
        //SLEK
        if (inslekSelection) {
            if (qName.equalsIgnoreCase("id_lek")) {
                sdrslek.setId_lek(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("rednibroj")) {
                sdrslek.setRednibroj(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("cenaleka")) {
                // The price passes through a double. Double.parseDouble("123.40") is 123.4, and
                // BigDecimal.valueOf uses Double.toString, giving 123.4 with scale 1, so trailing
                // zeros from the XML are not kept. parseDouble also accepts surrounding
                // whitespace, unlike parseInt.
                sdrslek.setCenaleka(BigDecimal.valueOf(Double.parseDouble(temp)));
            }
            if (qName.equalsIgnoreCase("datump")) {
                // Date.valueOf expects year-month-day text in JDBC escape form. It throws
                // IllegalArgumentException otherwise, for example when the element is empty or
                // also carries a time part.
                sdrslek.setDatump(Date.valueOf(temp));
            }
            if (qName.equalsIgnoreCase("datumk")) {
                sdrslek.setDatumk(Date.valueOf(temp));
            }
            if (qName.equalsIgnoreCase("procporeza")) {
                sdrslek.setProcporeza(BigDecimal.valueOf(Double.parseDouble(temp)));
            }
            if (qName.equalsIgnoreCase("id_lista")) {
                sdrslek.setId_lista(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("procmarza")) {
                sdrslek.setProcmarza(BigDecimal.valueOf(Double.parseDouble(temp)));
            }
            if (qName.equalsIgnoreCase("brddd")) {
                sdrslek.setBrddd(BigDecimal.valueOf(Double.parseDouble(temp)));
            }
            if (qName.equalsIgnoreCase("vazidana")) {
                sdrslek.setVazidana(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("lr1")) {
                // Boolean.parseBoolean returns true only for "true" in any letter case; "1" or an
                // empty element becomes false.
                sdrslek.setLr1(Boolean.parseBoolean(temp));
            }
            if (qName.equalsIgnoreCase("kodtipaidbroja")) {
                sdrslek.setKodtipaidbroja(Integer.parseInt(temp));
            }

        }
        //SLEKUCESCEDIJAGNOZA
        if (inslekucescedijagnozaSelection) {
            // id_lek and rednibroj share their tag names with slek and slekproizvodjaczastupnik;
            // the flag decides which object receives them.
            if (qName.equalsIgnoreCase("id_lek")) {
                sdrslekucescedijagnoza.setId_lek(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("rednibroj")) {
                sdrslekucescedijagnoza.setRednibroj(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("opisdijagnoze")) {
                sdrslekucescedijagnoza.setOpisdijagnoze(temp);
            }
            if (qName.equalsIgnoreCase("procenatucesca")) {
                sdrslekucescedijagnoza.setProcenatucesca(BigDecimal.valueOf(Double.parseDouble(temp)));
            }
            if (qName.equalsIgnoreCase("rb_ucesce")) {
                sdrslekucescedijagnoza.setRb_ucesce(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("godineod")) {
                sdrslekucescedijagnoza.setGodineod(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("godinedo")) {
                sdrslekucescedijagnoza.setGodinedo(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("mopp")) {
                sdrslekucescedijagnoza.setMopp(Boolean.parseBoolean(temp));
            }
            if (qName.equalsIgnoreCase("kolicinaleka")) {
                sdrslekucescedijagnoza.setKolicinaleka(BigDecimal.valueOf(Double.parseDouble(temp)));
            }

            if (qName.equalsIgnoreCase("atribut")) {
                // atribut is parsed as a long, so values above 2147483647, which would make
                // parseInt throw, still fit.
                sdrslekucescedijagnoza.setAtribut(Long.parseLong(temp));
            }

        }
        //ZASTUPNIK
        if (inzastupnikSelection) {
            if (qName.equalsIgnoreCase("id_zastupnik")) {
                sdrzastupnik.setId_zastupnik(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("naziv")) {
                sdrzastupnik.setNaziv(temp);
            }
            if (qName.equalsIgnoreCase("potpisanprotokol")) {
                // As with lr1 and mopp, only the text "true" in any case sets this flag.
                sdrzastupnik.setPotpisanprotokol(Boolean.parseBoolean(temp));
            }

        }
        //SLEKPROIZVODJACZASTUPNIK
        if (inslekproizvodjaczastupnikSelection) {
            if (qName.equalsIgnoreCase("id_lek")) {
                sdrslekproizvodjaczastupnik.setId_lek(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("rednibroj")) {
                sdrslekproizvodjaczastupnik.setRednibroj(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("vazi_od")) {
                // vazi_od and vazi_do use the same Date.valueOf format rule as datump and datumk.
                sdrslekproizvodjaczastupnik.setVazi_od(Date.valueOf(temp));
            }
            if (qName.equalsIgnoreCase("vazi_do")) {
                sdrslekproizvodjaczastupnik.setVazi_do(Date.valueOf(temp));
            }
            if (qName.equalsIgnoreCase("id_proizvodjac")) {
                sdrslekproizvodjaczastupnik.setId_proizvodjac(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("id_zastupnik")) {
                sdrslekproizvodjaczastupnik.setId_zastupnik(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("procenat_osnovni")) {
                sdrslekproizvodjaczastupnik.setProcenat_osnovni(BigDecimal.valueOf(Double.parseDouble(temp)));
            }
            if (qName.equalsIgnoreCase("procenat_dodatni")) {
                sdrslekproizvodjaczastupnik.setProcenat_dodatni(BigDecimal.valueOf(Double.parseDouble(temp)));
            }

        }

    }

    /**
     * Metoda koja ispisuje nizove i upisuje u bazu. Nakacu brise postojece
     * podatke u relevantnim tabelama i onda vrsi upis
     *
     * @param conn PostgreSQL konekcija
     * @param txt Textarea u koji se ispisuje log
     */
    private void readList(Connection conn, JTextArea txt) {

        // All batches are filled from the lists first. Only then are the tables truncated and the
        // batches run, all inside one transaction that either commits as a whole or is rolled
        // back.
        try {

            String newLine = System.getProperty("line.separator");

            // Brojac uspesno obradjenih redova
            long brojac = 0;

            // Brojaci uspesno obradjenih redova po tabelama
            long brojac_atc = 0;
            // Each per-table counter rises once for every row added to its batch. They are printed
            // only after commit returns, and brojac is their sum.
            long brojac_proizvodjac = 0;
            long brojac_slistalek = 0;
            long brojac_lek = 0;
            long brojac_slek = 0;
            long brojac_slekucescedijagnoza = 0;
            long brojac_zastupnik = 0;
            long brojac_slekproizvodjaczastupnik = 0;

            //ITERATORI
            Iterator<atc> itatc = sdrListatc.iterator();
            // The raw lists are read through typed iterators by unchecked conversion. This works
            // because endElement adds only one object type to each list.
            Iterator<proizvodjac> itproizvodjac = sdrListproizvodjac.iterator();
            Iterator<slistalek> itslistalek = sdrListslistalek.iterator();
            Iterator<lek> itlek = sdrListlek.iterator();
            Iterator<slek> itslek = sdrListslek.iterator();
            Iterator<slekucescedijagnoza> itslekucescedijagnoza = sdrListslekucescedijagnoza.iterator();
            Iterator<zastupnik> itzastupnik = sdrListzastupnik.iterator();
            Iterator<slekproizvodjaczastupnik> itslekproizvodjaczastupnik = sdrListslekproizvodjaczastupnik.iterator();

            // SQL upiti za insert po tabelama
            String sqlatc = "insert into rzzo_atc(id_atc, atcsifra, atcnaziv, atcnapomena, nadredjen) values(?, ?, ?, ?, ?)";
            String sqlproizvodjac = "insert into rzzo_proizvodjac(id_proizvodjac, nazivp, druginaziv, starasifra, zemlja) values(?, ?, ?, ?, ?)";
            String sqlslistalek = "insert into rzzo_slistalek(id_lista, naziv, skraceninaziv, opis) values(?, ?, ?, ?)";
            String sqllek = "insert into rzzo_lek(id_lek, sifraleka, fabrickoime, id_proizvodjac, id_atc) values(?, ?, ?, ?, ?)";
            // potpisanprotokol is bound as an int 1 or 0 with no cast in this SQL, so its column
            // has to accept an integer value.
            String sqlzastupnik = "insert into rzzo_zastupnik(id_zastupnik, naziv, potpisanprotokol) values(?, ?, ?)";
            String sqlslekproizvodjaczastupnik = "insert into rzzo_slekproizvodjaczastupnik( id_lek, rednibroj, vazi_od, vazi_do, id_proizvodjac, id_zastupnik, procenat_osnovni, procenat_dodatni )"
                    + "values (?, ?, ?, ?, ?, ?, ?, ? )";
            // The ?::bit cast is PostgreSQL syntax. lr1 here, and mopp in the next statement, are
            // bound as int 1 or 0 and cast to bit inside the statement.
            String sqlslek = "insert into rzzo_slek(id_lek, rednibroj, cenaleka, datump, datumk,  procporeza,  id_lista,  procmarza,  brddd,  vazidana,  lr1, kodtipaidbroja) "
                    + "values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?::bit, ?)";
            String sqlslekucescedijagnoza = "insert into rzzo_slekucescedijagnoza(id_lek, rednibroj, opisdijagnoze, procenatucesca, rb_ucesce,  godineod,  godinedo,  mopp,  kolicinaleka,  atribut ) "
                    + "values( ?, ?, ?, ?, ?, ?, ?, ?::bit, ?, ?)";

            // Kreiranje preparedStatementa
            PreparedStatement pstatc = conn.prepareStatement(sqlatc);
            PreparedStatement pstproizvodjac = conn.prepareStatement(sqlproizvodjac);
            PreparedStatement pstslistalek = conn.prepareStatement(sqlslistalek);
            PreparedStatement pstlek = conn.prepareStatement(sqllek);
            PreparedStatement pstslek = conn.prepareStatement(sqlslek);
            PreparedStatement pstslekucescedijagnoza = conn.prepareStatement(sqlslekucescedijagnoza);
            PreparedStatement pstzastupnik = conn.prepareStatement(sqlzastupnik);
            PreparedStatement pstslekproizvodjaczastupnik = conn.prepareStatement(sqlslekproizvodjaczastupnik);

            // Kreiranje statementa
            Statement statc = conn.createStatement();
            // Each plain Statement is used only for its table's truncate.
            Statement stproizvodjac = conn.createStatement();
            Statement stslistalek = conn.createStatement();
            Statement stlek = conn.createStatement();
            Statement stslek = conn.createStatement();
            Statement stslekucescedijagnoza = conn.createStatement();
            Statement stzastupnik = conn.createStatement();
            Statement stslekproizvodjaczastupnik = conn.createStatement();
            // Defaultna vrednost na baz-i je autocommit=true
            // Kako bi se obezbedila atomicnost (da se celo parsiranje upise u bazu, a ne da se neki parcijalno upisu)
            // neophodno je postaviti sledecu naredbu na false
            conn.setAutoCommit(false);

            // The inner try covers queueing, truncates, batches and commit, and any SQLException
            // there is logged to txt and rolled back. A failure in rollback or in close goes to
            // the outer catch instead.
            try {
                while (itatc.hasNext()) {
                    atc element = itatc.next();
                    brojac++;
                    brojac_atc++;
                    // Parameter indexes must follow the column order written in sqlatc; the same
                    // holds for every insert below.
                    pstatc.setInt(1, element.getId_atc());
                    pstatc.setString(2, element.getAtcsifra());
                    pstatc.setString(3, element.getAtcnaziv());
                    pstatc.setString(4, element.getAtcnapomena());
                    pstatc.setInt(5, element.getNadredjen());

                    // addBatch only queues the bound row; nothing reaches the database until
                    // executeBatch runs after the truncates.
                    pstatc.addBatch();

                }

                while (itproizvodjac.hasNext()) {
                    proizvodjac element = itproizvodjac.next();
                    brojac++;
                    brojac_proizvodjac++;
                    pstproizvodjac.setInt(1, element.getId_proizvodjac());
                    pstproizvodjac.setString(2, element.getNazivp());
                    pstproizvodjac.setString(3, element.getDruginaziv());
                    pstproizvodjac.setString(4, element.getStarasifra());
                    pstproizvodjac.setString(5, element.getZemlja());

                    pstproizvodjac.addBatch();
                }

                while (itslistalek.hasNext()) {
                    slistalek element = itslistalek.next();
                    brojac++;
                    brojac_slistalek++;
                    pstslistalek.setInt(1, element.getId_lista());
                    pstslistalek.setString(2, element.getNaziv());
                    pstslistalek.setString(3, element.getSkraceninaziv());
                    pstslistalek.setString(4, element.getOpis());
                    pstslistalek.addBatch();
                }
                while (itlek.hasNext()) {
                    lek element = itlek.next();
                    brojac++;
                    brojac_lek++;
                    pstlek.setInt(1, element.getId_lek());
                    pstlek.setString(2, element.getSifraleka());
                    pstlek.setString(3, element.getFabrickoime());
                    pstlek.setInt(4, element.getId_proizvodjac());
                    pstlek.setInt(5, element.getId_atc());
                    pstlek.addBatch();
                }
                while (itslek.hasNext()) {
                    slek element = itslek.next();
                    brojac++;
                    brojac_slek++;
                    pstslek.setInt(1, element.getId_lek());
                    pstslek.setInt(2, element.getRednibroj());
                    pstslek.setBigDecimal(3, element.getCenaleka());
                    pstslek.setDate(4, element.getDatump());
                    pstslek.setDate(5, element.getDatumk());
                    pstslek.setBigDecimal(6, element.getProcporeza());
                    pstslek.setInt(7, element.getId_lista());
                    pstslek.setBigDecimal(8, element.getProcmarza());
                    pstslek.setBigDecimal(9, element.getBrddd());
                    pstslek.setInt(10, element.getVazidana());
                    // lr1 becomes 1 for true and 0 for false, which the ?::bit placeholder turns
                    // into a bit.
                    if (element.getLr1()) {
                        pstslek.setInt(11, 1);
                    } else {
                        pstslek.setInt(11, 0);
                    }
                    pstslek.setInt(12, element.getKodtipaidbroja());
                    pstslek.addBatch();
                }
                while (itslekucescedijagnoza.hasNext()) {
                    slekucescedijagnoza element = itslekucescedijagnoza.next();
                    brojac++;
                    brojac_slekucescedijagnoza++;

                    pstslekucescedijagnoza.setInt(1, element.getId_lek());
                    pstslekucescedijagnoza.setInt(2, element.getRednibroj());
                    pstslekucescedijagnoza.setString(3, element.getOpisdijagnoze());
                    pstslekucescedijagnoza.setBigDecimal(4, element.getProcenatucesca());
                    pstslekucescedijagnoza.setInt(5, element.getRb_ucesce());
                    pstslekucescedijagnoza.setInt(6, element.getGodineod());
                    pstslekucescedijagnoza.setInt(7, element.getGodinedo());
                    // mopp follows the same 1 or 0 mapping for its ?::bit placeholder.
                    if (element.getMopp()) {
                        pstslekucescedijagnoza.setInt(8, 1);
                    } else {
                        pstslekucescedijagnoza.setInt(8, 0);
                    }
                    pstslekucescedijagnoza.setBigDecimal(9, element.getKolicinaleka());
                    pstslekucescedijagnoza.setLong(10, element.getAtribut());

                    pstslekucescedijagnoza.addBatch();
                }
                while (itzastupnik.hasNext()) {
                    zastupnik element = itzastupnik.next();
                    brojac++;
                    brojac_zastupnik++;
                    pstzastupnik.setInt(1, element.getId_zastupnik());
                    pstzastupnik.setString(2, element.getNaziv());

                    if (element.getPotpisanprotokol()) {
                        pstzastupnik.setInt(3, 1);
                    } else {
                        pstzastupnik.setInt(3, 0);
                    }

                    pstzastupnik.addBatch();

                }
                while (itslekproizvodjaczastupnik.hasNext()) {
                    slekproizvodjaczastupnik element = itslekproizvodjaczastupnik.next();
                    brojac++;
                    brojac_slekproizvodjaczastupnik++;
                    pstslekproizvodjaczastupnik.setInt(1, element.getId_lek());
                    pstslekproizvodjaczastupnik.setInt(2, element.getRednibroj());
                    pstslekproizvodjaczastupnik.setDate(3, element.getVazi_od());
                    pstslekproizvodjaczastupnik.setDate(4, element.getVazi_do());
                    pstslekproizvodjaczastupnik.setInt(5, element.getId_proizvodjac());
                    pstslekproizvodjaczastupnik.setInt(6, element.getId_zastupnik());
                    pstslekproizvodjaczastupnik.setBigDecimal(7, element.getProcenat_osnovni());
                    pstslekproizvodjaczastupnik.setBigDecimal(8, element.getProcenat_dodatni());
                    pstslekproizvodjaczastupnik.addBatch();

                }
                /// Ciscenje tabela

                stslekproizvodjaczastupnik.executeUpdate("truncate rzzo_slekproizvodjaczastupnik cascade");
                // In PostgreSQL, TRUNCATE ... CASCADE also empties every table with a foreign key
                // referencing the truncated one. It is transactional, so with autocommit off a
                // rollback brings the rows back.
                stslekucescedijagnoza.executeUpdate("truncate rzzo_slekucescedijagnoza cascade");
                stslek.executeUpdate("truncate rzzo_slek cascade");
                stlek.executeUpdate("truncate rzzo_lek cascade");
                statc.executeUpdate("truncate rzzo_atc cascade");
                stproizvodjac.executeUpdate("truncate rzzo_proizvodjac cascade");
                stslistalek.executeUpdate("truncate rzzo_slistalek  cascade");
                stzastupnik.executeUpdate("truncate rzzo_zastupnik cascade");
                /// Upis u bazu
                pstzastupnik.executeBatch();
                // Batches run with tables whose ids other rows carry first: zastupnik, atc,
                // proizvodjac and slistalek, then lek, then the three tables keyed by id_lek. That
                // way a row naming an id is inserted after the row holding it.
                pstatc.executeBatch();
                pstproizvodjac.executeBatch();
                pstslistalek.executeBatch();
                pstlek.executeBatch();
                pstslekproizvodjaczastupnik.executeBatch();
                pstslek.executeBatch();
                // The first failing batch throws a SQLException here. The truncates and batches
                // already executed stay uncommitted and are undone by the rollback in the catch.
                pstslekucescedijagnoza.executeBatch();
                // Ukoliko je sve proslo u redu radi se commit
                conn.commit();

                //IZLAZI U TXT
                txt.append("Tabela atc... Upisano: " + Long.toString(brojac_atc) + newLine);
                txt.append("Tabela lek... Upisano: " + Long.toString(brojac_lek) + newLine);
                txt.append("Tabela slek... Upisano: " + Long.toString(brojac_slek) + newLine);
                txt.append("Tabela proizvodjac... Upisano: " + Long.toString(brojac_proizvodjac) + newLine);
                txt.append("Tabela slistalek... Upisano: " + Long.toString(brojac_slistalek) + newLine);
                txt.append("Tabela zastupnik... Upisano: " + Long.toString(brojac_zastupnik) + newLine);
                txt.append("Tabela slekucescedijagnoza... Upisano: " + Long.toString(brojac_slekucescedijagnoza) + newLine);
                txt.append("Tabela slekproizvodjaczastupnik... Upisano: " + Long.toString(brojac_slekproizvodjaczastupnik) + newLine);

                // brojac is the sum of all eight counts. For example, 10 atc rows and 5 lek rows
                // with every other list empty gives a total of 15.
                txt.append("Obrada Lekova  zavrsena  !!! Upisano ukupno: " + Long.toString(brojac) + newLine);

            } catch (SQLException ex) {
                //Ukoliko su se desile greske u radu, vrseti se rollback, odnosno ponisatvanje prethodnog rada
                txt.append("Doslo je do greske u obradi Lekova   !!!" + newLine
                        + ex + newLine + ex.getSQLState() + newLine + ex.getNextException() + newLine);
                // getNextException, appended above, shows the exception the driver chains on,
                // which for a failed batch carries the underlying database error. rollback then
                // discards the truncates and any executed batches, leaving the tables as they were
                // before readList; if rollback itself throws, the outer catch reports it.
                conn.rollback();
            } finally {

                // Zatvaranje statementa i preparedstatementa
                stzastupnik.close();
                // The statements are closed on both success and failure. A close that throws skips
                // the remaining closes and goes to the outer catch.
                stslistalek.close();
                stproizvodjac.close();
                statc.close();
                stlek.close();
                stslek.close();
                stslekucescedijagnoza.close();
                stslekproizvodjaczastupnik.close();

                pstslekucescedijagnoza.close();
                pstslek.close();
                pstslekproizvodjaczastupnik.close();
                pstlek.close();
                pstslistalek.close();
                pstproizvodjac.close();
                pstatc.close();
                pstzastupnik.close();

            }

        } catch (SQLException ex) {
            // SQLExceptions from preparing statements, switching autocommit, rollback or close
            // reach only the NetBeans exception handler and write nothing to txt.
            Exceptions.printStackTrace(ex);
        }

    }
}
