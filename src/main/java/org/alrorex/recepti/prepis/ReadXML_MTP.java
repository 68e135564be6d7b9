/*
 * Loads five related kinds of records from an XML file and replaces the contents of five database
 * tables with them. IspisMTP parses the file with SAX into a fresh handler instance. That
 * handler's startElement, characters and endElement callbacks fill one list per record kind.
 * IspisMTP then calls readList on the handler, passing this instance's connection and the text
 * area. readList binds every list into a batch, empties the five tables and inserts the batches in
 * one transaction, then reports per-table counts, or reports the SQL error and rolls back.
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
import org.alrorex.recepti.polja.MTP;
import org.alrorex.recepti.polja.MTPGrupa;
import org.alrorex.recepti.polja.MTPTip;
import org.alrorex.recepti.polja.sMTP;
import org.alrorex.recepti.polja.sMTPPonudjac;
import org.openide.util.Exceptions;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * An instance acts either as the caller of IspisMTP or as the SAX handler. The handler state lives
 * in the fields below and is filled by a single parse.
 */
public class ReadXML_MTP extends DefaultHandler{
    
    /**
     * The record currently being filled for each kind. Each is replaced by a new object at every
     * opening tag of that kind and appended to its list at the closing tag.
     */
    private MTPTip sdrmtptip;
    private MTPGrupa sdrmtpgrupa;
    private MTP sdrmtp;
    private sMTP sdrsmtp;
    private sMTPPonudjac sdrsmtpponudjac;
    
    /**
     * Once any record tag has opened, exactly one of these flags is true. The flags decide which
     * record a field tag such as id_mtp or nazivcyr is written to, since those names repeat across
     * kinds. They are not cleared at a closing record tag, so a field tag after it still goes to
     * the last record of that kind.
     */
    private boolean inmtptipSelection = false;
    private boolean inmtpgrupaSelection = false;
    private boolean inmtpSelection = false;
    private boolean insmtpSelection = false;
    private boolean insmtpponudjacSelection = false;
    
    /**
     * Holds the text seen since the latest opening tag. It is reset at every opening tag and
     * extended by characters, so an element without text leaves it as an empty string.
     */
    private String temp;
    
    /**
     * Raw lists that hold the parsed records in document order. readList reads them through typed
     * iterators, so each list must hold only its own record class.
     */
    private ArrayList sdrListmtptip = new ArrayList();
    private ArrayList sdrListmtpgrupa = new ArrayList();
    private ArrayList sdrListmtp = new ArrayList();
    private ArrayList sdrListsmtp = new ArrayList();
    private ArrayList sdrListsmtpponudjac = new ArrayList();
    
