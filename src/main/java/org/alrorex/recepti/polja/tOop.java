/*
 * Holds one mutable record of an int id_toop, a String id_oop, two java.sql.Date values and two
 * Boolean flags, oofp and oopp. Callers fill it through the six-argument constructor or through
 * setters after the empty constructor; no field is checked against another. toString returns every
 * field in declaration order.
 */
package org.alrorex.recepti.polja;

import java.sql.Date;

public class tOop {
    
/**
 * As in tDrzava, the int id_toop and the String id_oop are separate fields with no rule tying one
 * to the other.
 */
private int id_toop;
private String id_oop;
private Date datumod;
private Date datumdo;
/**
 * oofp and oopp are Boolean wrappers, so each can be true, false or null; they start as null with
 * the empty constructor, and code that unboxes them must handle null first.
 */
private Boolean oofp;
private Boolean oopp;

    public tOop (){
        
    }

    /**
     * The two Booleans are adjacent parameters of the same type, so passing them in the wrong
     * order compiles and silently swaps them.
     */
    public tOop(int id_toop, String id_oop, Date datumod, Date datumdo, Boolean oofp, Boolean oopp) {
        this.id_toop = id_toop;
        this.id_oop = id_oop;
        this.datumod = datumod;
        this.datumdo = datumdo;
        this.oofp = oofp;
        this.oopp = oopp;
    }

    public int getId_toop() {
        return id_toop;
    }

    public void setId_toop(int id_toop) {
        this.id_toop = id_toop;
    }

    public String getId_oop() {
        return id_oop;
    }

    public void setId_oop(String id_oop) {
        this.id_oop = id_oop;
    }

    public Date getDatumod() {
        return datumod;
    }

    public void setDatumod(Date datumod) {
        this.datumod = datumod;
    }

    public Date getDatumdo() {
        return datumdo;
    }

    public void setDatumdo(Date datumdo) {
        this.datumdo = datumdo;
    }

    public Boolean getOofp() {
        return oofp;
    }

    public void setOofp(Boolean oofp) {
        this.oofp = oofp;
    }

    public Boolean getOopp() {
        return oopp;
    }

    public void setOopp(Boolean oopp) {
        this.oopp = oopp;
    }
    
     /**
      * Nulls are printed as "null" and dates as yyyy-mm-dd; the oofp and oopp labels carry no
      * space before the value, and the text ends with ", ".
      */
     public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Oslobadjanje partcicipacije promene: ");
        sb.append("id_toop: ").append(getId_toop()).append(", ");
        sb.append("id_oop: ").append(getId_oop()).append(", ");
        sb.append("Datum od: ").append(getDatumod()).append(", ");
        sb.append("Datum do: ").append(getDatumdo()).append(", ");
        sb.append("oofp:").append(getOofp()).append(", ");
        sb.append("oopp:").append(getOopp()).append(", ");
         return sb.toString();
    }
    
}
