/*
 * Backs the one-row totals grid of the electronic invoice window. It reads the invoice type and
 * date range from the header form, runs one aggregate query over rzzo_recepti for that range, and
 * returns the totals as an ElektronskiRacunFakturaVO. Loading and export both read the header
 * form's value object, so that object must exist before the grid loads or exports. The connection
 * is taken once when the controller is built and is committed after every load.
 */
package org.alrorex.recepti.elracun;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.recepti.ElektronskiRacunFakturaVO;
import org.alrorex.VOObjekti.recepti.ElektronskiRacunZaglavljeVO;
import org.alrorex.api.Konekcija;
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

public final class ElRacunSpecifikacijaGridController extends GridController implements GridDataLocator {

    /**
     * Owning window. It supplies the grid, the header form and, through the form's value object,
     * every query parameter.
     */
    private ElektronskiRacun frame = null;
    /**
     * Obtained once at construction and reused for every load. The commit in loadData acts on this
     * connection.
     */
    private Connection conn=Konekcija.uzmiKonekciju();
    private int preDeleteN=0;
    
    
    public ElRacunSpecifikacijaGridController(
                                ElektronskiRacun frame) {
        this.frame=frame;
    }



    @Override
    public void doubleClick(
            int rowNumber,
            ValueObject persistentObject) {

      // Selects only the double-clicked row, which replaces any earlier multi-row selection.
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
        // Read again on every load, so changing the header and reloading the grid recomputes the
        // totals for the new type and dates.
        ElektronskiRacunZaglavljeVO vo=(ElektronskiRacunZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

       // The inner query sums over every row rzzo_recepti returns, and the outer query derives the
       // two totals. Example: one row with quantity 2, price 100, margin 10 and tax 20 percent,
       // and participation 50. This gives nabavnavrednost 200, marza 20, porez 200*1.1*0.2 = 44,
       // ukupno 264 and zanaplatu 214. The tax base includes the margin, and nothing is rounded
       // here.
       String upit = "select a.brrecepata,a.nabavnavrednost,a.marza,a.porez,a.participacija,a.nabavnavrednost+a.marza+a.porez as ukupno,a.nabavnavrednost+a.marza+a.porez-a.participacija as zanaplatu FROM (select count(*) as brrecepata,sum( o_kol * o_cena ) as nabavnavrednost ,sum( o_kol * o_cena * o_procmarza / 100  ) as marza, sum( o_kol * o_cena * ( 1 + o_procmarza / 100) * o_procporeza / 100 ) as porez, sum( o_participacija ) as participacija FROM rzzo_recepti(?,?,?)) a";
        
        // parameters of rzzo_recepti: invoice type, start date, end date
        ArrayList vrednosti = new ArrayList();
        vrednosti.add(vo.getTipRacuna());
        vrednosti.add(vo.getPocetniDatum());
        vrednosti.add(vo.getKrajnjiDatum());
           
        // Maps each VO attribute to the SQL expression behind it. ukupno and zanaplatu appear only
        // by alias because they exist only in the outer select.
        Map attribute2dbField = new HashMap();
        
        attribute2dbField.put("brojRecepata","a.brrecepata");
        attribute2dbField.put("nabavnaVrednost","a.nabavnavrednost");
        attribute2dbField.put("marza","a.marza");
        attribute2dbField.put("porez","a.porez");
        attribute2dbField.put("participacija","a.participacija");
        attribute2dbField.put("ukupno","ukupno");
        attribute2dbField.put("iznosZaNaplatu","zanaplatu");
        
        return QueryUtil.getQuery(conn,
                        upit,
                        vrednosti,
                        attribute2dbField,
                        ElektronskiRacunFakturaVO.class,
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
            // Any failure, including a missing header value object, comes back as an error
            // response that carries only the exception message.
            return new ErrorResponse(ex.getMessage());
        }
        finally {
        
           // Runs after both the return and the error path, so every load ends with a commit. A
           // failing commit is only printed and does not change the response already chosen.
           try {
                conn.commit();
             } catch (SQLException ex) {
                 Exceptions.printStackTrace(ex);
             }
        
        }
    }

    
    
     @Override
    public Color getBackgroundColor(int row,String attributedName,Object value) {
    
        // A negative value under the attribute kolicina is painted light red (255, 100, 100).
        // Every other cell keeps the grid's default colour.
        if(attributedName.equals("kolicina")) {
           BigDecimal vrednost=(BigDecimal) value;
           if(vrednost.compareTo(BigDecimal.ZERO)==-1) return new Color(0xFF,0x64,0x64);
        }
        return super.getBackgroundColor(row,attributedName,value);
        
    
    }
    
    
    
    @Override
    public void exportGrid(ExportOptions exportOptions) {
    
        
      
            // Only the first component's options are changed. The title is a fixed heading line
            // followed by the header's short name.
            GridExportOptions gridOpts=(GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
            ElektronskiRacunZaglavljeVO vo=(ElektronskiRacunZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

            String naslov="Specifikacija recepata\n"+vo.getKratakNaziv();
            gridOpts.setTitle(naslov);
    
  
     
    
    
    }

  
    
    
    
}
