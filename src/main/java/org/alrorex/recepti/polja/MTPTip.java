/*
 * Mutable holder for an int key and two name strings, set by the constructor or setters and
 * printed by toString; MTPGrupa carries an id_mtptip of the same name and type.
 */
package org.alrorex.recepti.polja;

public class MTPTip {

    private int id_mtptip;
    private String nazivcyr;
    private String nazivlat;

    public MTPTip() {
    }

    public MTPTip(int id_mtptip, String nazivcyr, String nazivlat) {
        this.id_mtptip = id_mtptip;
        this.nazivcyr = nazivcyr;
        this.nazivlat = nazivlat;
    }

    public int getId_mtptip() {
        return id_mtptip;
    }

    public void setId_mtptip(int id_mtptip) {
        this.id_mtptip = id_mtptip;
    }

    public String getNazivcyr() {
        return nazivcyr;
    }

    public void setNazivcyr(String nazivcyr) {
        this.nazivcyr = nazivcyr;
    }

    public String getNazivlat() {
        return nazivlat;
    }

    public void setNazivlat(String nazivlat) {
        this.nazivlat = nazivlat;
    }

    @Override
    public String toString() {
        // Each of the three labeled parts ends with ", ", so for id 3 with both names null the
        // result is "MTPTip : ID_MTPTip: 3, Naziv Cyr: null, Naziv Lat: null, ".
        StringBuilder sb = new StringBuilder();
        sb.append("MTPTip : ");
        sb.append("ID_MTPTip: ").append(this.getId_mtptip()).append(", ");
        sb.append("Naziv Cyr: ").append(this.getNazivcyr()).append(", ");
        sb.append("Naziv Lat: ").append(this.getNazivlat()).append(", ");
        return sb.toString();
    }

}
