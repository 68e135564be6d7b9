/*
 * Carries one row of the electronic invoice specification as plain properties: a sub-pharmacy
 * code, a count of recipes and six money amounts. All fields are object types, so an unset value
 * reads back as null rather than zero. Any sums are computed by whoever fills the object, not
 * here.
 */
package org.alrorex.VOObjekti.recepti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Specifikacija elektronskog racuna: broj recepata i zbirovi iznosa za period (i red "Ukupno").
 */
public class ElektronskiRacunFakturaVO extends ValueObject {

    private String sifraPodapoteke;
    /**
     * Integer rather than int, so a row with no count stays null.
     */
    private Integer brojRecepata;
    /**
     * Money amounts use BigDecimal, which keeps exact decimal digits and scale, so a value such as
     * 12.50 is not turned into a binary approximation.
     */
    private BigDecimal nabavnaVrednost;
    private BigDecimal marza;
    private BigDecimal porez;
    private BigDecimal ukupno;
    private BigDecimal participacija;
    private BigDecimal iznosZaNaplatu;

    /**
     * The public no-argument constructor lets code that builds value objects by reflection create
     * an empty instance and then call the setters.
     */
    public ElektronskiRacunFakturaVO() {
    }

    //<editor-fold defaultstate="collapsed" desc="GET-SET">
    public String getSifraPodapoteke() {
        return sifraPodapoteke;
    }

    public void setSifraPodapoteke(String sifraPodapoteke) {
        this.sifraPodapoteke = sifraPodapoteke;
    }

    public Integer getBrojRecepata() {
        return brojRecepata;
    }

    public void setBrojRecepata(Integer brojRecepata) {
        this.brojRecepata = brojRecepata;
    }

    public BigDecimal getNabavnaVrednost() {
        return nabavnaVrednost;
    }

    public void setNabavnaVrednost(BigDecimal nabavnaVrednost) {
        this.nabavnaVrednost = nabavnaVrednost;
    }

    public BigDecimal getMarza() {
        return marza;
    }

    public void setMarza(BigDecimal marza) {
        this.marza = marza;
    }

    public BigDecimal getPorez() {
        return porez;
    }

    public void setPorez(BigDecimal porez) {
        this.porez = porez;
    }

    public BigDecimal getUkupno() {
        return ukupno;
    }

    public void setUkupno(BigDecimal ukupno) {
        this.ukupno = ukupno;
    }

    public BigDecimal getParticipacija() {
        return participacija;
    }

    public void setParticipacija(BigDecimal participacija) {
        this.participacija = participacija;
    }

    public BigDecimal getIznosZaNaplatu() {
        return iznosZaNaplatu;
    }

    public void setIznosZaNaplatu(BigDecimal iznosZaNaplatu) {
        this.iznosZaNaplatu = iznosZaNaplatu;
    }
    //</editor-fold>
}
