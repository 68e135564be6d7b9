/*
 * Loads an XML export of reference data into eight database tables and replaces what those tables
 * held. IspisLekari sets up a SAX parser and parses the file into a separate instance of this
 * handler. On that instance, startElement, characters and endElement build one object per record:
 * the in...Selection flags pick which object a field tag belongs to, and temp collects the field's
 * text. readList then turns each list into a JDBC batch, empties the tables, runs the batches and
 * commits in one transaction. It reports the per-table counts or the error in the given JTextArea.
 * It must run only after parsing ends, since the lists are complete only then.
 */
package org.alrorex.recepti.prepis;

import java.io.File;
import java.io.IOException;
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
import org.alrorex.recepti.polja.LekarIDBroj;
import org.alrorex.recepti.polja.TipIDBroja;
import org.alrorex.recepti.polja.TipUOrg;
import org.alrorex.recepti.polja.UOrg;
import org.alrorex.recepti.polja.sLekarIDBroj;
import org.alrorex.recepti.polja.sLekarIDBrojUstanova;
import org.alrorex.recepti.polja.sUOrg;
import org.alrorex.recepti.polja.sfilijala;
import org.openide.util.Exceptions;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/*  INFO: cilj ove klase je da obezbedi parsiranje celih tabela iz zadatog XML fajla
 *        i da potom podatke prihvati u ArrayList iz kojih cemo ciklicno vrsiti insert u DB
 */
public class ReadXML_LekarUOrg extends DefaultHandler {


    // PRAVE PRIVATNE INSTANCE OBJEKATA KOJE TREBAMO POPUNITI SA DATIM VREDNOSTIMA IZ XML FAJLA
    private TipUOrg sdrTipUOrg;
    /**
     * Together with sdrTipUOrg above, each of these holds the record now being filled for its
     * type. startElement replaces it with a new object when that record's opening tag appears, and
     * endElement adds it to the matching list when the closing tag appears. By then every field
     * tag inside the record has already been applied.
     */
    private sfilijala sdrsfilijala;
    private UOrg sdrUOrg;
    private TipIDBroja sdrTipIDBroja;
    private LekarIDBroj sdrLekarIDBroj;
    private sLekarIDBroj sdrsLekarIDBroj;
    private sLekarIDBrojUstanova sdrsLekarIDBrojUstanova;
    private sUOrg sdrsUOrg;

    // PRIVATNE HELPER BOOELAN VARIJABLE ZA UTVRDJIVANJE TIPA ELEMENTA U XML DATOTECI KOJA SE PARSUJE
    private boolean inTipUOrgSelection = false;
    /**
     * startElement sets exactly one of these flags to true when any record tag opens and clears
     * the other seven. The flag stays true through the record's field tags and after its closing
     * tag, until the next record tag opens. endElement reads it to send a field name shared by
     * several record types, such as naziv or id_lekar, to the right object.
     */
    private boolean insfilijalaSelection = false;
    private boolean inUOrgSelection = false;
    private boolean inTipIDBrojaSelection = false;
    private boolean inLekarIDBrojSelection = false;
    private boolean insLekarIDBrojSelection = false;
    private boolean inslekarIDBrojUstanovaSelection = false;
    private boolean insUOrgSelection = false;


    /**
     * startElement resets it to "" and characters appends to it. At a leaf's closing tag it
     * therefore holds exactly that leaf's text, which endElement converts and stores.
     */
    private String temp; // HELPER STRING PROMENLJIVA TIP

    // Liste svih parsovanih elementa
    private ArrayList sdrListTipUOrg = new ArrayList();
    /**
     * These are raw lists, filled in document order. readList walks them with typed iterators, so
     * each list must hold only its own record type; endElement keeps that rule by adding each
     * object only to the list named for its tag.
     */
    private ArrayList sdrListsfilijala = new ArrayList();
    private ArrayList sdrListUOrg = new ArrayList();
    private ArrayList sdrListTipIDBroja = new ArrayList();
    private ArrayList sdrListLekarIDBroj = new ArrayList();
    private ArrayList sdrListslekarIDBroj = new ArrayList();
    private ArrayList sdrListsLekarIDBrojUstanova = new ArrayList();
    private ArrayList sdrListsUOrg = new ArrayList();


