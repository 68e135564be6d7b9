/*
 * Holds one row of the subjekti table for the header combo. SubjektComboDataLocator maps the
 * properties subjektiId, kratakNaziv, subjektiSifra and mesto to the columns subjekti_id,
 * kratak_naziv, subjekti_sifra and mesto, and builds the query result as instances of this class.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Subjekt (apoteka) za izbor u combo-u zaglavlja: red tabele subjekti.
 */
public class SubjektiLookupVO extends ValueObject {

    /**
     * Integer rather than int, so a missing id stays null. When no order is given, the locator
     * sorts on this property, ascending.
     */
    private Integer subjektiId;
    private String kratakNaziv;
    private String subjektiSifra;
    private String mesto;

    public SubjektiLookupVO() {
    }

    //<editor-fold defaultstate="collapsed" desc="GET-SET">
    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public String getSubjektiSifra() {
        return subjektiSifra;
    }

    public void setSubjektiSifra(String subjektiSifra) {
        this.subjektiSifra = subjektiSifra;
    }

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }
    //</editor-fold>
}
