/*
 * Reads country records from an XML file with a SAX parser and replaces the contents of two
 * database tables with them. IspisDrzave creates a new handler instance, and the parser drives its
 * startElement, characters and endElement callbacks. Those callbacks fill tDrzava and sDrzava
 * objects and collect them into two lists. readList is then called on that handler with this
 * object's connection: it batches the inserts, truncates both tables, runs the batches and commits
 * them as one transaction, reporting counts or the error to the text area.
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
import org.alrorex.recepti.polja.sDrzava;
import org.alrorex.recepti.polja.tDrzava;
import org.openide.util.Exceptions;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ReadXML_Drzava extends DefaultHandler {

    /**
     * Records currently being filled; a new one is created at each opening tdrzava or sdrzava tag.
     */
    private tDrzava sdrtdrzava;
    private sDrzava sdrsdrzava;

    /**
     * Flags marking whether parsing is inside a tdrzava or an sdrzava element; endElement uses
     * them to route id_drzava, which both record types contain.
     */
    private boolean intDrzavaSelection = false;
    private boolean insDrzavaSelection = false;

    /**
     * Text gathered since the most recent opening tag.
     */
    private String temp;
    private ArrayList sdrListtdrzava = new ArrayList();
    private ArrayList sdrListsdrzava = new ArrayList();
    /**
     * Obtained when the object is constructed, so the handler created in IspisDrzave opens one
     * too, but readList is given this outer object's connection.
     */
    Connection conn = Konekcija.uzmiKonekciju();

    public void IspisDrzave(JTextArea txt, File drzavaXml) {
        try {
            SAXParserFactory spfac = SAXParserFactory.newInstance();
            // External entities are not resolved
            spfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser sp = spfac.newSAXParser();
            // The records collect in this separate handler, so readList must be called on it
            // rather than on this object, whose lists stay empty.
            ReadXML_Drzava handler = new ReadXML_Drzava();

            sp.parse(drzavaXml, handler);
            handler.readList(conn, txt);
        } catch (ParserConfigurationException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SAXException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    @Override
    public void characters(char ch[], int start, int length) {
        // A parser may deliver one element's text in several chunks, so the chunks are appended
        // rather than assigned.
        temp += new String(ch, start, length);
    }

    @Override
    public void startElement(String uri, String localName,
            String qName, Attributes attributes) throws SAXException {
        // Resetting here keeps earlier text and whitespace out of a child's value; for
        // <id_tdrzava>5</id_tdrzava>, temp is "" at the opening tag and "5" at the closing one.
        temp = "";
        if (qName.equalsIgnoreCase("tdrzava")) {
            intDrzavaSelection = true;
            sdrtdrzava = new tDrzava();
        }

        if (qName.equalsIgnoreCase("sdrzava")) {
            insDrzavaSelection = true;
            sdrsdrzava = new sDrzava();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
       
        if (qName.equalsIgnoreCase("tdrzava")) {
            sdrListtdrzava.add(sdrtdrzava);
            intDrzavaSelection = false;
        }

        if (qName.equalsIgnoreCase("sdrzava")) {
            sdrListsdrzava.add(sdrsdrzava);
            insDrzavaSelection = false;
        }

        if (qName.equalsIgnoreCase("nazivd")) {
            sdrsdrzava.setNazivd(temp);
        }

        if (qName.equalsIgnoreCase("id_tdrzava")) {
            // parseInt throws NumberFormatException on non-numeric text or surrounding spaces,
            // which none of IspisDrzave's catch blocks handles.
            sdrtdrzava.setId_tdrzava(Integer.parseInt(temp));
        }

        if (qName.equalsIgnoreCase("id_drzava")) {
            if (intDrzavaSelection) {
                sdrtdrzava.setId_drzava(temp);
            }

            if (insDrzavaSelection) {
                sdrsdrzava.setId_drzava(temp);
            }
        }

        if (qName.equalsIgnoreCase("vaziod")) {
            // Date.valueOf accepts only yyyy-[m]m-[d]d text and throws IllegalArgumentException
            // otherwise.
            sdrtdrzava.setVaziod(java.sql.Date.valueOf(temp));
        }

        if (qName.equalsIgnoreCase("vazido")) {
            sdrtdrzava.setVazido(java.sql.Date.valueOf(temp));
        }
    }

    private void readList(Connection conn, JTextArea txt) {
        try {
            String newLine = System.getProperty("line.separator");
            long brojac = 0;
            long brojac_tdrzava = 0;
            long brojac_sdrzava = 0;

            Iterator<tDrzava> ittdrzava = sdrListtdrzava.iterator();
            Iterator<sDrzava> itsdrzava = sdrListsdrzava.iterator();

            String sqltdrzave = "insert into rzzo_tdrzava(id_tdrzava, id_drzava, vaziod, vazido) values(?, ?, ?, ?)";
            String sqlsdrzave = "insert into rzzo_sdrzava(id_drzava, nazivd  ) values(?,?)";

            PreparedStatement pst1 = conn.prepareStatement(sqltdrzave);
            PreparedStatement pst2 = conn.prepareStatement(sqlsdrzave);
            Statement st1 = conn.createStatement();
            Statement st2 = conn.createStatement();
            // With auto-commit off, the truncation and the inserts take effect together at commit.
            conn.setAutoCommit(false);

            try {

                // Every row is queued in a batch before either table is touched.
                while (ittdrzava.hasNext()) {
                    tDrzava element = ittdrzava.next();
                    brojac++;
                    brojac_tdrzava++;

                    pst1.setInt(1, element.getId_tdrzava());
                    pst1.setString(2, element.getId_drzava());
                    pst1.setDate(3, element.getVaziod());
                    pst1.setDate(4, element.getVazido());
                    pst1.addBatch();
                }
                while (itsdrzava.hasNext()) {
                    sDrzava element1 = itsdrzava.next();
                    brojac++;
                    brojac_sdrzava++;

                    pst2.setString(1, element1.getId_drzava());
                    pst2.setString(2, element1.getNazivd());
                    pst2.addBatch();
                }

                // With cascade, tables that reference these through foreign keys are emptied as
                // well.
                st1.executeUpdate("truncate table  rzzo_tdrzava cascade");
                st2.executeUpdate("truncate table  rzzo_sdrzava cascade");

                pst2.executeBatch();
                pst1.executeBatch();
                conn.commit();

                // These counts are the numbers of records read from the XML, not the update counts
                // returned by executeBatch.
                txt.append("Tabela sdrzava... Upisano: " + Long.toString(brojac_sdrzava) + newLine);
                txt.append("Tabela tdrzava... Upisano: " + Long.toString(brojac_tdrzava) + newLine);

                txt.append("Obrada Drzava zavrsena  !!! Upisano: " + Long.toString(brojac) + newLine);

            } catch (SQLException ex) {
                // getNextException exposes the chained error that batch failures often carry
                // behind the first exception.
                txt.append("Doslo je do greske u obradi Drzava   !!!" + newLine
                        + ex + newLine + ex.getSQLState() + newLine
                        + ex.getNextException());
                conn.rollback();
            } finally {
                // Auto-commit is not restored, so the connection stays in manual-commit mode
                // afterward.
                st1.close();
                st2.close();
                pst2.close();
                pst1.close();
            }
        } catch (SQLException ex) {
            // Catches failures from prepareStatement, setAutoCommit, rollback or close.
            Exceptions.printStackTrace(ex);
        }
    }
}
