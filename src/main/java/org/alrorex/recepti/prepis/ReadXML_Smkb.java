/*
 * Replaces the contents of rzzo_smkb with the diagnosis records in an XML file. IspisDijagnoze
 * parses the file with a fresh handler. The SAX callbacks build one sMkb per smkb element and
 * collect them in a list. readList batches an insert for each record, truncates the table, runs
 * the batch and commits in one transaction. It then reports the count in the text area, or shows
 * the SQL error and rolls back.
 */
package org.alrorex.recepti.prepis;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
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
import org.alrorex.recepti.polja.sMkb;
import org.openide.util.Exceptions;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ReadXML_Smkb extends DefaultHandler {
    
    /**
     * Diagnosis record being filled between the opening and closing smkb tags.
     */
    private sMkb sdrsmkb;
    
    /**
     * Set at the first smkb tag and never cleared, so from then on every id_dijagnoza goes into
     * the current record.
     */
    private boolean insMkbSelection=false;
    
    private String temp;
    
    private ArrayList sdrListsmkb=new ArrayList();
    
    Connection conn=Konekcija.uzmiKonekciju();
    
    
    public  void IspisDijagnoze(JTextArea txt, File smkbXml)  {
        
        try {
            SAXParserFactory spfac=SAXParserFactory.newInstance();
            // no external entities from the input file
            spfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser sp=spfac.newSAXParser();
            
            ReadXML_Smkb handler=new ReadXML_Smkb();
            sp.parse(smkbXml, handler); 
            handler.readList(conn,  txt );
        } catch (ParserConfigurationException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SAXException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    
    /**
     * Text chunks are appended, so long names split by the parser are kept whole.
     */
    public void characters(char[] buffer, int start, int length) {
        temp += new String(buffer, start, length);
    }
    
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        temp="";
         
        if (qName.equalsIgnoreCase("smkb")) {
           
            insMkbSelection=true;
            sdrsmkb= new sMkb();
        }
    }
    
    
    public void endElement(String uri, String localName,
            String qName) throws SAXException {
        
        // The record is listed when its tag closes; the child setters below write to the record
        // most recently opened.
        if (qName.equalsIgnoreCase("smkb")) {
            sdrListsmkb.add(sdrsmkb);
        }
      
        if (qName.equalsIgnoreCase("nazivd")) {
            sdrsmkb.setNazivd(temp); 
        }
        
         if (qName.equalsIgnoreCase("id_dijagnoza")) {
            if (insMkbSelection)
                sdrsmkb.setId_dijagnoza(temp);
         }
         
         if (qName.equalsIgnoreCase("nazivlatinski")) {
            sdrsmkb.setNazivLatinski(temp);
         }
         
    }
    
    
    private void readList(Connection conn, JTextArea txt) {
        
        
        try {
            String newLine = System.getProperty("line.separator");
            long brojac=0;
            
            Iterator<sMkb>   itsmkb= sdrListsmkb.iterator();
            
            String sqlsmkb="insert into rzzo_smkb(id_dijagnoza, nazivd, nazivlatinski  ) values(?,?,?)";
            
             
            PreparedStatement pst=conn.prepareStatement(sqlsmkb);
            Statement st=conn.createStatement();
            
            // Auto-commit off keeps the truncate and the inserts in one transaction, so a failure
            // in either is rolled back together.
            conn.setAutoCommit(false);
            
            try {
             while (itsmkb.hasNext()) {
                    sMkb element=itsmkb.next();
                    brojac+=1; 
                    pst.setString(1, element.getId_dijagnoza());
                    pst.setString(2, element.getNazivd());
                    pst.setString(3, element.getNazivLatinski());
                    
                    pst.addBatch();
                }
              
                // The table is emptied only after all rows are batched; cascade also empties
                // tables that hold foreign keys to rzzo_smkb.
                st.executeUpdate("truncate rzzo_smkb cascade");
                pst.executeBatch();
                conn.commit();
                // The count is the number of smkb records read from the file, not a row count
                // returned by the database.
                txt.append("Obrada Dijagnoza zavrsena  !!! Upisano: "+Long.toString(brojac)+newLine);
                
            } catch (SQLException ex) {
                
                // Shows the error, its SQL state and the chained exception before undoing the
                // truncate and the inserts.
                txt.append("Doslo je do greske u obradi OOp   !!!"+newLine+ex+newLine+ex.getSQLState()+newLine+ex.getNextException()+newLine);
                conn.rollback();
                
            } finally {
                
                // Both statements are closed on success and on failure; an error while closing
                // goes to the outer catch.
                st.close();
                pst.close();               
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        
        
    }
    
}
