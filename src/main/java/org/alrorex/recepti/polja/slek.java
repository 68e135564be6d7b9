/*
 * Holds one mutable record of twelve values: int identifiers and counters, BigDecimal amounts, two
 * java.sql.Date values and a nullable Boolean. A caller either passes all twelve values to the
 * full constructor in its fixed order, or starts from the empty constructor and fills fields one
 * by one through the setters. Nothing here checks, converts or derives a value. toString reads
 * every field back through its getter and joins them into one labelled line.
 */
package org.alrorex.recepti.polja;

import java.math.BigDecimal;
import java.sql.Date;

public class slek {
    
private int id_lek;
private int rednibroj;
private BigDecimal cenaleka;
private Date datump;
private Date datumk;
private BigDecimal procporeza;
private int id_lista;
private BigDecimal procmarza;
private BigDecimal brddd;
private int vazidana;
/**
 * lr1 is the Boolean wrapper, not boolean, so it can be null: after the empty constructor it is
 * null, and unboxing it into a boolean at that point throws NullPointerException.
 */
private Boolean lr1;
private int kodtipaidbroja;

     /**
      * Leaves every int field at 0 and every BigDecimal, Date and Boolean field at null until the
      * setters run, so a 0 id here cannot be told apart from a real id of 0.
      */
     public slek(){
     
     }

    /**
     * Arguments are assigned by position, so swapping two ints such as id_lek and id_lista still
     * compiles but stores each in the other's field. Object arguments are kept as the same
     * references.
     */
    public slek(int id_lek, int rednibroj, BigDecimal cenaleka, Date datump, Date datumk, BigDecimal procporeza, int id_lista, BigDecimal procmarza, BigDecimal brddd, int vazidana, Boolean lr1, int kodtipaidbroja) {
        this.id_lek = id_lek;
        this.rednibroj = rednibroj;
        this.cenaleka = cenaleka;
        this.datump = datump;
        this.datumk = datumk;
        this.procporeza = procporeza;
        this.id_lista = id_lista;
        this.procmarza = procmarza;
        this.brddd = brddd;
        this.vazidana = vazidana;
        this.lr1 = lr1;
        this.kodtipaidbroja = kodtipaidbroja;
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

    public BigDecimal getCenaleka() {
        return cenaleka;
    }

    public void setCenaleka(BigDecimal cenaleka) {
        this.cenaleka = cenaleka;
    }

    public Date getDatump() {
        return datump;
    }

    /**
     * The Date is stored as given and java.sql.Date is mutable, so later changes to the caller's
     * object show through getDatump; the same holds for datumk.
     */
    public void setDatump(Date datump) {
        this.datump = datump;
    }

    public Date getDatumk() {
        return datumk;
    }

    public void setDatumk(Date datumk) {
        this.datumk = datumk;
    }

    public BigDecimal getProcporeza() {
        return procporeza;
    }

    public void setProcporeza(BigDecimal procporeza) {
        this.procporeza = procporeza;
    }

    public int getId_lista() {
        return id_lista;
    }

    public void setId_lista(int id_lista) {
        this.id_lista = id_lista;
    }

    public BigDecimal getProcmarza() {
        return procmarza;
    }

    public void setProcmarza(BigDecimal procmarza) {
        this.procmarza = procmarza;
    }

    public BigDecimal getBrddd() {
        return brddd;
    }

    public void setBrddd(BigDecimal brddd) {
        this.brddd = brddd;
    }

    public int getVazidana() {
        return vazidana;
    }

    public void setVazidana(int vazidana) {
        this.vazidana = vazidana;
    }

    public Boolean getLr1() {
        return lr1;
    }

    public void setLr1(Boolean lr1) {
        this.lr1 = lr1;
    }

    public int getKodtipaidbroja() {
        return kodtipaidbroja;
    }

    public void setKodtipaidbroja(int kodtipaidbroja) {
        this.kodtipaidbroja = kodtipaidbroja;
    }
    
     /**
      * StringBuilder.append writes "null" for null fields, dates come out as yyyy-mm-dd from
      * java.sql.Date.toString, and BigDecimal values use their own toString.
      */
     public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SLek promene : ");
        sb.append("ID lek: ").append(getId_lek()).append(", ");
        sb.append("Redni broj: ").append(getRednibroj()).append(", ");
        sb.append("Cena leka: ").append(getCenaleka()).append(", ");
        sb.append("Datum p: ").append(getDatump()).append(", ");
        sb.append("Datum k: ").append(getDatumk()).append(", ");
        sb.append("proc poreza: ").append(getProcporeza()).append(", ");
        sb.append("ID Lista: ").append(getId_lista()).append(", ");
        sb.append("proc marza: ").append(getProcmarza()).append(", ");
        sb.append("Brddd: ").append(getBrddd()).append(", ");
        sb.append("Vazi dana: ").append(getVazidana()).append(", ");
        sb.append("Lr1: ").append(getLr1()).append(", ");
        // This last entry is also followed by ", ", so the returned text ends with a separator.
        sb.append("Kod tipa id broja: ").append(getKodtipaidbroja()).append(", ");
         return sb.toString();
    }
}
