/*
 * Mutable holder for a String key and a name, with toString printing both.
 */
package org.alrorex.recepti.polja;

public class sDrzava {

    /**
     * Unlike the other classes here, the key is a String, so it defaults to null rather than 0.
     * Comparing two keys needs equals, not ==.
     */
    private String id_drzava;
    private String nazivd;

    //<editor-fold defaultstate="collapsed" desc="KONSTRUKTORI">
    public sDrzava() {
    }

    public sDrzava(String id_drzava, String nazivd) {
        this.id_drzava = id_drzava;
        this.nazivd = nazivd;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="GET-SET">
    public String getId_drzava() {
        return id_drzava;
    }

    public void setId_drzava(String id_drzava) {
        this.id_drzava = id_drzava;
    }

    public String getNazivd() {
        return nazivd;
    }

    public void setNazivd(String nazivd) {
        this.nazivd = nazivd;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Pomocne metode">
    @Override
    public String toString() {
        // A record from the no-arg constructor prints both values as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("Drzave detalji: ");
        sb.append("id_drzava: ").append(this.getId_drzava()).append(", ");
        sb.append("nazivd :").append(this.getNazivd());
        return sb.toString();
    }

    //</editor-fold>
}
