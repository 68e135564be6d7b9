/*
 * Loads two related record types from an XML file into the rzzo_toop and rzzo_soop tables,
 * replacing what those tables held. IspisOop sets up a SAX parser and parses with a fresh handler.
 * As each element is read, startElement, characters and endElement fill tOop and sOop objects and
 * collect them in two lists. readList then batches an insert for each record, truncates both
 * tables and runs the batches, all in one transaction. It reports the counts in the text area. SQL
 * errors are shown there and rolled back, while parse and setup errors go to
 * Exceptions.printStackTrace.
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
import org.alrorex.recepti.polja.sOop;
import org.alrorex.recepti.polja.tOop;
import org.openide.util.Exceptions;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ReadXML_Oop extends DefaultHandler {
    
    /**
     * Record currently being filled: it is created at its opening tag and added to its list at the
     * closing tag, so its child values must sit inside it.
     */
    private tOop sdrtoop;
    private sOop sdrsoop;
    
    /**
     * True while a toop or soop record is open, so each id_oop goes into the record it belongs to.
     */
    private boolean intOopSelection=false;
    private boolean insOopSelection=false;
    
    /**
     * Text of the element being read; startElement resets it to an empty string and characters
     * grows it.
     */
    private String temp;
    
    private ArrayList sdrListtoop=new ArrayList(); 
    private ArrayList sdrListsoop=new ArrayList(); 
    
    /**
     * Taken when an instance is built; IspisOop passes its own connection to the parsing handler,
     * and readList uses that argument rather than the handler's field.
     */
    Connection conn=Konekcija.uzmiKonekciju();
    
    
    public  void IspisOop(JTextArea txt, File oopXml)  {
    
        try {
            SAXParserFactory spfac=SAXParserFactory.newInstance();
            // no external entities from the input file
            spfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser sp=spfac.newSAXParser();
            
            // A separate handler collects the records, so each call on this object starts from
            // empty lists.
            ReadXML_Oop handler=new ReadXML_Oop();
            sp.parse(oopXml, handler); 
            handler.readList(conn, txt );
        } catch (ParserConfigurationException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SAXException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    
    /**
     * Appends each chunk the parser delivers, so text split across several calls is kept whole.
     */
    public void characters(char[] buffer, int start, int length) {
        temp += new String(buffer, start, length);
    }
    
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        temp="";
        if (qName.equalsIgnoreCase("toop")) {
            intOopSelection=true;
            sdrtoop= new tOop();
            
        }
        if (qName.equalsIgnoreCase("soop")) {
            insOopSelection=true;
            sdrsoop= new sOop();
        }
    }
    
    
    public void endElement(String uri, String localName,
            String qName) throws SAXException {
        
        if (qName.equalsIgnoreCase("toop")) {
            sdrListtoop.add(sdrtoop);
            intOopSelection=false;
        }
        if (qName.equalsIgnoreCase("soop")) {
            sdrListsoop.add(sdrsoop);
            insOopSelection=false;
        }
        if (qName.equalsIgnoreCase("nazivoop")) {
            sdrsoop.setNazivoop(temp); 
        }
        // Integer.parseInt throws NumberFormatException on empty or non-numeric text; it
        // propagates out of parse, so nothing is written to the database.
        if (qName.equalsIgnoreCase("id_toop")) {
            sdrtoop.setId_toop( Integer.parseInt(temp));
        }
        // Both record types use this tag, and the open-record flags decide which one receives it;
        // an id_oop outside both records is dropped.
        if (qName.equalsIgnoreCase("id_oop")) {
            if (intOopSelection)
                sdrtoop.setId_oop(temp);
            if (insOopSelection)
                sdrsoop.setId_oop(temp);
        }
        // Date.valueOf needs yyyy-mm-dd, for example 2020-01-31; an empty start date throws and
        // stops the parse, while an empty end date below becomes SQL NULL.
        if (qName.equalsIgnoreCase("datumod")) {
            sdrtoop.setDatumod(java.sql.Date.valueOf(temp)); 
        }
        
        if (qName.equalsIgnoreCase("datumdo")) {
            sdrtoop.setDatumdo(temp.isEmpty() ? null : java.sql.Date.valueOf(temp)); 
        }
        
        // parseBoolean yields true only for "true" in any letter case, so empty or other text
        // stores false.
        if (qName.equalsIgnoreCase("oofp")) {
            sdrtoop.setOofp(Boolean.parseBoolean(temp)); 
        }
        
        if (qName.equalsIgnoreCase("oopp")) {
            sdrtoop.setOopp(Boolean.parseBoolean(temp)); 
        }
        
    }
    
    
    private void readList(Connection conn, JTextArea txt) {
        
        
        try {
            String newLine = System.getProperty("line.separator");
            long brojac=0;
            long brojac_toop=0;
            long brojac_soop=0;
            Iterator<tOop> ittoop=sdrListtoop.iterator();
            Iterator<sOop> itsoop=sdrListsoop.iterator();
            
            String sqltoop="insert into rzzo_toop(id_toop, id_oop, datumod, datumdo, oofp, oopp) values(?, ?, ?, ?, ?::bit, ?::bit )";
            
            String sqlsoop="insert into rzzo_soop( id_oop, nazivoop) values( ?, ?)";
            
            PreparedStatement pst1=conn.prepareStatement(sqltoop);
            PreparedStatement pst2=conn.prepareStatement(sqlsoop);
            Statement st1=conn.createStatement();
            Statement st2=conn.createStatement();
            
            // With auto-commit off, the truncates and both batches form one transaction that is
            // committed or rolled back as a whole.
            conn.setAutoCommit(false);
            
            try {
                while (ittoop.hasNext()) {
                    tOop element=ittoop.next();
                    brojac+=1;
                    brojac_toop+=1;
                    pst1.setInt(1, element.getId_toop());
                    pst1.setString(2, element.getId_oop());
                    pst1.setDate(3, element.getDatumod());
                    pst1.setDate(4, element.getDatumdo());
                    // Booleans are sent as 1 or 0 and the SQL casts them to bit, so oofp true is
                    // stored as 1::bit.
                    if (element.getOofp())
                        pst1.setInt(5, 1);
                    else pst1.setInt(5, 0);
                    if (element.getOopp())
                        pst1.setInt(6, 1);
                    else
                        pst1.setInt(6, 0);
                    
                    pst1.addBatch();
                }
                while (itsoop.hasNext()) {
                    sOop element=itsoop.next();
                    brojac+=1;
                    brojac_soop+=1;
                    
                    pst2.setString(1, element.getId_oop());
                    pst2.setString(2, element.getNazivoop());
                    
                    pst2.addBatch();
                }
                
                // Tables are emptied only after every row is staged; in PostgreSQL, which the
                // ::bit casts point to, TRUNCATE is transactional, so a rollback keeps the old
                // rows.
                st1.executeUpdate("truncate rzzo_toop cascade");
                st2.executeUpdate("truncate rzzo_soop cascade");
                // soop rows go in before toop rows, so a toop row that refers to a soop id_oop
                // finds it already present.
                pst2.executeBatch();
                pst1.executeBatch();
                conn.commit();
                // Counts are the records read from the file: for example, three toop and two soop
                // elements report 3 and 2. They are not figures returned by the database.
                txt.append("Tabela soop... Upisano: "+Long.toString(brojac_soop)+newLine);
                txt.append("Tabela toop... Upisano: "+Long.toString(brojac_toop)+newLine);
                
            } catch (SQLException ex) {
                
                // Shows the error, its SQL state and the chained exception, which for a failed
                // batch can name the failing row.
                txt.append("Doslo je do greske u obradi OOp   !!!"+newLine+ex+newLine+ex.getSQLState()+newLine+ex.getNextException()+newLine);
                conn.rollback();
                
            } finally {
                // Runs whether the batch succeeded or failed; an error while closing is caught by
                // the outer handler.
                st1.close();
                st2.close();
                pst2.close();
                pst1.close();               
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        
        
    }
    
}
