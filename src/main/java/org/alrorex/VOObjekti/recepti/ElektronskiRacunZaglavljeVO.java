/*
 * Holds the electronic invoice header as plain properties: the chosen subject, a date period, and
 * the invoice date, number and type. No field is checked or derived here, so the order of the
 * period dates and the type value are only as valid as what the caller sets.
 */
package org.alrorex.VOObjekti.recepti;

import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Zaglavlje elektronskog racuna: subjekt (apoteka), period, datum, broj i tip racuna (R ili RK).
 */
public class ElektronskiRacunZaglavljeVO extends ValueObject {

    /**
     * These four properties have the same names and types as in SubjektiLookupVO, so a row picked
     * in the combo can be copied over field by field.
     */
    private Integer subjektiId;
    private String kratakNaziv;
    private String subjektiSifra;
    private String mesto;
    /**
     * java.sql.Date, the same type that ParametriNadzor returns for the first of the month and for
     * today.
     */
    private Date pocetniDatum;
    private Date krajnjiDatum;
    private Date datumRacuna;
    /**
     * The number is a String, so any prefix or separator in it is kept as text.
     */
    private String brojRacuna;
    private String tipRacuna;

    public ElektronskiRacunZaglavljeVO() {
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

    public Date getPocetniDatum() {
        return pocetniDatum;
    }

    public void setPocetniDatum(Date pocetniDatum) {
        this.pocetniDatum = pocetniDatum;
    }

    public Date getKrajnjiDatum() {
        return krajnjiDatum;
    }

    public void setKrajnjiDatum(Date krajnjiDatum) {
        this.krajnjiDatum = krajnjiDatum;
    }

    public Date getDatumRacuna() {
        return datumRacuna;
    }

    public void setDatumRacuna(Date datumRacuna) {
        this.datumRacuna = datumRacuna;
    }

    public String getBrojRacuna() {
        return brojRacuna;
    }

    public void setBrojRacuna(String brojRacuna) {
        this.brojRacuna = brojRacuna;
    }

    public String getTipRacuna() {
        return tipRacuna;
    }

    public void setTipRacuna(String tipRacuna) {
        this.tipRacuna = tipRacuna;
    }
    //</editor-fold>
}