    /**
     * Each instance gets its own connection when it is constructed, including the handler that
     * IspisLekari creates. readList uses the connection passed to it, which is this instance's
     * field.
     */
    Connection conn = Konekcija.uzmiKonekciju();

    
    /**
     * Parses the file into a separate handler, whose lists are the ones written to the database;
     * this instance's own lists stay empty. If configuration, parsing or file reading fails, the
     * stack trace is printed and readList is never reached, so the tables stay unchanged. Runtime
     * exceptions thrown in the callbacks, such as NumberFormatException from Integer.parseInt, are
     * not among the caught types and reach the caller.
     */
    public void IspisLekari(JTextArea txt, File lekariXml) {
        try {
            SAXParserFactory spfac = SAXParserFactory.newInstance();
            // spoljni entiteti i DTD se ne ucitavaju
            spfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            spfac.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            SAXParser sp = spfac.newSAXParser();
            // definisi parser
            ReadXML_LekarUOrg handler = new ReadXML_LekarUOrg();
            // parse calls startElement, characters and endElement on the handler synchronously.
            // When it returns without an exception, every record of the document is in the
            // handler's lists.
            sp.parse(lekariXml, handler);
            // sada kada je parsovanje izvrseno... potrebno je iscitati i upisati sve sto je zarobljeno handler promenljivom u listi
            handler.readList(conn, txt);
        } catch (ParserConfigurationException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SAXException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    // tekst tekuceg elementa se skuplja u temp (parser ga moze isporuciti u vise delova)
    @Override
    public void characters(char[] buffer, int start, int length) {
        // A single text node can arrive in several calls, so the pieces are joined. For example,
        // "12" delivered as "1" and then "2" leaves temp as "12". Whitespace between tags is
        // appended too, but the next startElement clears it.
        temp = temp + new String(buffer, start, length);
    }

    @Override
    public void startElement(String uri, String localName,
            String qName, Attributes attributes)
            throws SAXException {

        // This reset is what keeps text from a sibling or parent element, including indentation
        // whitespace, out of the value read at the next closing tag.
        temp = "";
        // Tag names are matched ignoring case, so TipUOrg and TIPUORG both start a tipuorg record.
        // Field tags match none of the eight record names, so the flags set here survive through
        // the record's children.
        if (qName.equalsIgnoreCase("tipuorg")) {
            // novi zapis u prvom nivou XML fajla  - objekat se puni potpuno
            inTipUOrgSelection = true;
            insfilijalaSelection = false;
            inUOrgSelection = false;
            inTipIDBrojaSelection = false;
            inLekarIDBrojSelection = false;
            insLekarIDBrojSelection = false;
            inslekarIDBrojUstanovaSelection = false;
            insUOrgSelection = false;
            sdrTipUOrg = new TipUOrg();
        }

        if (qName.equalsIgnoreCase("sfilijala")) {
            // novi zapis u prvom nivou XML fajla  - objekat se puni potpuno
            inTipUOrgSelection = false;
            insfilijalaSelection = true;
            inUOrgSelection = false;
            inTipIDBrojaSelection = false;
            inLekarIDBrojSelection = false;
            insLekarIDBrojSelection = false;
            inslekarIDBrojUstanovaSelection = false;
            insUOrgSelection = false;
            sdrsfilijala = new sfilijala();
        }

        // equalsIgnoreCase compares the whole name, so a suorg tag does not enter this block even
        // though it ends in uorg.
        if (qName.equalsIgnoreCase("uorg")) {
            // novi zapis u prvom nivou XML fajla  - objekat se puni potpuno
            inTipUOrgSelection = false;
            insfilijalaSelection = false;
            inUOrgSelection = true;
            inTipIDBrojaSelection = false;
            inLekarIDBrojSelection = false;
            insLekarIDBrojSelection = false;
            inslekarIDBrojUstanovaSelection = false;
            insUOrgSelection = false;
            sdrUOrg = new UOrg();
        }

        if (qName.equalsIgnoreCase("tipidbroja")) {
            // novi zapis u prvom nivou XML fajla  - objekat se puni potpuno
            inTipUOrgSelection = false;
            insfilijalaSelection = false;
            inUOrgSelection = false;
            inTipIDBrojaSelection = true;
            inLekarIDBrojSelection = false;
            insLekarIDBrojSelection = false;
            inslekarIDBrojUstanovaSelection = false;
            insUOrgSelection = false;
            sdrTipIDBroja = new TipIDBroja();
        }

        if (qName.equalsIgnoreCase("lekaridbroj")) {
            // novi zapis u prvom nivou XML fajla  - objekat se puni potpuno
            inTipUOrgSelection = false;
            insfilijalaSelection = false;
            inUOrgSelection = false;
            inTipIDBrojaSelection = false;
            inLekarIDBrojSelection = true;
            insLekarIDBrojSelection = false;
            inslekarIDBrojUstanovaSelection = false;
            insUOrgSelection = false;
            sdrLekarIDBroj = new LekarIDBroj();
        }

        // The whole-name match keeps slekaridbrojustanova from also opening an slekaridbroj
        // record; each tag sets only its own flag.
        if (qName.equalsIgnoreCase("slekaridbroj")) {
            // novi zapis u prvom nivou XML fajla  - objekat se puni potpuno
            inTipUOrgSelection = false;
            insfilijalaSelection = false;
            inUOrgSelection = false;
            inTipIDBrojaSelection = false;
            inLekarIDBrojSelection = false;
            insLekarIDBrojSelection = true;
            inslekarIDBrojUstanovaSelection = false;
            insUOrgSelection = false;
            sdrsLekarIDBroj = new sLekarIDBroj();
        }

        if (qName.equalsIgnoreCase("slekaridbrojustanova")) {
            // novi zapis u prvom nivou XML fajla  - objekat se puni potpuno
            inTipUOrgSelection = false;
            insfilijalaSelection = false;
            inUOrgSelection = false;
            inTipIDBrojaSelection = false;
            inLekarIDBrojSelection = false;
            insLekarIDBrojSelection = false;
            inslekarIDBrojUstanovaSelection = true;
            insUOrgSelection = false;
            sdrsLekarIDBrojUstanova = new sLekarIDBrojUstanova();
        }

        if (qName.equalsIgnoreCase("suorg")) {
            // novi zapis u prvom nivou XML fajla  - objekat se puni potpuno
            inTipUOrgSelection = false;
            insfilijalaSelection = false;
            inUOrgSelection = false;
            inTipIDBrojaSelection = false;
            inLekarIDBrojSelection = false;
            insLekarIDBrojSelection = false;
            inslekarIDBrojUstanovaSelection = false;
            insUOrgSelection = true;
            sdrsUOrg = new sUOrg();
        }
    }

    @Override
    public void endElement(String uri, String localName,
            String qName) throws SAXException {

        // The record closing tags are checked first, and the finished object is stored. The flag
        // is left set, but a record name never equals a field name, so none of the field branches
        // below fire for it.
        if (qName.equalsIgnoreCase("tipuorg")) {
            sdrListTipUOrg.add(sdrTipUOrg);
        }

        if (qName.equalsIgnoreCase("sfilijala")) {
            sdrListsfilijala.add(sdrsfilijala);
        }

        if (qName.equalsIgnoreCase("uorg")) {
            sdrListUOrg.add(sdrUOrg);
        }

        if (qName.equalsIgnoreCase("tipidbroja")) {
            sdrListTipIDBroja.add(sdrTipIDBroja);
        }

        if (qName.equalsIgnoreCase("lekaridbroj")) {
            sdrListLekarIDBroj.add(sdrLekarIDBroj);
        }

        if (qName.equalsIgnoreCase("slekaridbroj")) {
            sdrListslekarIDBroj.add(sdrsLekarIDBroj);
        }

        if (qName.equalsIgnoreCase("slekaridbrojustanova")) {
            sdrListsLekarIDBrojUstanova.add(sdrsLekarIDBrojUstanova);
        }

        if (qName.equalsIgnoreCase("suorg")) {
            sdrListsUOrg.add(sdrsUOrg);
        }


        // Field tags are sent by the open-record flag. Inside tipuorg, naziv goes to sdrTipUOrg.
        // Inside uorg, the same tag name goes to sdrUOrg, and inside tipidbroja to sdrTipIDBroja.
        if (inTipUOrgSelection) {

            if (qName.equalsIgnoreCase("id_tipuorg")) {
                // Integer.parseInt accepts only an optional sign followed by digits, so "12" gives
                // 12. Both " 12" and "" throw NumberFormatException, which ends the parse with the
                // tables untouched.
                sdrTipUOrg.setId_tipuorg(Integer.parseInt(temp));
               }
            if (qName.equalsIgnoreCase("naziv")) {
                sdrTipUOrg.setNaziv(temp);
               }

            if (qName.equalsIgnoreCase("fakturiser")) {
                // Boolean.parseBoolean returns true only for the text "true" in any letter case.
                // "1", "yes" or an empty element all give false.
                sdrTipUOrg.setFakturiser(Boolean.parseBoolean(temp));
                 }
            if (qName.equalsIgnoreCase("propisujer")) {
                sdrTipUOrg.setPropisujer(Boolean.parseBoolean(temp));
                 }
            if (qName.equalsIgnoreCase("fakturisen")) {
                sdrTipUOrg.setFakturisen(Boolean.parseBoolean(temp));
                  }
            if (qName.equalsIgnoreCase("propisujen")) {
                sdrTipUOrg.setPropisujen(Boolean.parseBoolean(temp));
                 }
        }


        if (insfilijalaSelection) {

            // id_filijala also occurs inside uorg records; insfilijalaSelection limits this branch
            // to sfilijala records.
            if (qName.equalsIgnoreCase("id_filijala")) {
                sdrsfilijala.setId_filijala(Integer.parseInt(temp));
               }
            if (qName.equalsIgnoreCase("sifrafilijale")) {
                sdrsfilijala.setSifrafilijale(temp);
               }

            if (qName.equalsIgnoreCase("nazivfilijale")) {
                sdrsfilijala.setNazivfilijale(temp);
                 }
            if (qName.equalsIgnoreCase("okrug")) {
                sdrsfilijala.setOkrug(temp);
                 }
            if (qName.equalsIgnoreCase("okrugpunnaziv")) {
                sdrsfilijala.setOkrugpunnaziv(temp);
                  }
            if (qName.equalsIgnoreCase("direktor")) {
                sdrsfilijala.setDirektor(temp);
                 }
            if (qName.equalsIgnoreCase("adresa")) {
                 sdrsfilijala.setAdresa(temp);
                      }
        }

        // A uorg record carries its own id_filijala and id_tipuorg, which readList writes as
        // columns that refer to the sfilijala and tipuorg rows.
        if (inUOrgSelection) {
            if (qName.equalsIgnoreCase("id_uorg")) {
                sdrUOrg.setId_uorg(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("sifrauorg")) {
                sdrUOrg.setSifrauorg(temp);
            }
            if (qName.equalsIgnoreCase("id_filijala")) {
                sdrUOrg.setId_filijala(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("naziv")) {
                sdrUOrg.setNaziv(temp);
            }
            if (qName.equalsIgnoreCase("adresa")) {
                sdrUOrg.setAdresa(temp);
            }
            if (qName.equalsIgnoreCase("telefon")) {
                sdrUOrg.setTelefon(temp);
            }
            if (qName.equalsIgnoreCase("brojziroracuna")) {
                sdrUOrg.setBrojziroracuna(temp);
            }
            if (qName.equalsIgnoreCase("pib")) {
                sdrUOrg.setPib(temp);
            }
            if (qName.equalsIgnoreCase("skraceninaziv")) {
                sdrUOrg.setSkraceninaziv(temp);
            }
            if (qName.equalsIgnoreCase("punnaziv")) {
                 sdrUOrg.setPunnaziv(temp);
            }
            if (qName.equalsIgnoreCase("id_tipuorg")) {
                 sdrUOrg.setId_tipuorg(Integer.parseInt(temp));
            }
            // The same vazi_od and vazi_do handling is repeated below for slekaridbroj and suorg
            // records.
            if (qName.equalsIgnoreCase("vazi_od")) {
                 // Date.valueOf expects the yyyy-[m]m-[d]d form. Any other form throws
                 // IllegalArgumentException, and an empty vazi_od does too; an empty vazi_do (an
                 // open-ended record) is stored as null.
                 sdrUOrg.setVazi_od(Date.valueOf(temp));
            }
            if (qName.equalsIgnoreCase("vazi_do")) {
                 sdrUOrg.setVazi_do(temp.isEmpty() ? null : Date.valueOf(temp));
            }
            if (qName.equalsIgnoreCase("privatna")) {
                 sdrUOrg.setPrivatna(Boolean.parseBoolean(temp));
            }
         }

        // naziv here gets the same text handling as in tipuorg; the flag decides which object
        // receives it.
        if (inTipIDBrojaSelection) {
            if (qName.equalsIgnoreCase("id_tipidbroja")) {
                sdrTipIDBroja.setId_tipidbroja(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("naziv")) {
                sdrTipIDBroja.setNaziv(temp);
             }
               if (qName.equalsIgnoreCase("opis")) {
                sdrTipIDBroja.setOpis(temp);
            }
            if (qName.equalsIgnoreCase("kod")) {
                // kod is read as an integer, so its text must be plain digits with an optional
                // sign.
                sdrTipIDBroja.setKod(Integer.parseInt(temp));
           }
         }

        // id_lekar appears in lekaridbroj, slekaridbroj and slekaridbrojustanova records; only the
        // open record's flag decides which object is set.
        if (inLekarIDBrojSelection) {
            if (qName.equalsIgnoreCase("id_lekar")) {
                sdrLekarIDBroj.setId_lekar(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("ime")) {
                sdrLekarIDBroj.setIme(temp);
            }
            if (qName.equalsIgnoreCase("prezime")) {
                 sdrLekarIDBroj.setPrezime(temp);
            }
        }

        if (insLekarIDBrojSelection) {
            if (qName.equalsIgnoreCase("id_lekar")) {
                sdrsLekarIDBroj.setId_lekar(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("rednibrojpromene")) {
                // rednibrojpromene is parsed the same way in slekaridbroj and slekaridbrojustanova
                // records.
                sdrsLekarIDBroj.setRednibrojpromene(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("idbroj")) {
                sdrsLekarIDBroj.setIdbroj(temp);
            }
            if (qName.equalsIgnoreCase("vazi_od")) {
                // As in uorg, an empty or wrongly formatted vazi_od throws
                // IllegalArgumentException and ends the parse.
                sdrsLekarIDBroj.setVazi_od(Date.valueOf(temp));
            }
            if (qName.equalsIgnoreCase("vazi_do")) {
                sdrsLekarIDBroj.setVazi_do(temp.isEmpty() ? null : Date.valueOf(temp));
            }
        }

        // Each of the five fields here is parsed as an integer; readList binds them in this same
        // order.
        if (inslekarIDBrojUstanovaSelection) {
            if (qName.equalsIgnoreCase("id_lekar")) {
                sdrsLekarIDBrojUstanova.setId_lekar(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("rednibrojpromene")) {
                sdrsLekarIDBrojUstanova.setRednibrojpromene(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("rednibrojustanova")) {
                sdrsLekarIDBrojUstanova.setRednibrojustanova(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("id_uorg")) {
                sdrsLekarIDBrojUstanova.setId_uorg(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("id_tipidbroja")) {
                sdrsLekarIDBrojUstanova.setId_tipidbroja(Integer.parseInt(temp));
            }
        }

        // jedobavljac, jeapoteka and jedavalacusluga follow the parseBoolean rule, so any text
        // other than true gives false.
        if (insUOrgSelection) {
            if (qName.equalsIgnoreCase("id_suorg")) {
                sdrsUOrg.setId_suorg(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("id_uorg")) {
                sdrsUOrg.setId_uorg(Integer.parseInt(temp));
            }
            if (qName.equalsIgnoreCase("vazi_od")) {
                sdrsUOrg.setVazi_od(Date.valueOf(temp));
            }
            if (qName.equalsIgnoreCase("vazi_do")) {
                sdrsUOrg.setVazi_do(temp.isEmpty() ? null : Date.valueOf(temp));
            }
            if (qName.equalsIgnoreCase("jedobavljac")) {
                 sdrsUOrg.setJedobavljac(Boolean.parseBoolean(temp));
             }
            if (qName.equalsIgnoreCase("jeapoteka")) {
                 sdrsUOrg.setJeapoteka(Boolean.parseBoolean(temp));
            }
            if (qName.equalsIgnoreCase("jedavalacusluga")) {
                 sdrsUOrg.setJedavalacusluga(Boolean.parseBoolean(temp));
            }
            if (qName.equalsIgnoreCase("id_tipuorg")) {
                // readList checks getId_tipuorg for null and binds SQL NULL in that case.
                sdrsUOrg.setId_tipuorg(Integer.parseInt(temp));
            }
        }
    }

    /**
     * Binds every record of the eight lists into batches first and only then empties the tables,
     * so a failure while binding leaves the data in place. Truncation, inserts and commit run in
     * one transaction. On SQLException the message goes to txt and the transaction is rolled back.
     * All sixteen statements are closed in finally.
     */
    private void readList(Connection conn, JTextArea txt) {
        try {
            // The platform line separator ends each report line appended to txt.
            String newLine = System.getProperty("line.separator");
            // brojac counts all records batched, and each brojac_ variable counts one table. For
            // example, 3 tipuorg and 10 uorg records give brojac_TipUOrg 3, brojac_Uorg 10 and
            // brojac 13. These are counts of records added to batches, not the row counts returned
            // by executeBatch.
            long brojac = 0;
            long brojac_TipUOrg=0;
            long brojac_sfilijala=0;
            long brojac_Uorg=0;
            long brojac_TipIDBroja=0;
            long brojac_LekarIDBroj=0;
            long brojac_sLekarIDBroj=0;
            long brojac_sLekarIDBrojUstanova=0;
            long brojac_suorg=0;

            // The iterators are typed while the lists are raw, so the cast happens inside next().
            // It holds because endElement puts only matching objects into each list.
            Iterator<TipUOrg> itTipUOrg = sdrListTipUOrg.iterator();
            Iterator<sfilijala> itsfilijala = sdrListsfilijala.iterator();
            Iterator<UOrg> itUOrg = sdrListUOrg.iterator();
            Iterator<TipIDBroja> itTipIDBroja = sdrListTipIDBroja.iterator();
            Iterator<LekarIDBroj> itLekarIDBroj = sdrListLekarIDBroj.iterator();
            Iterator<sLekarIDBroj> itsLekarIDBroj = sdrListslekarIDBroj.iterator();
            Iterator<sLekarIDBrojUstanova> itsLekarIDBrojUstanova = sdrListsLekarIDBrojUstanova.iterator();
            Iterator<sUOrg> itsuorg = sdrListsUOrg.iterator();

        
            // In the SQL, ?::bit casts the 1 or 0 bound later to a bit value. The order of the
            // placeholders in each string must match the parameter indexes used in the loops
            // below.
            String sqlTipUOrg = "insert into rzzo_tipuorg(id_tipuorg, naziv, fakturiser,propisujer,fakturisen, propisujen) values(?, ?, ?::bit, ?::bit, ?::bit, ?::bit)";
            String sqlsfilijala = "insert into rzzo_sfilijala(id_filijala, sifrafilijale, nazivfilijale, okrug, okrugpunnaziv, direktor, adresa ) values(?, ?, ?, ?, ?, ?, ? )";
            String sqlUOrg = "insert into rzzo_uorg(id_uorg,sifrauorg, id_filijala, naziv, adresa, telefon, brojziroracuna, pib, skraceninaziv, punnaziv, id_tipuorg, vazi_od, vazi_do, privatna ) values(?, ?, ?, ?, ?, ?, ?, ? , ?, ?, ?, ? , ?, ?::bit )";
            String sqlTipIDBroja = "insert into rzzo_tipidbroja(id_tipidbroja, naziv, opis, kod ) values(?, ?, ?, ?)";
            String sqlLekarIDBroj = "insert into rzzo_lekaridbroj(id_lekar, ime, prezime) values(?, ?, ?)";
            String sqlsLekarIDBroj = "insert into rzzo_slekaridbroj(id_lekar, rednibrojpromene, idbroj, vazi_od, vazi_do  )values (?, ?, ?, ?, ?)";
            String sqlsLekarIDBrojUstanova = "insert into rzzo_slekaridbrojustanova( id_lekar, rednibrojpromene, rednibrojustanova, id_uorg, id_tipidbroja ) values(?, ?, ?, ?, ?)";
            String sqlsUOrg = "insert into rzzo_suorg( id_suorg, id_uorg, vazi_od, vazi_do, jedobavljac, jeapoteka, jedavalacusluga, id_tipuorg)values( ?, ?, ?, ?, ?::bit, ?::bit, ?::bit, ? )";

            // One prepared statement per table, reused for each of its records through addBatch.
            PreparedStatement pstTipUOrg = conn.prepareStatement(sqlTipUOrg);
            PreparedStatement pstsfilijala = conn.prepareStatement(sqlsfilijala);
            PreparedStatement pstUOrg = conn.prepareStatement(sqlUOrg);
            PreparedStatement pstTipIDBroja = conn.prepareStatement(sqlTipIDBroja);
            PreparedStatement pstLekarIDBroj = conn.prepareStatement(sqlLekarIDBroj);
            PreparedStatement pstsLekarIDBroj = conn.prepareStatement(sqlsLekarIDBroj);
            PreparedStatement pstsLekarIDBrojUstanova = conn.prepareStatement(sqlsLekarIDBrojUstanova);
            PreparedStatement pstsUOrg = conn.prepareStatement(sqlsUOrg);

            // These plain statements are used only for the truncate commands, one per table.
            Statement stTipUOrg = conn.createStatement();
            Statement stsfilijala = conn.createStatement();
            Statement stUOrg = conn.createStatement();
            Statement stTipIDBroja = conn.createStatement();
            Statement stLekarIDBroj = conn.createStatement();
            Statement stsLekarIDBroj = conn.createStatement();
            Statement stsLekarIDBrojUstanova = conn.createStatement();
            Statement stsUOrg = conn.createStatement();
           
            // With autocommit off, nothing from the truncates or inserts is committed until
            // conn.commit(). On failure, rollback discards all of it together.
            conn.setAutoCommit(false);
            try {
                while (itTipUOrg.hasNext()) {
                    TipUOrg element = itTipUOrg.next();
                    brojac += 1;
                    brojac_TipUOrg +=1;
                    // Parameters 1 to 6 follow the column order in sqlTipUOrg.
                    pstTipUOrg.setInt(1, element.getId_tipuorg());
                    pstTipUOrg.setString(2, element.getNaziv());

                    // Each boolean becomes 1 or 0, which the ::bit cast in sqlTipUOrg turns into a
                    // bit value.
                    if (element.getFakturiser() == true) {
                        pstTipUOrg.setInt(3, 1);
                    } else {
                        pstTipUOrg.setInt(3, 0);
                    }

                    if (element.getPropisujer() == true) {
                        pstTipUOrg.setInt(4, 1);
                    } else {
                        pstTipUOrg.setInt(4, 0);
                    }

                    if (element.getFakturisen() == true) {
                        pstTipUOrg.setInt(5, 1);
                    } else {
                        pstTipUOrg.setInt(5, 0);
                    }
                    
                    if (element.getPropisujen() == true) {
                        pstTipUOrg.setInt(6, 1);
                    } else {
                        pstTipUOrg.setInt(6, 0);
                    }

                    pstTipUOrg.addBatch();
                }

                while (itsfilijala.hasNext()) {
                    sfilijala element = itsfilijala.next();
                    brojac += 1;
                    brojac_sfilijala +=1;
                    pstsfilijala.setInt(1, element.getId_filijala());
                    pstsfilijala.setString(2, element.getSifrafilijale());
                    pstsfilijala.setString(3, element.getNazivfilijale());
                    pstsfilijala.setString(4, element.getOkrug());
                    pstsfilijala.setString(5, element.getOkrugpunnaziv());
                    pstsfilijala.setString(6, element.getDirektor());
                    pstsfilijala.setString(7, element.getAdresa());

                    pstsfilijala.addBatch();
                }


                while (itUOrg.hasNext()) {
                    UOrg element = itUOrg.next();
                    brojac += 1;
                    brojac_Uorg += 1;
                    // The fourteen parameters follow the column list of sqlUOrg. id_filijala and
                    // id_tipuorg are the ids read from the uorg record.
                    pstUOrg.setInt(1, element.getId_uorg());
                    pstUOrg.setString(2, element.getSifrauorg());
                    pstUOrg.setInt(3, element.getId_filijala());
                    pstUOrg.setString(4, element.getNaziv());
                    pstUOrg.setString(5, element.getAdresa());
                    pstUOrg.setString(6, element.getTelefon());

                    pstUOrg.setString(7, element.getBrojziroracuna());
                    pstUOrg.setString(8, element.getPib());
                    pstUOrg.setString(9, element.getSkraceninaziv());
                    pstUOrg.setString(10, element.getPunnaziv());
                    pstUOrg.setInt(11, element.getId_tipuorg());
                    pstUOrg.setDate(12, element.getVazi_od());
                    // vazi_do is null when its element was empty, because endElement stores null
                    // for empty text.
                    pstUOrg.setDate(13, element.getVazi_do());
                    // privatna takes three paths: a null value binds SQL NULL typed as INTEGER,
                    // true binds 1 and false binds 0, and parameter 14 is then cast with ::bit.
                    if (element.getPrivatna() !=null){
                            if(element.getPrivatna() ==true){
                    pstUOrg.setInt(14, 1);
                            }
                            else{
                                 pstUOrg.setInt(14, 0);
                            }
                    }
                    else{
                     pstUOrg.setNull(14, java.sql.Types.INTEGER);
                    }
                    pstUOrg.addBatch();
                }

                while (itTipIDBroja.hasNext()) {
                    TipIDBroja element = itTipIDBroja.next();
                    brojac += 1;
                    brojac_TipIDBroja+=1;
                    // kod goes in as an integer, matching how endElement parsed it.
                    pstTipIDBroja.setInt(1, element.getId_tipidbroja());
                    pstTipIDBroja.setString(2, element.getNaziv());
                    pstTipIDBroja.setString(3, element.getOpis());
                    pstTipIDBroja.setInt(4, element.getKod());
                    pstTipIDBroja.addBatch();
                }

                while (itLekarIDBroj.hasNext()) {
                    LekarIDBroj element = itLekarIDBroj.next();
                    brojac += 1;
                    brojac_LekarIDBroj += 1;
                    pstLekarIDBroj.setInt(1, element.getId_lekar());
                    pstLekarIDBroj.setString(2, element.getIme());
                    pstLekarIDBroj.setString(3, element.getPrezime());
                    pstLekarIDBroj.addBatch();
                }

                while (itsLekarIDBroj.hasNext()) {
                    sLekarIDBroj element = itsLekarIDBroj.next();
                    brojac += 1;
                    brojac_sLekarIDBroj += 1;
                    // Parameters 1 to 5 match sqlsLekarIDBroj; vazi_do may be null, as it is for
                    // uorg.
                    pstsLekarIDBroj.setInt(1, element.getId_lekar());
                    pstsLekarIDBroj.setInt(2, element.getRednibrojpromene());
                    pstsLekarIDBroj.setString(3, element.getIdbroj());
                    pstsLekarIDBroj.setDate(4, element.getVazi_od());
                    pstsLekarIDBroj.setDate(5, element.getVazi_do());
                    pstsLekarIDBroj.addBatch();
                }

                while (itsLekarIDBrojUstanova.hasNext()) {
                    sLekarIDBrojUstanova element = itsLekarIDBrojUstanova.next();
                    brojac += 1;
                    brojac_sLekarIDBrojUstanova += 1;
                    // All five values are integers. id_uorg and id_tipidbroja are ids of rows
                    // inserted earlier from the uorg and tipidbroja lists.
                    pstsLekarIDBrojUstanova.setInt(1, element.getId_lekar());
                    pstsLekarIDBrojUstanova.setInt(2, element.getRednibrojpromene());
                    pstsLekarIDBrojUstanova.setInt(3, element.getRednibrojustanova());
                    pstsLekarIDBrojUstanova.setInt(4, element.getId_uorg());
                    pstsLekarIDBrojUstanova.setInt(5, element.getId_tipidbroja());
                    pstsLekarIDBrojUstanova.addBatch();
                }

                while (itsuorg.hasNext()) {
                    sUOrg element = itsuorg.next();
                    brojac += 1;
                    brojac_suorg += 1;
                    // Parameters 5 to 7 get 1 or 0 for the ::bit casts in sqlsUOrg, the same way
                    // as in tipuorg.
                    pstsUOrg.setInt(1, element.getId_suorg());
                    pstsUOrg.setInt(2, element.getId_uorg());
                    pstsUOrg.setDate(3, element.getVazi_od());
                    pstsUOrg.setDate(4, element.getVazi_do());
        
                    if (element.getJedobavljac() == true) {
                        pstsUOrg.setInt(5, 1);
                    } else {
                        pstsUOrg.setInt(5, 0);
                    }

                    if (element.getJeapoteka() == true) {
                        pstsUOrg.setInt(6, 1);
                    } else {
                        pstsUOrg.setInt(6, 0);
                    }
 
                    if (element.getJedavalacusluga() == true) {
                        pstsUOrg.setInt(7, 1);
                    } else {
                        pstsUOrg.setInt(7, 0);
                    }
                    // A null id_tipuorg is bound as SQL NULL typed as INTEGER instead of an
                    // integer.
                    if (element.getId_tipuorg()!=null){
                     pstsUOrg.setInt(8, element.getId_tipuorg());
                    }
                    else{
                     pstsUOrg.setNull(8, java.sql.Types.INTEGER);
                    }
                    pstsUOrg.addBatch();
                }


 
                // najpre isprazni tabele (cascade)
                stsLekarIDBrojUstanova.executeUpdate("truncate table rzzo_slekaridbrojustanova cascade");
                // Tables whose columns hold ids from other tables are truncated first. The cascade
                // option also empties any table that has foreign keys pointing at the one named.
                stsLekarIDBroj.executeUpdate("truncate table rzzo_slekaridbroj cascade");
                stLekarIDBroj.executeUpdate("truncate table rzzo_lekaridbroj cascade");
                stUOrg.executeUpdate("truncate table rzzo_uorg cascade");
                stsUOrg.executeUpdate("truncate table rzzo_suorg cascade");
                stTipUOrg.executeUpdate("truncate table rzzo_tipuorg cascade");
                stsfilijala.executeUpdate("truncate table rzzo_sfilijala cascade");
                stTipIDBroja.executeUpdate("truncate table rzzo_tipidbroja cascade");
 
                // The insert order puts each table ahead of those that carry its ids as columns.
                // tipidbroja, sfilijala and tipuorg come before uorg (id_filijala, id_tipuorg),
                // uorg before suorg, and lekaridbroj before slekaridbroj and slekaridbrojustanova
                // (id_lekar, id_uorg, id_tipidbroja).
                pstTipIDBroja.executeBatch();
                pstsfilijala.executeBatch();
                pstTipUOrg.executeBatch();
                pstUOrg.executeBatch();
                pstsUOrg.executeBatch();
 
                pstLekarIDBroj.executeBatch();
                pstsLekarIDBroj.executeBatch();
                pstsLekarIDBrojUstanova.executeBatch();

                // The count lines are appended only after the commit succeeds, so txt shows counts
                // only for data that was actually stored.
                conn.commit();
                txt.append("Tabela tipUOrg... Upisano: " + Long.toString(brojac_TipUOrg) + newLine);
                txt.append("Tabela sfilijala Upisano: " + Long.toString(brojac_sfilijala) + newLine);
                txt.append("Tabela sUOrg... Upisano: " + Long.toString(brojac_suorg) + newLine);
                txt.append("Tabela UOrg... Upisano: " + Long.toString(brojac_Uorg) + newLine);
                txt.append("Tabela TipIDBroja... Upisano: " + Long.toString(brojac_TipIDBroja) + newLine);
                txt.append("Tabela LekarIDBroj... Upisano: " + Long.toString(brojac_LekarIDBroj) + newLine);
                txt.append("Tabela sLekarIDBroj... Upisano: " + Long.toString(brojac_sLekarIDBroj) + newLine);
                txt.append("Tabela sLekarIDBrojUstanova... Upisano: " + Long.toString(brojac_sLekarIDBrojUstanova) + newLine);
                // The total equals the sum of the eight table counts above.
                txt.append("Obrada Lekara  zavrsena  !!! Upisano ukupno: " + Long.toString(brojac) + newLine);

            } catch (SQLException ex) {
                // getNextException returns the exception chained to this one, if any. For a failed
                // batch it usually carries the database's message for the row that failed.
                txt.append("Doslo je do greske u obradi Lekara   !!!" + newLine + ex + newLine + ex.getSQLState() + newLine + ex.getNextException());
                // The rollback discards the truncates and any inserts of this transaction. If the
                // rollback itself throws, the outer catch prints the error.
                conn.rollback();
            } finally {
                 // The finally block runs on success and on SQLException alike, closing the eight
                 // plain and eight prepared statements.
                 stTipIDBroja.close();
                 stsfilijala.close();
                 stTipUOrg.close();
                 stsUOrg.close();
                 stUOrg.close();
                 stLekarIDBroj.close();
                 stsLekarIDBroj.close();
                 stsLekarIDBrojUstanova.close();
                 pstsLekarIDBrojUstanova.close();
                 pstsLekarIDBroj.close();
                 pstLekarIDBroj.close();
                 pstsUOrg.close();
                 pstUOrg.close();
                 pstTipUOrg.close();
                 pstsfilijala.close();
                 pstTipIDBroja.close();
             }
         } 
        catch (SQLException ex) {
            // This outer catch receives failures outside the transaction body: preparing or
            // creating statements, setAutoCommit, rollback and close. They are printed and do not
            // appear in txt.
            Exceptions.printStackTrace(ex);
        }

    }



}
