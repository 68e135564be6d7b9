/*
 * Mutable record of an int key and six Strings, filled by the constructor or setters and joined by
 * toString into one labelled, comma-separated line. No value is trimmed, validated or converted.
 */
package org.alrorex.recepti.polja;

public class sfilijala {
    
    /**
     * id_filijala is the only primitive field, so it reads 0 on a no-argument instance while every
     * String field reads null.
     */
    private int id_filijala ;
    private String sifrafilijale ;
    private String nazivfilijale ;
    private String okrug ;
    private String okrugpunnaziv;
    private String direktor ;
    private String adresa ;

    /**
     * Leaves id_filijala at 0 and all six Strings null; the setters are the only way to fill them
     * afterwards.
     */
    public sfilijala() {
    }

    /**
     * Six String parameters in a row, so misordered arguments go undetected.
     */
    public sfilijala(int id_filijala, String sifrafilijale, String nazivfilijale, String okrug, String okrugpunnaziv, String direktor, String adresa) {
        this.id_filijala = id_filijala;
        this.sifrafilijale = sifrafilijale;
        this.nazivfilijale = nazivfilijale;
        this.okrug = okrug;
        this.okrugpunnaziv = okrugpunnaziv;
        this.direktor = direktor;
        this.adresa = adresa;
    }

    public int getId_filijala() {
        return id_filijala;
    }

    public void setId_filijala(int id_filijala) {
        this.id_filijala = id_filijala;
    }

    public String getSifrafilijale() {
        return sifrafilijale;
    }

    public void setSifrafilijale(String sifrafilijale) {
        this.sifrafilijale = sifrafilijale;
    }

    public String getNazivfilijale() {
        return nazivfilijale;
    }

    public void setNazivfilijale(String nazivfilijale) {
        this.nazivfilijale = nazivfilijale;
    }

    public String getOkrug() {
        return okrug;
    }

    public void setOkrug(String okrug) {
        this.okrug = okrug;
    }

    public String getOkrugpunnaziv() {
        return okrugpunnaziv;
    }

    public void setOkrugpunnaziv(String okrugpunnaziv) {
        this.okrugpunnaziv = okrugpunnaziv;
    }

    public String getDirektor() {
        return direktor;
    }

    public void setDirektor(String direktor) {
        this.direktor = direktor;
    }

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    /**
     * Each value follows its label and, except the last, is trailed by ", "; an instance with only
     * id 7 set prints "sfilijala : ID filijala: 7, Sifra filijale: null, Naziv filijale: null,
     * Okrug: null, Okrug pun naziv: null, Direktor: null, Adresa: null".
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("sfilijala : ");
        sb.append("ID filijala: ").append(getId_filijala()).append(", ");
        sb.append("Sifra filijale: ").append(getSifrafilijale()).append(", ");
        sb.append("Naziv filijale: ").append(getNazivfilijale()).append(", ");
        sb.append("Okrug: ").append(getOkrug()).append(", ");
        sb.append("Okrug pun naziv: ").append(getOkrugpunnaziv()).append(", ");
        sb.append("Direktor: ").append(getDirektor()).append(", ");
        sb.append("Adresa: ").append(getAdresa());
        return sb.toString();
    }
}
