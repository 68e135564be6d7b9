/*
 * Holds one mutable record of an int id_tdrzava, a String id_drzava and two java.sql.Date values,
 * vaziod and vazido. It is filled by the four-argument constructor or by setters after the empty
 * one, with no checks, and toString prints all four fields.
 */
package org.alrorex.recepti.polja;

import java.sql.Date;

public class tDrzava {
    
/**
 * Two separate keys: id_tdrzava is an int while id_drzava is a String, so id_drzava keeps leading
 * zeros or letters an int could not.
 */
private int id_tdrzava;
private String id_drzava;
/**
 * vaziod and vazido are stored as the caller's own mutable Date objects, and their order is never
 * compared.
 */
private Date vaziod;
private Date vazido;

     public tDrzava(){
         
     }

    public tDrzava(int id_tdrzava, String id_drzava, Date vaziod, Date vazido) {
        this.id_tdrzava = id_tdrzava;
        this.id_drzava = id_drzava;
        this.vaziod = vaziod;
        this.vazido = vazido;
    }

    public int getId_tdrzava() {
        return id_tdrzava;
    }

    public void setId_tdrzava(int id_tdrzava) {
        this.id_tdrzava = id_tdrzava;
    }

    public String getId_drzava() {
        return id_drzava;
    }

    public void setId_drzava(String id_drzava) {
        this.id_drzava = id_drzava;
    }

    public Date getVaziod() {
        return vaziod;
    }

    public void setVaziod(Date vaziod) {
        this.vaziod = vaziod;
    }

    public Date getVazido() {
        return vazido;
    }

    public void setVazido(Date vazido) {
        this.vazido = vazido;
    }
    
     /**
      * Every entry, the last included, ends with ", ", so the output finishes with a separator.
      */
     public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Drzave promenei: ");
        sb.append("id_tdrzava: ").append(getId_tdrzava()).append(", ");
        sb.append("id_drzava: ").append(getId_drzava()).append(", ");
        sb.append("Vazi od: ").append(getVaziod()).append(", ");
        sb.append("Vazi do: ").append(getVazido()).append(", ");
         return sb.toString();
    }
    
    
    
    
}
