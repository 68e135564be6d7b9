/*
 * Mutable holder for fourteen values of one row: three int keys, eight strings, a validity range
 * as two java.sql.Date values and a Boolean flag. It is filled by the fourteen-argument
 * constructor, whose parameter order follows the field order, or by setters after the no-arg
 * constructor. It is read back through getters and a toString that prints every field. id_tipuorg
 * has the same name and type as TipUOrg's key, yet no code here joins the two.
 */
package org.alrorex.recepti.polja;

import java.sql.Date;

public class UOrg {

    private int id_uorg;
    private String sifrauorg;
    private int id_filijala;
    private String naziv;
    private String adresa;
    private String telefon;
    private String brojziroracuna;
    private String pib;
    private String skraceninaziv;
    private String punnaziv;
    private int id_tipuorg;
    /**
     * Both dates are stored as passed, not copied, and the getters return the same object. Because
     * java.sql.Date is mutable, calling setTime on a returned date changes this record. Either
     * date may be null, and the class does not require vazi_od to come before vazi_do.
     */
    private Date vazi_od;
    private Date vazi_do;
    /**
     * Boolean wrapper, so it is null after the no-arg constructor, and unboxing getPrivatna() into
     * a boolean then throws NullPointerException.
     */
    private Boolean privatna;

    //<editor-fold defaultstate="collapsed" desc="KONSTRUKTORI">
    public UOrg() {
    }

    /**
     * Eight String parameters, three ints and two Dates sit among the fourteen, so swapping two
     * strings, two ints or the two dates still compiles. Callers must follow the order of the
     * field declarations.
     */
    public UOrg(int id_uorg, String sifrauorg, int id_filijala, String naziv, String adresa, String telefon, String brojziroracuna, String pib, String skraceninaziv, String punnaziv, int id_tipuorg, Date vazi_od, Date vazi_do, Boolean privatna) {
        this.id_uorg = id_uorg;
        this.sifrauorg = sifrauorg;
        this.id_filijala = id_filijala;
        this.naziv = naziv;
        this.adresa = adresa;
        this.telefon = telefon;
        this.brojziroracuna = brojziroracuna;
        this.pib = pib;
        this.skraceninaziv = skraceninaziv;
        this.punnaziv = punnaziv;
        this.id_tipuorg = id_tipuorg;
        this.vazi_od = vazi_od;
        this.vazi_do = vazi_do;
        this.privatna = privatna;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="GET-SET">
    public int getId_uorg() {
        return id_uorg;
    }

    public void setId_uorg(int id_uorg) {
        this.id_uorg = id_uorg;
    }

    public String getSifrauorg() {
        return sifrauorg;
    }

    public void setSifrauorg(String sifrauorg) {
        this.sifrauorg = sifrauorg;
    }

    public int getId_filijala() {
        return id_filijala;
    }

    public void setId_filijala(int id_filijala) {
        this.id_filijala = id_filijala;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public String getBrojziroracuna() {
        return brojziroracuna;
    }

    public void setBrojziroracuna(String brojziroracuna) {
        this.brojziroracuna = brojziroracuna;
    }

    public String getPib() {
        return pib;
    }

    public void setPib(String pib) {
        this.pib = pib;
    }

    public String getSkraceninaziv() {
        return skraceninaziv;
    }

    public void setSkraceninaziv(String skraceninaziv) {
        this.skraceninaziv = skraceninaziv;
    }

    public String getPunnaziv() {
        return punnaziv;
    }

    public void setPunnaziv(String punnaziv) {
        this.punnaziv = punnaziv;
    }

    public int getId_tipuorg() {
        return id_tipuorg;
    }

    public void setId_tipuorg(int id_tipuorg) {
        this.id_tipuorg = id_tipuorg;
    }

    public Date getVazi_od() {
        return vazi_od;
    }

    public void setVazi_od(Date vazi_od) {
        this.vazi_od = vazi_od;
    }

    public Date getVazi_do() {
        return vazi_do;
    }

    public void setVazi_do(Date vazi_do) {
        this.vazi_do = vazi_do;
    }

    public Boolean getPrivatna() {
        return privatna;
    }

    public void setPrivatna(Boolean privatna) {
        this.privatna = privatna;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Pomocne metode">
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Uorg : ");
        sb.append("ID uorg: ").append(this.getId_uorg()).append(", ");
        sb.append("Sifra uorg: ").append(this.getSifrauorg()).append(", ");
        sb.append("ID filijala: ").append(this.getId_filijala()).append(", ");
        sb.append("Naziv: ").append(this.getNaziv()).append(", ");
        sb.append("Adresa: ").append(this.getAdresa()).append(", ");
        sb.append("Telefon: ").append(this.getTelefon()).append(", ");
        sb.append("BrojZiroRacuna: ").append(this.getBrojziroracuna()).append(", ");
        sb.append("Pib: ").append(this.getPib()).append(", ");
        sb.append("Skraceni naziv: ").append(this.getSkraceninaziv()).append(", ");
        sb.append("Pun naziv: ").append(this.getPunnaziv()).append(", ");
        sb.append("Id tipuorg: ").append(this.getId_tipuorg()).append(", ");
        // Each date appends in yyyy-mm-dd form, and a null date appends as "null" instead of
        // throwing.
        sb.append("Vazi od: ").append(this.getVazi_od()).append(", ");
        sb.append("Vazi do: ").append(this.getVazi_do()).append(", ");
        sb.append("Privatna: ").append(this.getPrivatna());
        return sb.toString();
    }
    //</editor-fold>

}
