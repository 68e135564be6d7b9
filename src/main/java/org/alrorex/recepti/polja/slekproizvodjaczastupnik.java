/*
 * Holds one mutable record tying id_lek and rednibroj to two java.sql.Date values, an
 * id_proizvodjac, an id_zastupnik and two BigDecimal percentages. It is filled either all at once
 * through the eight-argument constructor or field by field through the setters after the empty
 * constructor. No value is validated or computed, and toString prints every field in declaration
 * order on one line.
 */
package org.alrorex.recepti.polja;

import java.math.BigDecimal;
import java.sql.Date;

public class slekproizvodjaczastupnik {
    
private int id_lek;
private int rednibroj;
/**
 * The class never compares vazi_od with vazi_do, so a record whose vazi_do falls before vazi_od is
 * accepted, and either date may be null after the empty constructor.
 */
private Date vazi_od;
private Date vazi_do;
/**
 * id_proizvodjac and id_zastupnik are plain ints, not references to zastupnik or any other object;
 * they start at 0 when the empty constructor is used.
 */
private int id_proizvodjac;
private int id_zastupnik;
/**
 * Both percentages are BigDecimal and start as null, so reading one and calling a method on it
 * before a setter runs throws NullPointerException.
 */
private BigDecimal procenat_osnovni;
private BigDecimal procenat_dodatni;

    public slekproizvodjaczastupnik(){
       
    }

    /**
     * Parameters follow the field order. The two Dates and the two BigDecimals share types, so
     * passing them in swapped order compiles silently.
     */
    public slekproizvodjaczastupnik(int id_lek, int rednibroj, Date vazi_od, Date vazi_do, int id_proizvodjac, int id_zastupnik, BigDecimal procenat_osnovni, BigDecimal procenat_dodatni) {
        this.id_lek = id_lek;
        this.rednibroj = rednibroj;
        this.vazi_od = vazi_od;
        this.vazi_do = vazi_do;
        this.id_proizvodjac = id_proizvodjac;
        this.id_zastupnik = id_zastupnik;
        this.procenat_osnovni = procenat_osnovni;
        this.procenat_dodatni = procenat_dodatni;
    }

    public int getId_lek() {
        return id_lek;
    }

    public void setId_lek(int id_lek) {
        this.id_lek = id_lek;
    }

    public int getRednibroj() {
        return rednibroj;
    }

    public void setRednibroj(int rednibroj) {
        this.rednibroj = rednibroj;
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

    public int getId_proizvodjac() {
        return id_proizvodjac;
    }

    public void setId_proizvodjac(int id_proizvodjac) {
        this.id_proizvodjac = id_proizvodjac;
    }

    public int getId_zastupnik() {
        return id_zastupnik;
    }

    public void setId_zastupnik(int id_zastupnik) {
        this.id_zastupnik = id_zastupnik;
    }

    public BigDecimal getProcenat_osnovni() {
        return procenat_osnovni;
    }

    public void setProcenat_osnovni(BigDecimal procenat_osnovni) {
        this.procenat_osnovni = procenat_osnovni;
    }

    public BigDecimal getProcenat_dodatni() {
        return procenat_dodatni;
    }

    public void setProcenat_dodatni(BigDecimal procenat_dodatni) {
        this.procenat_dodatni = procenat_dodatni;
    }
    
     public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Slek proizvodjac zastupnik : ");
        sb.append("ID lek: ").append(getId_lek()).append(", ");
        sb.append("Redni broj: ").append(getRednibroj()).append(", ");
        sb.append("Vazi od: ").append(getVazi_od()).append(", ");
        sb.append("Vazi do: ").append(getVazi_do()).append(", ");
        sb.append("ID proizvodjac: ").append(getId_proizvodjac()).append(", ");
        sb.append("ID zastupnik: ").append(getId_zastupnik()).append(", ");
        sb.append("Procenat osnovni: ").append(getProcenat_osnovni()).append(", ");
        // Unlike the other entries, the final one gets no trailing ", ", so the text ends with the
        // procenat_dodatni value.
        sb.append("Procenat dodatni: ").append(getProcenat_dodatni());
         return sb.toString();
    }
    
}