    /**
     * Taken when the instance is created. IspisMTP passes this instance's connection, not the
     * handler's, to readList.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    
    /**
     * Parser, SAX and I/O errors are only printed, and then nothing is written to the database.
     * Unchecked exceptions thrown in the callbacks, such as NumberFormatException, are not caught
     * by these blocks.
     */
    public void IspisMTP(JTextArea txt, File mtpXml){
        try {
            SAXParserFactory spfac = SAXParserFactory.newInstance();
            // external entities are not resolved
            spfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser sp = spfac.newSAXParser();
            // A new handler for each call means records from an earlier call never join this
            // import.
            ReadXML_MTP handler = new ReadXML_MTP();
            sp.parse(mtpXml, handler);
            // Reached only when the whole document parsed without an exception, so a malformed
            // file never gets to the truncation step.
            handler.readList(conn,txt);
        } catch (ParserConfigurationException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SAXException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    @Override
    public void characters(char[] buffer,
                            int start,
                            int length) {
	// element text may arrive in several chunks
	temp += new String(buffer, start, length);
    }
    
    @Override
    public void startElement (String uri,
            String localName,
            String qName,
            Attributes attributes) throws SAXException {

	// Resetting here makes every field's text start empty, so only text inside the element that
	// closes next is read.
	temp = "";
	// Begin element name switchover	    
        if (qName.equalsIgnoreCase("mtptip")) {
            inmtptipSelection = true;
            inmtpgrupaSelection = false;
            inmtpSelection = false;
            insmtpSelection = false;
            insmtpponudjacSelection = false;
            sdrmtptip = new MTPTip();
            
        }
        
        if (qName.equalsIgnoreCase("mtpgrupa")) {
            inmtptipSelection = false;
            inmtpgrupaSelection = true;
            inmtpSelection = false;
            insmtpSelection = false;
            insmtpponudjacSelection = false;
            sdrmtpgrupa = new MTPGrupa();
            
        }
        
        if (qName.equalsIgnoreCase("mtp")) {
            inmtptipSelection = false;
            inmtpgrupaSelection = false;
            inmtpSelection = true;
            insmtpSelection = false;
            insmtpponudjacSelection = false;
            sdrmtp = new MTP();
            
        }
        
        if (qName.equalsIgnoreCase("smtp")) {
            inmtptipSelection = false;
            inmtpgrupaSelection = false;
            inmtpSelection = false;
            insmtpSelection = true;
            insmtpponudjacSelection = false;
            sdrsmtp = new sMTP();
            
        }
        
        if (qName.equalsIgnoreCase("smtpponudjac")) {
            inmtptipSelection = false;
            inmtpgrupaSelection = false;
            inmtpSelection = false;
            insmtpSelection = false;
            insmtpponudjacSelection = true;
            sdrsmtpponudjac = new sMTPPonudjac();
            
        }
        
    }
    
    @Override
    public void endElement (String uri,
                String localName,
                String qName) throws SAXException {
        // The list keeps a reference to the object, so any field tag closed after this point still
        // changes the stored record through the flags.
        if (qName.equalsIgnoreCase("mtptip")) {
            sdrListmtptip.add(sdrmtptip);
        }
        if (qName.equalsIgnoreCase("mtpgrupa")) {
            sdrListmtpgrupa.add(sdrmtpgrupa);
        }
        if (qName.equalsIgnoreCase("mtp")) {
            sdrListmtp.add(sdrmtp);
        }
        if (qName.equalsIgnoreCase("smtp")) {
            sdrListsmtp.add(sdrsmtp);
        }
        if (qName.equalsIgnoreCase("smtpponudjac")) {
            sdrListsmtpponudjac.add(sdrsmtpponudjac);
        }
        
        // Field names are matched case-insensitively, and only within the record kind whose flag
        // is set. For example, id_mtptip sets the type's own id in an mtptip record but the parent
        // type id in an mtpgrupa record.
        if (inmtptipSelection) {

            if (qName.equalsIgnoreCase("id_mtptip")) {
                // parseInt takes the text as it stands, so surrounding whitespace or an empty
                // element throws NumberFormatException and ends the parse.
                sdrmtptip.setId_mtptip(Integer.parseInt(temp));
            }

            if (qName.equalsIgnoreCase("nazivcyr")) {
                sdrmtptip.setNazivcyr(temp);
            }

            if (qName.equalsIgnoreCase("nazivlat")) {
                sdrmtptip.setNazivlat(temp);
            }
	}
        
        if (inmtpgrupaSelection) {

            if (qName.equalsIgnoreCase("id_mtpgrupa")) {
                sdrmtpgrupa.setId_mtpgrupa(Integer.parseInt(temp));
            }

            if (qName.equalsIgnoreCase("id_mtptip")) {
                sdrmtpgrupa.setId_mtptip(Integer.parseInt(temp));
            }

            if (qName.equalsIgnoreCase("sifra")) {
                sdrmtpgrupa.setSifra(temp);
            }
            
            if (qName.equalsIgnoreCase("nazivcyr")) {
                sdrmtpgrupa.setNazivcyr(temp);
            }
            
            if (qName.equalsIgnoreCase("nazivlat")) {
                sdrmtpgrupa.setNazivlat(temp);
            }
            
            if (qName.equalsIgnoreCase("samozafakturisanje")) {
                // parseBoolean gives true only for the text true in any letter case. Text such as
                // 1, yes or an empty element gives false.
                sdrmtpgrupa.setSamozafakturisanje(Boolean.parseBoolean(temp));
            }
            
	}
        if (inmtpSelection) {

            if (qName.equalsIgnoreCase("id_mtp")) {
                sdrmtp.setId_mtp(Integer.parseInt(temp));
            }

            if (qName.equalsIgnoreCase("siframtp")) {
                sdrmtp.setSiframtp(temp);
            }

            if (qName.equalsIgnoreCase("nazivcyr")) {
                sdrmtp.setNazivcyr(temp);
            }
            
            if (qName.equalsIgnoreCase("nazivlat")) {
                sdrmtp.setNazivlat(temp);
            }
            
            if (qName.equalsIgnoreCase("id_mtpfgrupa")) {
                sdrmtp.setId_mtpfgrupa(Integer.parseInt(temp));
            }
            
            if (qName.equalsIgnoreCase("id_mtpgrupa")) {
                sdrmtp.setId_mtpgrupa(Integer.parseInt(temp));
            }            
	}
        if (insmtpSelection) {

            // id_mtp and rednibrojpromene are copied as given. Nothing here checks that they match
            // a parsed mtp or smtp record.
            if (qName.equalsIgnoreCase("id_mtp")) {
                sdrsmtp.setId_mtp(Integer.parseInt(temp));
            }

            if (qName.equalsIgnoreCase("rednibrojpromene")) {
                sdrsmtp.setRednibrojpromene(Integer.parseInt(temp));
            }

            if (qName.equalsIgnoreCase("vazi_od")) {
                // Date.valueOf accepts only the yyyy-[m]m-[d]d form and throws
                // IllegalArgumentException for anything else, including an empty element.
                sdrsmtp.setVazi_od(Date.valueOf(temp));
            }
            
            if (qName.equalsIgnoreCase("vazi_do")) {
                sdrsmtp.setVazi_do(Date.valueOf(temp));
            }
            
            if (qName.equalsIgnoreCase("vpp")) {
                sdrsmtp.setVpp(temp);
            }
            
            if (qName.equalsIgnoreCase("potrebnaovera")) {
                sdrsmtp.setPotrebnaovera(Boolean.parseBoolean(temp));
            }
            
            if (qName.equalsIgnoreCase("potrebnomisljenje")) {
                sdrsmtp.setPotrebnomisljenje(Boolean.parseBoolean(temp));
            }
            
            if (qName.equalsIgnoreCase("potrebnakomisija")) {
                sdrsmtp.setPotrebnakomisija(Boolean.parseBoolean(temp));
            }
            
            if (qName.equalsIgnoreCase("potrebanrevers")) {
                sdrsmtp.setPotrebanrevers(Boolean.parseBoolean(temp));
            }
            
            if (qName.equalsIgnoreCase("procmarze")) {
                // The text passes through a double, and BigDecimal.valueOf uses its canonical
                // string. So 12.50 becomes 12.5 with scale 1, and 20 becomes 20.0.
                sdrsmtp.setProcmarze(BigDecimal.valueOf(Double.parseDouble(temp)));
            }
            
            if (qName.equalsIgnoreCase("procporeza")) {
                sdrsmtp.setProcporeza(BigDecimal.valueOf(Double.parseDouble(temp)));
            }
            
            if (qName.equalsIgnoreCase("procucesca")) {
                sdrsmtp.setProcucesca(BigDecimal.valueOf(Double.parseDouble(temp)));
            }
            
            if (qName.equalsIgnoreCase("lr1")) {
                // Only set when the tag is present. readList binds SQL NULL whenever getLr1
                // returns null.
                sdrsmtp.setLr1(Boolean.parseBoolean(temp));
            }
            
            if (qName.equalsIgnoreCase("kodtipaidbroja")) {
                sdrsmtp.setKodtipaidbroja(Integer.parseInt(temp));
            }            
	}
        if (insmtpponudjacSelection) {

            if (qName.equalsIgnoreCase("id_mtp")) {
                sdrsmtpponudjac.setId_mtp(Integer.parseInt(temp));
            }

            if (qName.equalsIgnoreCase("rednibrojpromene")) {
                sdrsmtpponudjac.setRednibrojpromene(Integer.parseInt(temp));
            }

            if (qName.equalsIgnoreCase("rednibrojponudjac")) {
                sdrsmtpponudjac.setRednibrojponudjac(Integer.parseInt(temp));
            }
            
            if (qName.equalsIgnoreCase("id_uorg")) {
                sdrsmtpponudjac.setId_uorg(Integer.parseInt(temp));
            }
            
            if (qName.equalsIgnoreCase("infoproizvodjac")) {
                sdrsmtpponudjac.setInfoproizvodjac(temp);
            }
            
            if (qName.equalsIgnoreCase("infokataloskibroj")) {
                sdrsmtpponudjac.setInfokataloskibroj(temp);
            }
            
            if (qName.equalsIgnoreCase("napomena")) {
                sdrsmtpponudjac.setNapomena(temp);
            }
            
            if (qName.equalsIgnoreCase("cena")) {
                // Same double-based conversion as the percentages, so a price of 7.10 is stored as
                // 7.1.
                sdrsmtpponudjac.setCena(BigDecimal.valueOf(Double.parseDouble(temp)));
            }
         
	}
    }
    
    /**
     * Every list is bound into its own prepared batch before any table is touched. Then all five
     * tables are truncated and the batches run in one transaction. Calling it before a parse has
     * filled the lists would empty the tables and insert nothing.
     */
    private void readList(Connection conn,JTextArea txt) {

        try {
              String newLine = System.getProperty("line.separator");
              // brojac totals the records of all kinds. The five per-kind counters are the ones
              // reported after the commit.
              long brojac = 0;
              long brojac_mtptip = 0;
              long brojac_mtpgrupa = 0;
              long brojac_mtp = 0;
              long brojac_smtp = 0;
              long brojac_smtpponudjac = 0;
              Iterator<MTPTip> itmtptip = sdrListmtptip.iterator();
              Iterator<MTPGrupa> itmtpgrupa = sdrListmtpgrupa.iterator();
              Iterator<MTP> itmtp = sdrListmtp.iterator();
              Iterator<sMTP> itsmtp = sdrListsmtp.iterator();
              Iterator<sMTPPonudjac> itsmtpponudjac = sdrListsmtpponudjac.iterator();
              String sqlmtptip = "insert into rzzo_mtptip( id_mtptip, nazivcyr, nazivlat)  values(?, ?, ?)";
              // ::bit is a PostgreSQL cast that turns the bound integer 0 or 1 into a bit value.
              // The same cast is used for the flags in sqlsmtp.
              String sqlmtpgrupa = "insert into rzzo_mtpgrupa( id_mtpgrupa, id_mtptip, sifra, nazivcyr,nazivlat,samozafakturisanje ) values( ?, ?, ?, ?, ?, ?::bit)";
              String sqlmtp = "insert into rzzo_mtp (id_mtp, siframtp, nazivcyr, nazivlat, id_mtpfgrupa, id_mtpgrupa )"+
                          "values ( ?,?,?,?,?,? )";
              String sqlsmtp = "insert into rzzo_smtp( id_mtp, rednibrojpromene, vazi_od, vazi_do, vpp, potrebnaovera, potrebnomisljenje, potrebnakomisija, potrebanrevers, procmarze, procporeza, procucesca, lr1, kodtipaidbroja ) "+
              "values( ?, ?, ?, ?, ?, ?::bit, ?::bit, ?::bit, ?::bit, ?, ?, ?, ?::bit, ?)";
              String sqlsmtpponudjac = "insert into rzzo_smtpponudjac( id_mtp, rednibrojpromene, rednibrojponudjac, id_uorg, infoproizvodjac, infokataloskibroj, napomena, cena )"+
              "values ( ?, ?, ?, ?, ?, ?, ?, ? )";
              PreparedStatement pstmtptip = conn.prepareStatement(sqlmtptip);
              PreparedStatement pstmtpgrupa = conn.prepareStatement(sqlmtpgrupa);
              PreparedStatement pstmtp = conn.prepareStatement(sqlmtp);
              PreparedStatement pstsmtp = conn.prepareStatement(sqlsmtp);
              PreparedStatement pstsmtpponudjac = conn.prepareStatement(sqlsmtpponudjac);
              // One plain statement for each truncate command.
              Statement stmtptip = conn.createStatement();
              Statement stmtpgrupa = conn.createStatement();
              Statement stmtp = conn.createStatement();
              Statement stsmtp = conn.createStatement();
              Statement stsmtpponudjac = conn.createStatement();
              // truncation and inserts run in one transaction
              conn.setAutoCommit(false);
              // The loops only bind values and add batch entries. Nothing runs against the
              // database until the truncations below, so a failure while binding leaves the tables
              // untouched.
              try {
                while ( itmtptip.hasNext() ) {
			MTPTip element = itmtptip.next();
                      brojac += 1;
                      brojac_mtptip += 1;
                      pstmtptip.setInt (1, element.getId_mtptip());
                      pstmtptip.setString (2, element.getNazivcyr());
                      pstmtptip.setString (3, element.getNazivlat());
                      pstmtptip.addBatch();
		}
                
                while ( itmtpgrupa.hasNext() ) {
			MTPGrupa element = itmtpgrupa.next();
                      brojac += 1;
                      brojac_mtpgrupa += 1;
                      pstmtpgrupa.setInt (1, element.getId_mtpgrupa());
                      pstmtpgrupa.setInt (2, element.getId_mtptip());
                      pstmtpgrupa.setString (3, element.getSifra());
                      pstmtpgrupa.setString (4, element.getNazivcyr());
                      pstmtpgrupa.setString (5, element.getNazivlat());
                      // Boolean flags are bound as integers 1 or 0 for the ::bit cast.
                      if (element.getSamozafakturisanje()) pstmtpgrupa.setInt(6, 1); else pstmtpgrupa.setInt(6, 0);
                    pstmtpgrupa.addBatch();
		}
                
                while ( itmtp.hasNext() ) {
			MTP element = itmtp.next();
                      brojac += 1;
                      brojac_mtp += 1;
                      pstmtp.setInt (1, element.getId_mtp());
                      pstmtp.setString(2, element.getSiframtp());
                      pstmtp.setString(3, element.getNazivcyr());
                      pstmtp.setString(4, element.getNazivlat());
                      // A null id is bound as SQL NULL of type INTEGER. Passing a null Integer to
                      // setInt would fail when it is unboxed.
                      if(element.getId_mtpfgrupa()!=null){
                          pstmtp.setInt(5, element.getId_mtpfgrupa());
                      }
                      else{
                          pstmtp.setNull(5, java.sql.Types.INTEGER);
                      }
                      pstmtp.setInt(6, element.getId_mtpgrupa());
                      pstmtp.addBatch();
		}
                
                while ( itsmtp.hasNext() ) {
			sMTP element = itsmtp.next();
                      brojac += 1;
                      brojac_smtp += 1;
                      pstsmtp.setInt (1, element.getId_mtp());
                      pstsmtp.setInt(2, element.getRednibrojpromene());
                      pstsmtp.setDate(3, element.getVazi_od());
                      pstsmtp.setDate(4, element.getVazi_do());
                      pstsmtp.setString(5, element.getVpp());
                      if (element.getPotrebnaovera()) pstsmtp.setInt(6, 1); else pstsmtp.setInt(6, 0);
                      if (element.getPotrebnomisljenje()) pstsmtp.setInt(7, 1); else pstsmtp.setInt(7, 0);
                      if (element.getPotrebnakomisija()) pstsmtp.setInt(8, 1); else pstsmtp.setInt(8, 0);
                      if (element.getPotrebanrevers()) pstsmtp.setInt(9, 1); else pstsmtp.setInt(9, 0);
                      pstsmtp.setBigDecimal(10, element.getProcmarze());
                      pstsmtp.setBigDecimal(11, element.getProcporeza());
                      pstsmtp.setBigDecimal(12, element.getProcucesca());
                      // lr1 may be null, unlike the other four flags. Null becomes SQL NULL;
                      // otherwise the flag is bound as 1 or 0.
                      if(element.getLr1()!=null){
                        if (element.getLr1()) pstsmtp.setInt(13, 1); else pstsmtp.setInt(13, 0);
                      }
                      else{
                          pstsmtp.setNull(13, java.sql.Types.INTEGER);
                      }
                      pstsmtp.setInt(14, element.getKodtipaidbroja());
                      pstsmtp.addBatch();
		}
                
                while ( itsmtpponudjac.hasNext() ) {
			sMTPPonudjac element = itsmtpponudjac.next();
                      brojac += 1;
                      brojac_smtpponudjac += 1;
                      pstsmtpponudjac.setInt (1, element.getId_mtp());
                      pstsmtpponudjac.setInt(2, element.getRednibrojpromene());
                      pstsmtpponudjac.setInt(3, element.getRednibrojponudjac());
                      // A supplier row without an id_uorg value is stored with NULL in that
                      // column.
                      if (element.getId_uorg()!=null){
                        pstsmtpponudjac.setInt(4, element.getId_uorg());
                      }
                      else
                      {    
                        pstsmtpponudjac.setNull(4, java.sql.Types.INTEGER);
                      }
                      pstsmtpponudjac.setString(5, element.getInfoproizvodjac());
                      pstsmtpponudjac.setString(6, element.getInfokataloskibroj());
                      pstsmtpponudjac.setString(7, element.getNapomena());
                      pstsmtpponudjac.setBigDecimal(8, element.getCena());
                      pstsmtpponudjac.addBatch();
		}
                
                // Tables are emptied from the most dependent record kind to the least. cascade
                // also empties any other table that has a foreign key to them. Inside this
                // transaction a later failure rolls the truncation back as well.
                stsmtpponudjac.executeUpdate("truncate rzzo_smtpponudjac cascade");
                stsmtp.executeUpdate("truncate rzzo_smtp cascade");
                stmtp.executeUpdate("truncate rzzo_mtp cascade");                
                stmtpgrupa.executeUpdate("truncate rzzo_mtpgrupa cascade");
                stmtptip.executeUpdate("truncate rzzo_mtptip cascade");                
                // Inserts run parents first: types, groups, items, then smtp rows and their
                // supplier rows. Each row's reference ids therefore point at rows already inserted
                // in this transaction.
                pstmtptip.executeBatch(); 
                pstmtpgrupa.executeBatch(); 
                pstmtp.executeBatch(); 
                pstsmtp.executeBatch();
                pstsmtpponudjac.executeBatch();
                // The counts are written only after the commit, so they appear only when all five
                // batches succeeded.
                conn.commit();
                txt.append("Tabela MTPtip... Upisano: " + Long.toString(brojac_mtptip)+newLine);                
                txt.append("Tabela MTPgrupa... Upisano: " + Long.toString(brojac_mtpgrupa)+newLine);                
                txt.append("Tabela MTP... Upisano: " + Long.toString(brojac_mtp)+newLine);                
                txt.append("Tabela sMTP... Upisano: " + Long.toString(brojac_smtp)+newLine);                
                txt.append("Tabela sMTPPonudjac... Upisano: " + Long.toString(brojac_smtpponudjac)+newLine);                
                
	}
              catch (SQLException ex) {
                // The chained next exception is shown because a failed batch can carry its
                // underlying cause there. It prints as null when there is none.
                txt.append("Doslo je do greske u obradi Pomagala !!!"+newLine+ 
                        ex+newLine+ex.getSQLState()+newLine+ ex.getNextException()+newLine);
                  // Rollback undoes the truncations and any batches already executed. If the
                  // rollback itself throws, the outer catch handles it. Auto-commit stays off on
                  // this connection either way.
                  conn.rollback();
                }
        finally {
			// Runs on both success and failure. If one close throws, the remaining closes are
			// skipped and the exception goes to the outer catch.
			stmtptip.close();
                        stmtpgrupa.close();
                        stmtp.close();
                        stsmtp.close();
                        stsmtpponudjac.close();
                        pstsmtpponudjac.close();
                        pstsmtp.close();
                        pstmtp.close();
                        pstmtpgrupa.close();
                        pstmtptip.close();
		}
                
        }catch (SQLException ex) {
    // Errors from preparing statements, rolling back or closing are only printed, and the text
    // area gets no message for them.
    Exceptions.printStackTrace(ex);
    }
    }
    
}
