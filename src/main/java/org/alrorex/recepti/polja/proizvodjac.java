/*
 * Mutable holder for an int key and four strings, filled by the five-argument constructor or by
 * setters and printed by toString in declaration order. Its id_proizvodjac has the same name and
 * type as the field lek uses, though no code here connects them.
 */
package org.alrorex.recepti.polja;

public class proizvodjac {

    private int id_proizvodjac;
    private String nazivp;
    private String druginaziv;
    private String starasifra;
    private String zemlja;

    public proizvodjac() {
    }

    /**
     * The four String parameters sit side by side, so swapping two of them still compiles. The
     * assignments follow the declared field order, and callers must pass values in that order.
     */
    public proizvodjac(int id_proizvodjac, String nazivp, String druginaziv, String starasifra, String zemlja) {
        this.id_proizvodjac = id_proizvodjac;
        this.nazivp = nazivp;
        this.druginaziv = druginaziv;
        this.starasifra = starasifra;
        this.zemlja = zemlja;
    }

    //<editor-fold defaultstate="collapsed" desc="GET-SET">
    public int getId_proizvodjac() {
        return id_proizvodjac;
    }

    public void setId_proizvodjac(int id_proizvodjac) {
        this.id_proizvodjac = id_proizvodjac;
    }

    public String getNazivp() {
        return nazivp;
    }

    public void setNazivp(String nazivp) {
        this.nazivp = nazivp;
    }

    public String getDruginaziv() {
        return druginaziv;
    }

    public void setDruginaziv(String druginaziv) {
        this.druginaziv = druginaziv;
    }

    public String getStarasifra() {
        return starasifra;
    }

    public void setStarasifra(String starasifra) {
        this.starasifra = starasifra;
    }

    public String getZemlja() {
        return zemlja;
    }

    public void setZemlja(String zemlja) {
        this.zemlja = zemlja;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Pomocne metode">
    @Override
    public String toString() {
        // Every String field goes through append(String), which writes "null" for a missing value.
        // So a record from the no-arg constructor prints id_proizvodjac: 0 followed by four "null"
        // entries.
        StringBuilder sb = new StringBuilder();
        sb.append("PROIZVODJACI promene: ");
        sb.append("id_proizvodjac: ").append(this.getId_proizvodjac()).append(", ");
        sb.append("nazivp: ").append(this.getNazivp()).append(", ");
        sb.append("drugi naziv: ").append(this.getDruginaziv()).append(", ");
        sb.append("Stara Sifra: ").append(this.getStarasifra()).append(", ");
        sb.append("Zemlja: ").append(this.getZemlja());
        return sb.toString();
    }
    //</editor-fold>

}
