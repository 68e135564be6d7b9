/*
 * Holds one mutable record built around id_lek and rednibroj, with a String opisdijagnoze,
 * BigDecimal values, an inclusive-looking pair of int bounds, a nullable Boolean and a long
 * atribut. Callers fill it through the ten-argument constructor or through setters after the empty
 * one, and nothing checks any value. toString assembles a labelled line from the getters.
 */
package org.alrorex.recepti.polja;

import java.math.BigDecimal;

public class slekucescedijagnoza {
    
private int id_lek;
private int rednibroj;
/**
 * opisdijagnoze is stored exactly as passed; no trimming, length check or null check is applied.
 */
private String opisdijagnoze;
private BigDecimal procenatucesca;
private int rb_ucesce;
/**
 * godineod and godinedo are independent ints: nothing requires godineod <= godinedo, and both are
 * 0 after the empty constructor.
 */
private int godineod;
private int godinedo;
/**
 * mopp is a Boolean wrapper, so it may be null; StringBuilder prints it as "null" in toString,
 * while unboxing it throws.
 */
private Boolean mopp;
private BigDecimal kolicinaleka;
/**
 * atribut is a 64-bit long, unlike the int fields, so it keeps values above Integer.MAX_VALUE such
 * as 3000000000L.
 */
private long atribut;

    public slekucescedijagnoza(){
        
    }

    /**
     * Assignment is by position; the three ints rednibroj, rb_ucesce and godineod sit near each
     * other and can be swapped without a compile error.
     */
    public slekucescedijagnoza(int id_lek, int rednibroj, String opisdijagnoze, BigDecimal procenatucesca, int rb_ucesce, int godineod, int godinedo, Boolean mopp, BigDecimal kolicinaleka, long atribut) {
        this.id_lek = id_lek;
        this.rednibroj = rednibroj;
        this.opisdijagnoze = opisdijagnoze;
        this.procenatucesca = procenatucesca;
        this.rb_ucesce = rb_ucesce;
        this.godineod = godineod;
        this.godinedo = godinedo;
        this.mopp = mopp;
        this.kolicinaleka = kolicinaleka;
        this.atribut = atribut;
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

    public String getOpisdijagnoze() {
        return opisdijagnoze;
    }

    public void setOpisdijagnoze(String opisdijagnoze) {
        this.opisdijagnoze = opisdijagnoze;
    }

    public BigDecimal getProcenatucesca() {
        return procenatucesca;
    }

    public void setProcenatucesca(BigDecimal procenatucesca) {
        this.procenatucesca = procenatucesca;
    }

    public int getRb_ucesce() {
        return rb_ucesce;
    }

    public void setRb_ucesce(int rb_ucesce) {
        this.rb_ucesce = rb_ucesce;
    }

    public int getGodineod() {
        return godineod;
    }

    public void setGodineod(int godineod) {
        this.godineod = godineod;
    }

    public int getGodinedo() {
        return godinedo;
    }

    public void setGodinedo(int godinedo) {
        this.godinedo = godinedo;
    }

    public Boolean getMopp() {
        return mopp;
    }

    public void setMopp(Boolean mopp) {
        this.mopp = mopp;
    }

    public BigDecimal getKolicinaleka() {
        return kolicinaleka;
    }

    public void setKolicinaleka(BigDecimal kolicinaleka) {
        this.kolicinaleka = kolicinaleka;
    }

    public long getAtribut() {
        return atribut;
    }

    public void setAtribut(long atribut) {
        this.atribut = atribut;
    }
    
     /**
      * Each value is read through its getter, so overriding a getter in a subclass changes what
      * this text shows.
      */
     public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SUcesce dijagnoza : ");
        sb.append("ID lek: ").append(getId_lek()).append(", ");
        sb.append("Redni broj: ").append(getRednibroj()).append(", ");
        sb.append("Opis dijagnoze: ").append(getOpisdijagnoze()).append(", ");
        sb.append("Procenat ucesca: ").append(getProcenatucesca()).append(", ");
        sb.append("Rb_ucesce: ").append(getRb_ucesce()).append(", ");
        sb.append("Godine od: ").append(getGodineod()).append(", ");
        sb.append("Godine do: ").append(getGodinedo()).append(", ");
        sb.append("MOPP: ").append(getMopp()).append(", ");
        // atribut is the final entry and is not followed by a separator.
        sb.append("Atribut: ").append(getAtribut());
         return sb.toString();
    }
    
}
