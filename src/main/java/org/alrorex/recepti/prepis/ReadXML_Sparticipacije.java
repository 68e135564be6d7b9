/*
 * Replaces the contents of rzzo_sparticipacije with the participation records in an XML file.
 * IspisSparticipacije parses the file with a fresh handler whose SAX callbacks build one
 * sParticipacije per sparticipacija element. They convert the id, the dates and the amount while
 * reading. readList batches an insert for each record, truncates the table, runs the batch and
 * commits in one transaction. It then reports the count in the text area or shows the error and
 * rolls back.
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
import org.alrorex.recepti.polja.sParticipacije;
import org.openide.util.Exceptions;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ReadXML_Sparticipacije extends DefaultHandler {
    
    /**
     * Participation record being filled between the opening and closing sparticipacija tags.
     */
    private sParticipacije sdrsparticipacije;
    
    private boolean intSparticipacijeSelection=false;
    
    private String temp;
    
    /**
     * Completed records in document order, read back by readList through a typed iterator.
     */
    private ArrayList sdrListsparticipacije=new ArrayList();
    
    /**
     * Taken when an instance is built; IspisSparticipacije passes this instance's connection to
     * the handler's readList.
     */
    Connection conn=Konekcija.uzmiKonekciju();
    
    
    public  void IspisSparticipacije(JTextArea txt, File participacijeXml)  {
        
        try {
            SAXParserFactory spfac=SAXParserFactory.newInstance();
            // no external entities from the input file
            spfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser sp=spfac.newSAXParser();
            
            // A separate handler holds the parsed records, so each call starts with an empty list.
            ReadXML_Sparticipacije handler=new ReadXML_Sparticipacije();
            sp.parse(participacijeXml, handler); 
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
     * Appends each chunk of text, so values split by the parser are kept whole.
     */
    public void characters(char[] buffer, int start, int length) {
        temp += new String(buffer, start, length);
    }
    
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        // Reset so an empty element yields an empty string, which the number parsers and the start
        // date below then reject; an empty end date is stored as null.
        temp="";
         
        if (qName.equalsIgnoreCase("sparticipacija")) {
           
            intSparticipacijeSelection=true;
            sdrsparticipacije= new sParticipacije();
            
        }
       
    }
    
    
    public void endElement(String uri, String localName,
            String qName) throws SAXException {
        
        // The record is listed at its closing tag; the setters below act on the record most
        // recently opened.
        if (qName.equalsIgnoreCase("sparticipacija")) {
            sdrListsparticipacije.add(sdrsparticipacije);
        }
      
        if (qName.equalsIgnoreCase("id_participacije")) {
            // Integer.parseInt throws NumberFormatException on non-numeric text; it propagates out
            // of parse, so nothing is written.
            sdrsparticipacije.setId_participacije(Integer.parseInt(temp));
         
        }
        if (qName.equalsIgnoreCase("datumod")) {
            // Date.valueOf needs yyyy-mm-dd, for example 2021-03-01; any other form throws
            // IllegalArgumentException.
            sdrsparticipacije.setDatumod(java.sql.Date.valueOf(temp)); 
        }
        
        if (qName.equalsIgnoreCase("datumdo")) {
            sdrsparticipacije.setDatumdo(temp.isEmpty() ? null : java.sql.Date.valueOf(temp)); 
        }
        if (qName.equalsIgnoreCase("iznosparticipacijepoleku")) {
            // The amount is parsed as a double and BigDecimal.valueOf keeps that double's shortest
            // decimal form: "12.50" is stored as 12.5 and "7" as 7.0.
            sdrsparticipacije.setIznosparticipacijepoleku(java.math.BigDecimal.valueOf(  Double.parseDouble(temp))); 
        }
        
    }
    
    
    private void readList(Connection conn, JTextArea txt) {
        
        
        try {
            String newLine = System.getProperty("line.separator");
            long brojac=0;
            
            Iterator<sParticipacije>   itparticipacije= sdrListsparticipacije.iterator();
            
            String sqlsparticipacije="insert into rzzo_sparticipacije(id_participacije,  datumod, datumdo, iznosparticipacijepoleku) values(?, ?, ?, ? )";
             
            
            PreparedStatement pst=conn.prepareStatement(sqlsparticipacije);
            Statement st=conn.createStatement();
            
            // Auto-commit off makes the truncate and the batch one transaction.
            conn.setAutoCommit(false);
            
            try {
             while (itparticipacije.hasNext()) {
                    sParticipacije  element=itparticipacije.next();
                     
                    brojac+=1;   
                    pst.setInt(1, element.getId_participacije());
                    pst.setDate(2, element.getDatumod());
                    pst.setDate(3, element.getDatumdo());
                    pst.setBigDecimal(4, element.getIznosparticipacijepoleku());                  
                    pst.addBatch();
                }
              
                // The table is emptied only after every row is batched, and inside the same
                // transaction as the inserts.
                st.executeUpdate("truncate table  rzzo_sparticipacije"); 
                
                pst.executeBatch();
                conn.commit();
                // The count is the number of records read from the file.
                txt.append("Obrada Participacija zavrsena  !!! Upisano: "+Long.toString(brojac)+newLine);
                
            } catch (SQLException ex) {
                // The chained exception goes only to standard output, while the text area gets the
                // main exception.
                System.out.println("Doslo je do greske"+ ex.getNextException());
                txt.append("Doslo je do greske u obradi Participacija   !!!"+ex+newLine);
                conn.rollback();
                
            } finally {
                
                // Statements are closed whether the batch succeeded or failed.
                st.close();
                pst.close();               
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        
        
    }
    
}
