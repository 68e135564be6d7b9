/*
 * Carries one row returned by rzzo_recepti as plain properties, one per column, with no logic of
 * its own. Text codes are Strings, dates are java.sql.Date, whole numbers are Integer, and amounts
 * and percentages are BigDecimal, so each can be null when its column is null. Most property names
 * are the lowercase column names. datPropLeka, nazProplek and nazIzdlek use inner capitals, so any
 * attribute-to-column mapping must spell them exactly that way.
 */
package org.alrorex.VOObjekti.recepti;

import java.math.BigDecimal;
import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Stavka elektronskog racuna: jedan red funkcije rzzo_recepti (jedan lek izdat na receptu).
 */
public class ElektronskiRacunStavkeVO extends ValueObject {

    /**
     * Codes are kept as String, so leading zeros and letters in a value stay exactly as read.
     */
    private String sifrep;
    private String sifzu;
    /**
     * java.sql.Date carries only a calendar date, which matches a SQL DATE column read through
     * JDBC with no time part.
     */
    private Date datrodj;
    /**
     * Integer, not int: a null column stays null instead of becoming 0.
     */
    private Integer oop;
    private String brzk;
    private String lbo;
    private Integer drz;
    /**
     * Unlike its all-lowercase neighbours, this name has inner capitals, so the derived attribute
     * name is datPropLeka.
     */
    private Date datPropLeka;
    private String brkart;
    private String idlekar;
    private String proplek;
    private String dg;
    private Date datizdleka;
    private String izdlek;
    private Integer rbr;
    /**
     * BigDecimal keeps fractional values such as 0.5 exact, and this class does no rounding or
     * rescaling.
     */
    private BigDecimal kol;
    private BigDecimal cena;
    private String lbofarm;
    /**
     * The percentage fields are stored as given. Nothing here relates them to cena, nabavka or
     * prodaja, so keeping those values consistent is up to the code that fills the row.
     */
    private BigDecimal procporeza;
    private BigDecimal procmarza;
    private String pio;
    private BigDecimal procenatucesca;
    /**
     * Independent of participacija below; this class derives neither value from the other.
     */
    private BigDecimal iznosparticipacijepoleku;
    private BigDecimal nabavka;
    private BigDecimal prodaja;
    private BigDecimal participacija;
    /**
     * Like datPropLeka, these two names use inner capitals, so their attribute names are
     * nazProplek and nazIzdlek.
     */
    private String nazProplek;
    private String nazIzdlek;

    /**
     * The public no-argument constructor lets a row be created empty and then filled through the
     * setters.
     */
    public ElektronskiRacunStavkeVO() {
    }

    //<editor-fold defaultstate="collapsed" desc="GET-SET">
    public String getSifrep() {
        return sifrep;
    }

    public void setSifrep(String sifrep) {
        this.sifrep = sifrep;
    }

    public String getSifzu() {
        return sifzu;
    }

    public void setSifzu(String sifzu) {
        this.sifzu = sifzu;
    }

    public Date getDatrodj() {
        return datrodj;
    }

    public void setDatrodj(Date datrodj) {
        this.datrodj = datrodj;
    }

    public Integer getOop() {
        return oop;
    }

    public void setOop(Integer oop) {
        this.oop = oop;
    }

    public String getBrzk() {
        return brzk;
    }

    public void setBrzk(String brzk) {
        this.brzk = brzk;
    }

    public String getLbo() {
        return lbo;
    }

    public void setLbo(String lbo) {
        this.lbo = lbo;
    }

    public Integer getDrz() {
        return drz;
    }

    public void setDrz(Integer drz) {
        this.drz = drz;
    }

    public Date getDatPropLeka() {
        return datPropLeka;
    }

    public void setDatPropLeka(Date datPropLeka) {
        this.datPropLeka = datPropLeka;
    }

    public String getBrkart() {
        return brkart;
    }

    public void setBrkart(String brkart) {
        this.brkart = brkart;
    }

    public String getIdlekar() {
        return idlekar;
    }

    public void setIdlekar(String idlekar) {
        this.idlekar = idlekar;
    }

    public String getProplek() {
        return proplek;
    }

    public void setProplek(String proplek) {
        this.proplek = proplek;
    }

    public String getDg() {
        return dg;
    }

    public void setDg(String dg) {
        this.dg = dg;
    }

    public Date getDatizdleka() {
        return datizdleka;
    }

    public void setDatizdleka(Date datizdleka) {
        this.datizdleka = datizdleka;
    }

    public String getIzdlek() {
        return izdlek;
    }

    public void setIzdlek(String izdlek) {
        this.izdlek = izdlek;
    }

    public Integer getRbr() {
        return rbr;
    }

    public void setRbr(Integer rbr) {
        this.rbr = rbr;
    }

    public BigDecimal getKol() {
        return kol;
    }

    public void setKol(BigDecimal kol) {
        this.kol = kol;
    }

    public BigDecimal getCena() {
        return cena;
    }

    public void setCena(BigDecimal cena) {
        this.cena = cena;
    }

    public String getLbofarm() {
        return lbofarm;
    }

    public void setLbofarm(String lbofarm) {
        this.lbofarm = lbofarm;
    }

    public BigDecimal getProcporeza() {
        return procporeza;
    }

    public void setProcporeza(BigDecimal procporeza) {
        this.procporeza = procporeza;
    }

    public BigDecimal getProcmarza() {
        return procmarza;
    }

    public void setProcmarza(BigDecimal procmarza) {
        this.procmarza = procmarza;
    }

    public String getPio() {
        return pio;
    }

    public void setPio(String pio) {
        this.pio = pio;
    }

    public BigDecimal getProcenatucesca() {
        return procenatucesca;
    }

    public void setProcenatucesca(BigDecimal procenatucesca) {
        this.procenatucesca = procenatucesca;
    }

    public BigDecimal getIznosparticipacijepoleku() {
        return iznosparticipacijepoleku;
    }

    public void setIznosparticipacijepoleku(BigDecimal iznosparticipacijepoleku) {
        this.iznosparticipacijepoleku = iznosparticipacijepoleku;
    }

    public BigDecimal getNabavka() {
        return nabavka;
    }

    public void setNabavka(BigDecimal nabavka) {
        this.nabavka = nabavka;
    }

    public BigDecimal getProdaja() {
        return prodaja;
    }

    public void setProdaja(BigDecimal prodaja) {
        this.prodaja = prodaja;
    }

    public BigDecimal getParticipacija() {
        return participacija;
    }

    public void setParticipacija(BigDecimal participacija) {
        this.participacija = participacija;
    }

    public String getNazProplek() {
        return nazProplek;
    }

    public void setNazProplek(String nazProplek) {
        this.nazProplek = nazProplek;
    }

    public String getNazIzdlek() {
        return nazIzdlek;
    }

    public void setNazIzdlek(String nazIzdlek) {
        this.nazIzdlek = nazIzdlek;
    }
    //</editor-fold>
}
