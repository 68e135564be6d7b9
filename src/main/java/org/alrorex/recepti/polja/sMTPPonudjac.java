/*
 * Mutable record of eight values: three int values, a nullable Integer, three Strings and a
 * BigDecimal, set through the all-argument constructor or through setters and listed by toString
 * in declaration order.
 */
package org.alrorex.recepti.polja;

import java.math.BigDecimal;

public class sMTPPonudjac {
    
    private int id_mtp ;
    private int rednibrojpromene ;
    private int rednibrojponudjac ;
    /**
     * Unlike the int fields beside it, id_uorg is an Integer and may be null; getId_uorg returns
     * that null as is, so a caller unboxing it to int gets a NullPointerException.
     */
    private Integer id_uorg ;
    private String infoproizvodjac ;
    private String infokataloskibroj ;
    private String napomena ;
    /**
     * cena is kept with whatever scale and sign was passed in; nothing in this class rounds or
     * checks it.
     */
    private BigDecimal cena ;

    public sMTPPonudjac() {
    }

    /**
     * Parameters follow field order; the three Strings for infoproizvodjac, infokataloskibroj and
     * napomena are adjacent, so passing them in another order still compiles.
     */
    public sMTPPonudjac(int id_mtp, int rednibrojpromene, int rednibrojponudjac, Integer id_uorg, String infoproizvodjac, 
            String infokataloskibroj, String napomena, BigDecimal cena) {
        this.id_mtp = id_mtp;
        this.rednibrojpromene = rednibrojpromene;
        this.rednibrojponudjac = rednibrojponudjac;
        this.id_uorg = id_uorg;
        this.infoproizvodjac = infoproizvodjac;
        this.infokataloskibroj = infokataloskibroj;
        this.napomena = napomena;
        this.cena = cena;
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

    public int getRednibrojponudjac() {
        return rednibrojponudjac;
    }

    public void setRednibrojponudjac(int rednibrojponudjac) {
        this.rednibrojponudjac = rednibrojponudjac;
    }

    public Integer getId_uorg() {
        return id_uorg;
    }

    public void setId_uorg(Integer id_uorg) {
        this.id_uorg = id_uorg;
    }

    public String getInfoproizvodjac() {
        return infoproizvodjac;
    }

    public void setInfoproizvodjac(String infoproizvodjac) {
        this.infoproizvodjac = infoproizvodjac;
    }

    public String getInfokataloskibroj() {
        return infokataloskibroj;
    }

    public void setInfokataloskibroj(String infokataloskibroj) {
        this.infokataloskibroj = infokataloskibroj;
    }

    public String getNapomena() {
        return napomena;
    }

    public void setNapomena(String napomena) {
        this.napomena = napomena;
    }

    public BigDecimal getCena() {
        return cena;
    }

    public void setCena(BigDecimal cena) {
        this.cena = cena;
    }

      
    /**
     * With id_uorg left null and cena set to 150.50, the output contains "ID u ORG: null" and ends
     * with "Cena: 150.50", since each value is appended with String.valueOf semantics and needs no
     * null check.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("sMTP Ponudjac : ");
        sb.append("ID mtp: ").append(getId_mtp()).append(", ");
        sb.append("Redni broj promene: ").append(getRednibrojpromene()).append(", ");
        sb.append("Redni broj ponudjac: ").append(getRednibrojponudjac()).append(", ");
        sb.append("ID u ORG: ").append(getId_uorg()).append(", ");
        sb.append("Info proizvodjac: ").append(getInfoproizvodjac()).append(", ");
        sb.append("Info kataloski broj: ").append(getInfokataloskibroj()).append(", ");
        sb.append("Napomena: ").append(getNapomena()).append(", ");
        sb.append("Cena: ").append(getCena());
        return sb.toString();
    }
}
