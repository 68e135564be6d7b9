/*
 * Backs the detail grid of the electronic invoice window and writes the same prescription data to
 * an XML invoice file. Both the grid load and the file export call the table function rzzo_recepti
 * with the invoice type and date range from the header form's value object, so that form must be
 * filled first. snimiXmlFile asks for a target path, normalizes its extension and passes it to
 * napraviXmlFile. napraviXmlFile writes a totals block from an aggregate query, then one Rp
 * element per row of the detail query. A Swing timer and a wait dialog show progress while the
 * file is written, and both are shut down on every exit path.
 */
package org.alrorex.recepti.elracun;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.swing.JFileChooser;
import javax.swing.Timer;

import org.alrorex.VOObjekti.recepti.ElektronskiRacunStavkeVO;
import org.alrorex.VOObjekti.recepti.ElektronskiRacunZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.SnimiFajlXML;
import org.alrorex.api.WaitDialog;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class ElektronskiRacunGridController extends GridController implements GridDataLocator {

    /**
     * Owning window. It supplies the grid, the header form, the elapsed-time label and every query
     * parameter.
     */
    private ElektronskiRacun frame = null;
    /**
     * Taken once at construction and used by loadData, which commits it after each load. The XML
     * export prepares its statements through izvrsiUpit instead.
     */
    private Connection conn=Konekcija.uzmiKonekciju();
    private int preDeleteN=0;
    
    
    public ElektronskiRacunGridController(
                                ElektronskiRacun frame) {
        this.frame=frame;
    }



    @Override
    public void doubleClick(
            int rowNumber,
            ValueObject persistentObject) {

      // Selects only the double-clicked row, which replaces any earlier selection.
      frame.getGrid().
          setRowSelectionInterval(rowNumber, rowNumber);
    }



    @Override
    public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        try {
        // Read again on every load, so a changed header takes effect on the next reload.
        ElektronskiRacunZaglavljeVO vo=(ElektronskiRacunZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

       // Same column list as upit_rp in napraviXmlFile, so the grid and the XML file read the same
       // rows from rzzo_recepti.
       String upit = "select o_sifrp ,o_sifzu ,o_datrodj, o_oop, o_brzk, o_lbo, o_drz, o_datpropleka, o_brkart, o_idlekar, o_proplek, o_dg, o_datizdleka, o_izdlek, o_rbr, o_kol, o_cena, o_lbofarm, o_procporeza, o_procmarza, o_pio, o_procenatucesca, o_iznosparticipacijepoleku, o_nabavka, o_prodaja, o_participacija, o_naz_proplek, o_naz_izdlek FROM rzzo_recepti(?,?,?)";
        
        // parameters of rzzo_recepti: invoice type, start date, end date
        ArrayList vrednosti = new ArrayList();
        vrednosti.add(vo.getTipRacuna());
        vrednosti.add(vo.getPocetniDatum());
        vrednosti.add(vo.getKrajnjiDatum());
           
        // Keys are ElektronskiRacunStavkeVO attribute names and values are the function's output
        // columns. Renaming a column of rzzo_recepti means changing this map and the XML export,
        // which reads columns by name.
        Map attribute2dbField = new HashMap();
        
        attribute2dbField.put("sifrep","o_sifrp");
        attribute2dbField.put("sifzu","o_sifzu");
        attribute2dbField.put("datrodj","o_datrodj");
        attribute2dbField.put("oop","o_oop");
        attribute2dbField.put("brzk","o_brzk");
        attribute2dbField.put("lbo","o_lbo");
        attribute2dbField.put("drz","o_drz");
        attribute2dbField.put("datPropLeka","o_datpropleka");
        attribute2dbField.put("brkart","o_brkart");
        attribute2dbField.put("idlekar","o_idlekar");
        attribute2dbField.put("proplek","o_proplek");
        
        attribute2dbField.put("dg","o_dg");
        attribute2dbField.put("datizdleka","o_datizdleka");
        attribute2dbField.put("izdlek","o_izdlek");
        attribute2dbField.put("rbr","o_rbr");
        attribute2dbField.put("kol","o_kol");
        attribute2dbField.put("cena","o_cena");
        attribute2dbField.put("lbofarm","o_lbofarm");
        attribute2dbField.put("procporeza","o_procporeza");
        attribute2dbField.put("procmarza","o_procmarza");
        attribute2dbField.put("pio","o_pio");
        attribute2dbField.put("procenatucesca","o_procenatucesca");
        attribute2dbField.put("iznosparticipacijepoleku","o_iznosparticipacijepoleku");
        attribute2dbField.put("nabavka","o_nabavka");
        attribute2dbField.put("prodaja","o_prodaja");
        attribute2dbField.put("participacija","o_participacija");
        attribute2dbField.put("nazProplek","o_naz_proplek");
        attribute2dbField.put("nazIzdlek","o_naz_izdlek");
        
        
        return QueryUtil.getQuery(conn,
                        upit,
                        vrednosti,
                        attribute2dbField,
                        ElektronskiRacunStavkeVO.class,
                        "Y",
                        "N",
                        new GridParams(
                            action,
                            startIndex,
                            filteredColumns,
                            currentSortedColumns,
                            currentSortedVersusColumns,
                            otherGridParams
                        ),
                        false
                     );

    }
    catch (Exception ex) {
        // Any failure, including a missing header value object, becomes an error response carrying
        // only the exception message.
        return new ErrorResponse(ex.getMessage());
    }
    finally {
    
       // Commits the shared connection after every load, whether it succeeded or failed. A commit
       // failure is only printed, and the response already chosen is still returned.
       try {
            conn.commit();
         } catch (SQLException ex) {
             Exceptions.printStackTrace(ex);
         }
    
    }
    }

    
    
     @Override
    public Color getBackgroundColor(int row,String attributedName,Object value) {
    
        // A negative quantity (grid attribute "kol") gets a red background.
        if(attributedName.equals("kol")) {
           BigDecimal vrednost=(BigDecimal) value;
           if(vrednost!=null && vrednost.compareTo(BigDecimal.ZERO)==-1) return new Color(0xFF,0x64,0x64);
        }
        return super.getBackgroundColor(row,attributedName,value);
        
    
    }
    
    
    
    @Override
    public void exportGrid(ExportOptions exportOptions) {
    
        
      
            // Only the first component's options are changed. The title is a fixed heading line
            // followed by the header's short name.
            GridExportOptions gridOpts=(GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
            ElektronskiRacunZaglavljeVO vo=(ElektronskiRacunZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

            String naslov="Stavke ra\u010duna\n"+vo.getKratakNaziv();
            gridOpts.setTitle(naslov);
    
  
     
    
    
    }

    
    /**
     * Opens a save dialog with no parent window. Cancelling, or approving with no file selected,
     * writes nothing. The chosen path goes through the extension rules below, and FileWriter then
     * truncates any existing file at that path.
     */
    public void snimiXmlFile() {
    
        
        SnimiFajlXML sf=new SnimiFajlXML(null, true);
        sf.getIzbor().setApproveButtonText("Sa\u010duvaj");
        
        File file=null;
        
        int response = sf.getIzbor().showSaveDialog(null);
        if(response==JFileChooser.APPROVE_OPTION && sf.getIzbor().getSelectedFile()!=null){
        String imeFajlao=sf.getIzbor().getSelectedFile().getPath();
        
        // Anything after the first ".xml" of the file name is cut off, so "a.xml.bak" becomes
        // "a.xml". A file name with no dot at all gets ".xml" appended, whatever its folder is
        // called. Any other extension, such as "a.txt", is left unchanged.
        int pocetakImena=imeFajlao.length()-sf.getIzbor().getSelectedFile().getName().length();
        // Both searches start where the file name begins, so dots in folder names are never
        // matched. Example: for /d/a.b/racun the dot search returns -1, so the result is
        // /d/a.b/racun.xml.
        int tackaXml=imeFajlao.indexOf(".xml",pocetakImena);
        int tacka=imeFajlao.indexOf(".",pocetakImena);
        
        if(tackaXml>0) imeFajlao=imeFajlao.substring(0,tackaXml).concat(".xml");
            else if(tacka==-1) imeFajlao=imeFajlao.concat(".xml");
        
        file=new File(imeFajlao);
        napraviXmlFile(file);
        
        }
    
    }
    
    /** Runs a rzzo_recepti query with the invoice type and date range of the header as parameters. */
    private ResultSet izvrsiUpit(String upit, ElektronskiRacunZaglavljeVO vo) throws SQLException {
        // This uses a connection from Konekcija rather than the field; the statement closes when
        // the caller closes the returned ResultSet.
        PreparedStatement ps=Konekcija.uzmiKonekciju().prepareStatement(upit);
        ps.closeOnCompletion();
        // Parameter order matches rzzo_recepti(?,?,?): invoice type, start date, end date.
        // setObject leaves the choice of SQL types to the driver, based on the Java values.
        ps.setObject(1, vo.getTipRacuna());
        ps.setObject(2, vo.getPocetniDatum());
        ps.setObject(3, vo.getKrajnjiDatum());
        return ps.executeQuery();
    }
    
    /**
     * Streams the document straight to disk in two passes over the same function: totals first,
     * then rows. Errors are only printed. The success message appears only after the whole
     * document, including its closing tags, has been written and closed.
     */
    private void napraviXmlFile(File file) {
    
        FileWriter out = null;
        ResultSet rest=null;
        ResultSet rest_sum=null;
        Timer tim=null;
        // Dates in the file are eight digits, day, month and year, with no separators.
        SimpleDateFormat dt1 = new SimpleDateFormat("ddMMyyyy");
        
        ElektronskiRacunZaglavljeVO vo=(ElektronskiRacunZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        
        try {
            // The number format is forced to at least two integer digits, so the timer label reads
            // like 02:05.
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            frame.getVremeStampe().setForeground(Color.red);
            frame.getVremeStampe().setFont(new Font("Tahoma",Font.PLAIN,12));
            // shows the elapsed time while the file is being written
            tim=new Timer(1000, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis() ;
                    // Example: after 125000 ms, minutes is 2 and seconds is 5, shown as 02:05.
                    // Minutes keep growing past 59 and are never turned into hours.
                    int minutes = (int) ((temp - start) / (60000));
                    int seconds = (int) (((temp - start) % (60000)) / 1000) ;
                    frame.getVremeStampe().setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // A zero initial delay makes the first tick fire at once instead of after one second.
            tim.setInitialDelay(0);
            tim.start();
            WaitDialog.setPoruka("Kreiram XML");
            // Shown before any query or file work starts. hideDialog in finally removes it on
            // every exit.
            WaitDialog.showDialog();
            // Written in utf-8, the encoding the XML prolog declares.
            out = new FileWriter(file, StandardCharsets.UTF_8);
            out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
            out.write("<FakturaZaRecepte xmlns:sql=\"urn:schemas-microsoft-com:xml-sql\">\n");
            
            String upit_rp = "select o_sifrp ,o_sifzu ,o_datrodj, o_oop, o_brzk, o_lbo, o_drz, o_datpropleka, o_brkart, o_idlekar, o_proplek, o_dg, o_datizdleka, o_izdlek, o_rbr, o_kol, o_cena, o_lbofarm, o_procporeza, o_procmarza, o_pio, o_procenatucesca, o_iznosparticipacijepoleku, o_nabavka, o_prodaja, o_participacija, o_naz_proplek, o_naz_izdlek FROM rzzo_recepti(?,?,?)";
            
            // The same sums as the totals grid, but each is rounded to two decimals in SQL. Ukupno
            // and IznosZaNaplatu are then added in Java from the rounded parts, so they can differ
            // by a cent from the grid's unrounded figures.
            String upit_sum_rp = "select count(*) as brrecepata,round(sum( o_kol * o_cena ),2) as nabavnavrednost ,round(sum( o_kol * o_cena * o_procmarza / 100  ),2) as marza, round(sum( o_kol * o_cena * ( 1 + o_procmarza / 100) * o_procporeza / 100 ),2) as porez, round(sum( o_participacija ),2) as participacija  FROM rzzo_recepti(?,?,?)";
            
            out.write(" ");out.write(" ");out.write("<Faktura>\n");
                rest_sum=izvrsiUpit(upit_sum_rp, vo);
                // An aggregate without GROUP BY returns one row, so the totals block is written
                // even when no prescription matches.
                if(rest_sum.next()) {
                int _brrecepata=rest_sum.getInt(1);
                BigDecimal _nabavnavrednost=rest_sum.getBigDecimal(2);
                BigDecimal _marza=rest_sum.getBigDecimal(3);
                BigDecimal _porez=rest_sum.getBigDecimal(4);
                BigDecimal _participacija=rest_sum.getBigDecimal(5);
                
                // SUM over no rows gives NULL while count(*) gives 0. An empty range therefore
                // writes BrRecepata 0 and zero amounts instead of failing on null.
                _nabavnavrednost=(_nabavnavrednost==null)?(new BigDecimal(0)):_nabavnavrednost;
                _marza=(_marza==null)?(new BigDecimal(0)):_marza;
                _porez=(_porez==null)?(new BigDecimal(0)):_porez;
                _participacija=(_participacija==null)?(new BigDecimal(0)):_participacija;
                
                
                
                
                // Same derivation as the totals grid. Example: 200 + 20 + 44 gives Ukupno 264, and
                // subtracting participation 50 gives IznosZaNaplatu 214.
                BigDecimal _ukupno=_nabavnavrednost.add(_marza).add(_porez);
                BigDecimal _iznoszanaplatu=_ukupno.subtract(_participacija);
                    
                
                
                          // BigDecimal.toString writes the scale the database returned, such as
                          // 264.00, always with a dot as the decimal separator.
                          out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<BrRecepata>");out.write(String.valueOf(_brrecepata));out.write("</BrRecepata>\n");
                          out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<NabavnaVrednost>");out.write(_nabavnavrednost.toString());out.write("</NabavnaVrednost>\n");
                          out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<Marza>");out.write(_marza.toString());out.write("</Marza>\n");
                          out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<Porez>");out.write(_porez.toString());out.write("</Porez>\n");
                          out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<Ukupno>");out.write(_ukupno.toString());out.write("</Ukupno>\n");
                          out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<Participacija>");out.write(_participacija.toString());out.write("</Participacija>\n");
                          out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<IznosZaNaplatu>");out.write(_iznoszanaplatu.toString());out.write("</IznosZaNaplatu>\n");
                    
                   
            
                }
                
            
                // Runs only after the totals are written. Totals and rows come from two separate
                // calls of rzzo_recepti, so they match only if its data do not change between the
                // calls.
                rest=izvrsiUpit(upit_rp, vo);
                
                while(rest.next()) {
                                // Each returned row becomes one Rp element, in the order the
                                // function returns rows, since there is no ORDER BY. Elements are
                                // written for 19 of the 28 selected columns. The tax, margin,
                                // participation-percent, per-drug participation, purchase, sale,
                                // participation and both name columns are read but not written.
                                out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<Rp>\n");
                                        // String values are written without XML escaping, so a
                                        // value containing "<" or "&" produces malformed XML. A
                                        // null column is written as an empty element.
                                        out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<SifRp>");out.write(Objects.toString(rest.getString("o_sifrp"),""));out.write("</SifRp>\n");
                                        out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<SifZU>");out.write(Objects.toString(rest.getString("o_sifzu"),""));out.write("</SifZU>\n");
                                        // PIO is written third, ahead of DatRodj, even though it
                                        // comes later in the select list. The element order is
                                        // fixed here, not taken from the query.
                                        out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<PIO>");out.write(Objects.toString(rest.getString("o_pio"),""));out.write("</PIO>\n");
                                        // A null date becomes an empty element; otherwise the date
                                        // is written as ddMMyyyy.
                                        out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<DatRodj>");out.write(rest.getDate("o_datrodj")==null?"":dt1.format(rest.getDate("o_datrodj")));out.write("</DatRodj>\n");
                                        out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<OOP>");out.write(Objects.toString(rest.getString("o_oop"),""));out.write("</OOP>\n");
                                        out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<BrZK>");out.write(Objects.toString(rest.getString("o_brzk"),""));out.write("</BrZK>\n");
                                        out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<LBO>");out.write(Objects.toString(rest.getString("o_lbo"),""));out.write("</LBO>\n");
                                        out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<Drz>");out.write(Objects.toString(rest.getString("o_drz"),""));out.write("</Drz>\n");
                                        out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<DatPropLeka>");out.write(rest.getDate("o_datpropleka")==null?"":dt1.format(rest.getDate("o_datpropleka")));out.write("</DatPropLeka>\n");
                                        out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<BrKart>");out.write(Objects.toString(rest.getString("o_brkart"),""));out.write("</BrKart>\n");
                                        out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<IDLekar>");out.write(Objects.toString(rest.getString("o_idlekar"),""));out.write("</IDLekar>\n");
                                        out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<PropLek>");out.write(Objects.toString(rest.getString("o_proplek"),""));out.write("</PropLek>\n");
                                        out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<Dg>");out.write(Objects.toString(rest.getString("o_dg"),""));out.write("</Dg>\n");
                                        out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<DatIzdLeka>");out.write(rest.getDate("o_datizdleka")==null?"":dt1.format(rest.getDate("o_datizdleka")));out.write("</DatIzdLeka>\n");
                                        out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<IzdLek>");out.write(Objects.toString(rest.getString("o_izdlek"),""));out.write("</IzdLek>\n");
                                        // getInt returns 0 for a null o_rbr, so RBr is never
                                        // empty.
                                        out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<RBr>");out.write(String.valueOf(rest.getInt("o_rbr")));out.write("</RBr>\n");
                                        // Quantity and price are written through
                                        // BigDecimal.toString, unrounded and with a dot separator.
                                        out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<Kol>");out.write(Objects.toString(rest.getBigDecimal("o_kol"),""));out.write("</Kol>\n");
                                        out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<Cena>");out.write(Objects.toString(rest.getBigDecimal("o_cena"),""));out.write("</Cena>\n");
                                        out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("<LBOFarm>");out.write(Objects.toString(rest.getString("o_lbofarm"),""));out.write("</LBOFarm>\n");
                                out.write(" ");out.write(" ");out.write(" ");out.write(" ");out.write("</Rp>\n");
                }
            
            
            // Reached only when both queries finished. An exception jumps past the closing tags
            // straight to finally.
            out.write(" ");out.write(" ");out.write("</Faktura>\n");
            out.write("</FakturaZaRecepte>\n");
            // Closed before the message, so the file is complete on disk when its path is shown.
            // The second close in finally then has no effect.
            out.close();
            // Stopped here before the closing message, and again in finally for an early exit.
            WaitDialog.hideDialog();
            tim.stop();
            NotifyDescriptor d = new NotifyDescriptor.Message("Zavr\u0161eno kreiranje\nElektronskog ra\u010duna:\n"+file.getPath());
            d.setTitle("Ais-Pmm poruka za vas");
            DialogDisplayer.getDefault().notify(d);
            
            
 
        } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
        } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
        } finally {
            // Runs on every exit, so the dialog, timer, writer and both result sets are released
            // even after an error. Closing a result set also closes its statement because of
            // closeOnCompletion.
            WaitDialog.hideDialog();
            if(tim!=null) tim.stop();
            if(out!=null) try {
                out.close();
                
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            } 
            if(rest_sum!=null) try {
                rest_sum.close();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            } 
            if(rest!=null) try {
                rest.close();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            } 
            
        }
        
       
        
    
    
    }
    
    
}
