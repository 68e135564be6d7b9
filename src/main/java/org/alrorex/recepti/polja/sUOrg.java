/*
 * Mutable record of two int keys, a java.sql.Date validity range, three Boolean flags and a
 * nullable Integer, set through the all-argument constructor or setters and joined by toString
 * into one labelled line. The three flags are independent, so any combination, including all true
 * or all null, can be stored.
 */
package org.alrorex.recepti.polja;

import java.sql.Date;

public class sUOrg {
    
    private int id_suorg ;
    private int id_uorg ;
    private Date vazi_od ;
    private Date vazi_do ;
    /**
     * Boolean wrappers give each flag three states, true, false and null; a no-argument instance
     * starts with all three null, which toString prints as null.
     */
    private Boolean jedobavljac;
    private Boolean jeapoteka ;
    private Boolean jedavalacusluga ;
    /**
     * id_tipuorg is an Integer and may be null, whereas id_suorg and id_uorg are int and default
     * to 0.
     */
    private Integer id_tipuorg ;

    public sUOrg() {
    }

    /**
     * Parameters follow field order; the three Boolean flags are adjacent, so swapping them
     * compiles and stores the values under the wrong names.
     */
    public sUOrg(int id_suorg, int id_uorg, Date vazi_od, Date vazi_do, Boolean jedobavljac, Boolean jeapoteka, Boolean jedavalacusluga, Integer id_tipuorg) {
        this.id_suorg = id_suorg;
        this.id_uorg = id_uorg;
        this.vazi_od = vazi_od;
        this.vazi_do = vazi_do;
        this.jedobavljac = jedobavljac;
        this.jeapoteka = jeapoteka;
        this.jedavalacusluga = jedavalacusluga;
        this.id_tipuorg = id_tipuorg;
    }

    public int getId_suorg() {
        return id_suorg;
    }

    public void setId_suorg(int id_suorg) {
        this.id_suorg = id_suorg;
    }

    public int getId_uorg() {
        return id_uorg;
    }

    public void setId_uorg(int id_uorg) {
        this.id_uorg = id_uorg;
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

    public Boolean getJedobavljac() {
        return jedobavljac;
    }

    public void setJedobavljac(Boolean jedobavljac) {
        this.jedobavljac = jedobavljac;
    }

    public Boolean getJeapoteka() {
        return jeapoteka;
    }

    public void setJeapoteka(Boolean jeapoteka) {
        this.jeapoteka = jeapoteka;
    }

    public Boolean getJedavalacusluga() {
        return jedavalacusluga;
    }

    public void setJedavalacusluga(Boolean jedavalacusluga) {
        this.jedavalacusluga = jedavalacusluga;
    }

    public Integer getId_tipuorg() {
        return id_tipuorg;
    }

    public void setId_tipuorg(Integer id_tipuorg) {
        this.id_tipuorg = id_tipuorg;
    }

    
    /**
     * Labels differ from field names, for example jedobavljac prints as Dobavljac and jeapoteka as
     * Apoteka, so searches in the output must use the labels.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("sUorg : ");
        sb.append("ID suorg: ").append(getId_suorg()).append(", ");
        sb.append("ID uorg: ").append(getId_uorg()).append(", ");
        sb.append("Vazi od: ").append(getVazi_od()).append(", ");
        sb.append("Vazi do: ").append(getVazi_do()).append(", ");
        sb.append("Dobavljac: ").append(getJedobavljac()).append(", ");
        sb.append("Apoteka: ").append(getJeapoteka()).append(", ");
        sb.append("Davalac usluga: ").append(getJedavalacusluga()).append(", ");
        sb.append("ID tipuorg: ").append(getId_tipuorg());
        return sb.toString();
    }
}
