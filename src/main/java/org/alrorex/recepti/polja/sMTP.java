/*
 * Mutable record of fourteen values: three int values, two java.sql.Date values, one String, five
 * Boolean flags and three BigDecimal values. It is filled either by the all-argument constructor
 * or by the no-argument constructor plus setters, and toString joins every value into one
 * labelled, comma-separated line. No value is checked or converted on the way in or out.
 */
package org.alrorex.recepti.polja;

import java.math.BigDecimal;
import java.sql.Date;

public class sMTP {
    
    private int id_mtp ;
    private int rednibrojpromene;
    /**
     * The Date fields hold the very reference passed in, and the getters hand that same reference
     * back, so calling setTime on a Date obtained here also changes the Date this object holds.
     */
    private Date vazi_od ;
    private Date vazi_do ;
    private String vpp ;
    /**
     * The flags are Boolean wrappers rather than boolean, so each can be null besides true and
     * false; unboxing a null one into a boolean throws NullPointerException.
     */
    private Boolean potrebnaovera ;
    private Boolean potrebnomisljenje;
    private Boolean potrebnakomisija ;
    private Boolean potrebanrevers ;
    /**
     * Each BigDecimal keeps the scale it was given, so 20.00 and 20 are stored as passed, and
     * equals treats them as different while compareTo treats them as equal.
     */
    private BigDecimal procmarze ;
    private BigDecimal procporeza ;
    private BigDecimal procucesca ;
    private Boolean lr1 ;
    private int kodtipaidbroja ;

    public sMTP() {
    }

    /**
     * Fourteen positional parameters whose order matches the field declarations; the four Boolean
     * parameters after vpp sit side by side, as do the three BigDecimal ones, so a swap within
     * either group compiles without complaint.
     */
    public sMTP(int id_mtp, int rednibrojpromene, Date vazi_od, Date vazi_do, String vpp, Boolean potrebnaovera, Boolean potrebnomisljenje, Boolean potrebnakomisija, 
            Boolean potrebanrevers, BigDecimal procmarze, BigDecimal procporeza, BigDecimal procucesca, Boolean lr1, int kodtipaidbroja) {
        this.id_mtp = id_mtp;
        this.rednibrojpromene = rednibrojpromene;
        this.vazi_od = vazi_od;
        this.vazi_do = vazi_do;
        this.vpp = vpp;
        this.potrebnaovera = potrebnaovera;
        this.potrebnomisljenje = potrebnomisljenje;
        this.potrebnakomisija = potrebnakomisija;
        this.potrebanrevers = potrebanrevers;
        this.procmarze = procmarze;
        this.procporeza = procporeza;
        this.procucesca = procucesca;
        this.lr1 = lr1;
        this.kodtipaidbroja = kodtipaidbroja;
    }

    public int getId_mtp() {
        return id_mtp;
    }

    public void setId_mtp(int id_mtp) {
        this.id_mtp = id_mtp;
    }

    public int getRednibrojpromene() {
        return rednibrojpromene;
    }

    public void setRednibrojpromene(int rednibrojpromene) {
        this.rednibrojpromene = rednibrojpromene;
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

    public String getVpp() {
        return vpp;
    }

    public void setVpp(String vpp) {
        this.vpp = vpp;
    }

    public Boolean getPotrebnaovera() {
        return potrebnaovera;
    }

    public void setPotrebnaovera(Boolean potrebnaovera) {
        this.potrebnaovera = potrebnaovera;
    }

    public Boolean getPotrebnomisljenje() {
        return potrebnomisljenje;
    }

    public void setPotrebnomisljenje(Boolean potrebnomisljenje) {
        this.potrebnomisljenje = potrebnomisljenje;
    }

    public Boolean getPotrebnakomisija() {
        return potrebnakomisija;
    }

    public void setPotrebnakomisija(Boolean potrebnakomisija) {
        this.potrebnakomisija = potrebnakomisija;
    }

    public Boolean getPotrebanrevers() {
        return potrebanrevers;
    }

    public void setPotrebanrevers(Boolean potrebanrevers) {
        this.potrebanrevers = potrebanrevers;
    }

    public BigDecimal getProcmarze() {
        return procmarze;
    }

    public void setProcmarze(BigDecimal procmarze) {
        this.procmarze = procmarze;
    }

    public BigDecimal getProcporeza() {
        return procporeza;
    }

    public void setProcporeza(BigDecimal procporeza) {
        this.procporeza = procporeza;
    }

    public BigDecimal getProcucesca() {
        return procucesca;
    }

    public void setProcucesca(BigDecimal procucesca) {
        this.procucesca = procucesca;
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
     * Null Dates, Booleans, Strings or BigDecimals appear as the text null; a java.sql.Date prints
     * as yyyy-mm-dd and a BigDecimal through its own toString, so 20.00 prints as 20.00, not 20.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("sMTP : ");
        sb.append("ID mtp: ").append(getId_mtp()).append(", ");
        sb.append("Redni broj promene: ").append(getRednibrojpromene()).append(", ");
        sb.append("Vazi od: ").append(getVazi_od()).append(", ");
        sb.append("Vazi do: ").append(getVazi_do()).append(", ");
        sb.append("VPP: ").append(getVpp()).append(", ");
        sb.append("Potrebna overa: ").append(getPotrebnaovera()).append(", ");
        sb.append("Potrebno misljenje: ").append(getPotrebnomisljenje()).append(", ");
        sb.append("Potrebna komisija: ").append(getPotrebnakomisija()).append(", ");
        sb.append("Potreban revers: ").append(getPotrebanrevers()).append(", ");
        sb.append("% marze: ").append(getProcmarze()).append(", ");
        sb.append("% poreza: ").append(getProcporeza()).append(", ");
        sb.append("% ucesca: ").append(getProcucesca()).append(", ");
        sb.append("Lr1: ").append(getLr1()).append(", ");
        sb.append("Kod tipa id broja: ").append(getKodtipaidbroja());
        return sb.toString();
    }
}
