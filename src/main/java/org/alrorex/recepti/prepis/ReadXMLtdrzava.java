/*
 * Inserts tDrzava records from an XML file at a fixed path into rzzo_tdrzava, using a connection
 * the caller supplies. Ispis1 parses the file with a new handler whose SAX callbacks build one
 * tDrzava per tdrzava element. readList then batches and commits the inserts. Unlike the other
 * loaders, it does not empty the table first and reports only to standard output.
 */
package org.alrorex.recepti.prepis;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.alrorex.recepti.polja.tDrzava;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ReadXMLtdrzava extends  DefaultHandler {
    
    private tDrzava sdr;
    
    private String temp;
    private ArrayList sdrList=new ArrayList(); 
   
    
    /**
     * Static entry point: parser, I/O and setup errors are thrown to the caller, and the caller
     * owns the connection.
     */
    public static void Ispis1( Connection conn) throws IOException, SAXException, ParserConfigurationException, SQLException  {
            SAXParserFactory spfac=SAXParserFactory.newInstance();
            // no external entities from the input file
            spfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser sp=spfac.newSAXParser();
          
            ReadXMLtdrzava handler=new ReadXMLtdrzava();
            sp.parse(new File("c:\\temp\\xml\\novafaktura_drzava.xml"), handler); 
            handler.readList(conn);
 
    }
    
    public void characters(char[] buffer, int start, int length) {
        temp += new String(buffer, start, length);
    }
    
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        temp="";
        if (qName.equalsIgnoreCase("tdrzava")) {
            sdr= new tDrzava();
        }
    }
    
    
    public void endElement(String uri, String localName,
            String qName) throws SAXException {
        
        // Only one branch can match a tag name, so a closing tdrzava adds the record and sets no
        // field.
        if (qName.equalsIgnoreCase("tdrzava")) {
            sdrList.add(sdr);
        }        
        else if (qName.equalsIgnoreCase("id_tdrzava")) {
            sdr.setId_tdrzava(Integer.parseInt(temp));
        }       
        else if (qName.equalsIgnoreCase("id_drzava")) {
            sdr.setId_drzava(temp); 
        }                
        else if (qName.equalsIgnoreCase("vaziod")) {
            // Both validity dates are optional: empty text becomes null, and other text must be
            // yyyy-mm-dd, for example 2019-07-01.
            sdr.setVaziod(temp.isEmpty() ? null : java.sql.Date.valueOf(temp)); 
        }
        else if (qName.equalsIgnoreCase("vazido")) {
            sdr.setVazido(temp.isEmpty() ? null : java.sql.Date.valueOf(temp)); 
        }
        
    }
    
    
    /**
     * Adds rows to whatever rzzo_tdrzava already holds, since no truncate runs first.
     */
    private void readList(Connection conn) throws SQLException  {
        Iterator<tDrzava> it=sdrList.iterator();
       
        String sql="insert into rzzo_tdrzava(id_tdrzava, id_drzava, vaziod, vazido) values(?, ?, ?, ?)";
         
        PreparedStatement pst=conn.prepareStatement(sql);
        // Auto-commit stays off on the caller's connection after this method returns.
        conn.setAutoCommit(false);
         
        
          try {
             while (it.hasNext()) {
                 tDrzava element=it.next();
                  // Each record's toString is printed as it is batched.
                  System.out.println(element.toString());
                  
               pst.setInt(1, element.getId_tdrzava());
               pst.setString(2, element.getId_drzava());
               pst.setDate(3, element.getVaziod());
               pst.setDate(4, element.getVazido()); 
                 
               pst.addBatch();
             }
              
             pst.executeBatch();
             conn.commit();
                
            } catch (SQLException ex) {
              
                // After the rollback the exception is not rethrown, so Ispis1 returns normally and
                // only the chained exception is printed.
                System.out.println("Doslo je do greske"+ ex.getNextException());
                conn.rollback();
                
            } finally {
                 pst.close();               
            }
               
        
    }
    
}
