/*
 * Mutable holder for an int key, three strings and an int nadredjen, filled by the constructor or
 * setters and printed by toString; lek carries an id_atc of the same name and type.
 */
package org.alrorex.recepti.polja;

public class atc {

    private int id_atc;
    private String atcsifra;
    private String atcnaziv;
    private String atcnapomena;
    /**
     * A primitive int, so it cannot be null. After the no-arg constructor it reads 0, the same
     * value a caller could set on purpose, so the two cases look the same to a reader of the
     * getter.
     */
    private int nadredjen;

    public atc() {
    }

    public atc(int id_atc, String atcsifra, String atcnaziv, String atcnapomena, int nadredjen) {
        this.id_atc = id_atc;
        this.atcsifra = atcsifra;
        this.atcnaziv = atcnaziv;
        this.atcnapomena = atcnapomena;
        this.nadredjen = nadredjen;
    }

    //<editor-fold defaultstate="collapsed" desc="GET-SET">
    public int getId_atc() {
        return id_atc;
    }

    public void setId_atc(int id_atc) {
        this.id_atc = id_atc;
    }

    public String getAtcsifra() {
        return atcsifra;
    }

    public void setAtcsifra(String atcsifra) {
        this.atcsifra = atcsifra;
    }

    public String getAtcnaziv() {
        return atcnaziv;
    }

    public void setAtcnaziv(String atcnaziv) {
        this.atcnaziv = atcnaziv;
    }

    public String getAtcnapomena() {
        return atcnapomena;
    }

    public void setAtcnapomena(String atcnapomena) {
        this.atcnapomena = atcnapomena;
    }

    public int getNadredjen() {
        return nadredjen;
    }

    public void setNadredjen(int nadredjen) {
        this.nadredjen = nadredjen;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Pomocne metode">
    @Override
    public String toString() {
        // Output begins with a fixed prefix, then id_atc, atcsifra, atcnaziv, atcnapomena and
        // nadredjen in that order. For example, id 5 with null strings and nadredjen 0 prints
        // three "null" entries and ends with "nadredjen: 0".
        StringBuilder sb = new StringBuilder();
        sb.append("ATC promenei: ");
        sb.append("id_atc: ").append(this.getId_atc()).append(", ");
        sb.append("atcsifra: ").append(this.getAtcsifra()).append(", ");
        sb.append("atcnaziv ").append(this.getAtcnaziv()).append(", ");
        sb.append("atcnapomena: ").append(this.getAtcnapomena()).append(", ");
        sb.append("nadredjen: ").append(this.getNadredjen());
        return sb.toString();
    }
    //</editor-fold>

}
