/*
 * Form controller for the electronic invoice header. It fills a new header with default dates and
 * an invoice type, and moves the focus to the start date once a subject is entered.
 * validateControl returns true for every field, so every typed value is accepted.
 */
package org.alrorex.recepti.elracun;

import java.sql.Connection;
import java.sql.Date;

import org.alrorex.VOObjekti.recepti.ElektronskiRacunZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class ElektronskiRacunZaglavljeDetaljPanelController extends FormController {
    
    private ElektronskiRacun frame = null;
    
    private Connection conn=Konekcija.uzmiKonekciju();
    
    public ElektronskiRacunZaglavljeDetaljPanelController(ElektronskiRacun frame) {
        this.frame=frame;
    }

    @Override
    public void loadDataCompleted(boolean error) {
    
        
        

    }
    
   

    
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
    
        // attivato quando si esce dal campo codice subjekta...
        
        // A cleared subject (null) is accepted without moving the focus.
        if(attributeName.equals("subjektiId") && newValue!=null) {
        
            promenjenSubjekt((Integer)newValue);
            
        }
       
        // Returning true accepts every change, including the subject change that has just moved
        // the focus.
        return true;
    
    }
    
   @Override
   public void createPersistentObject(ValueObject persistentObject) {
     
        
       // A new header takes its period from ParametriNadzor, uses the end date as the invoice date
       // and starts with invoice type R.
       ElektronskiRacunZaglavljeVO vo=(ElektronskiRacunZaglavljeVO)persistentObject;
       vo.setPocetniDatum(ParametriNadzor.getPocetniJavaSqlDate());
       vo.setKrajnjiDatum(ParametriNadzor.getKrajnjiJavaSqlDate());
       vo.setKrajnjiDatum(ParametriNadzor.getKrajnjiJavaSqlDate());
       vo.setDatumRacuna(ParametriNadzor.getKrajnjiJavaSqlDate());
       vo.setTipRacuna("R");
      
                
   }
   
   
   /**
    * Returns the current moment as a java.sql.Date, whose millisecond value still carries the time
    * of day.
    */
   public static java.sql.Date getCurrentJavaSqlDate() {
		java.util.Date today = new java.util.Date();
		return new java.sql.Date(today.getTime());
   } 
   
   
   public void promenjenSubjekt(int newValue) {
   
     frame.getPocetniDatum().requestFocus();
   
   }
   
   
   
   
    
}
