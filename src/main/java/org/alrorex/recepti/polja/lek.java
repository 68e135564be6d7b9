/*
 * Mutable holder for an int key, two strings and two int fields, id_proizvodjac and id_atc, whose
 * names and types match the keys of proizvodjac and atc. Nothing here loads those records: the
 * class keeps only the numbers, and toString prints all five fields.
 */
package org.alrorex.recepti.polja;

public class lek {

    private int id_lek;
    private String sifraleka;
    private String fabrickoime;
    /**
     * Both id_proizvodjac and id_atc are primitive ints, so an absent value can only show up as 0,
     * which is the default after the no-arg constructor.
     */
    private int id_proizvodjac;
    private int id_atc;

    public lek() {
    }

    public lek(int id_lek, String sifraleka, String fabrickoime, int id_proizvodjac, int id_atc) {
        this.id_lek = id_lek;
        this.sifraleka = sifraleka;
        this.fabrickoime = fabrickoime;
        this.id_proizvodjac = id_proizvodjac;
        this.id_atc = id_atc;
    }

    //<editor-fold defaultstate="collapsed" desc="GET-SET">
    public int getId_lek() {
        return id_lek;
    }

    public void setId_lek(int id_lek) {
        this.id_lek = id_lek;
    }

    public String getSifraleka() {
        return sifraleka;
    }

    public void setSifraleka(String sifraleka) {
        this.sifraleka = sifraleka;
    }

    public String getFabrickoime() {
        return fabrickoime;
    }

    public void setFabrickoime(String fabrickoime) {
        this.fabrickoime = fabrickoime;
    }

    public int getId_proizvodjac() {
        return id_proizvodjac;
    }

    public void setId_proizvodjac(int id_proizvodjac) {
        this.id_proizvodjac = id_proizvodjac;
    }

    public int getId_atc() {
        return id_atc;
    }

    public void setId_atc(int id_atc) {
        this.id_atc = id_atc;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Pomocne metode">
    @Override
    public String toString() {
        // Each of the five parts, including the last, is followed by ", ". So lek(1, null, null,
        // 2, 3) prints "Lekovi : ID lek: 1, Sifra leka: null, Fabricko ime: null, ID proizvodjac:
        // 2, ID ATC: 3, ".
        StringBuilder sb = new StringBuilder();
        sb.append("Lekovi : ");
        sb.append("ID lek: ").append(this.getId_lek()).append(", ");
        sb.append("Sifra leka: ").append(this.getSifraleka()).append(", ");
        sb.append("Fabricko ime: ").append(this.getFabrickoime()).append(", ");
        sb.append("ID proizvodjac: ").append(this.getId_proizvodjac()).append(", ");
        sb.append("ID ATC: ").append(this.getId_atc()).append(", ");
        return sb.toString();
    }
    //</editor-fold>

}
