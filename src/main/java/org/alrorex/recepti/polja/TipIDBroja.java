/*
 * Mutable holder for an int key, two strings and an optional Integer code, built by either
 * constructor and shown by toString as one labeled line.
 */
package org.alrorex.recepti.polja;

public class TipIDBroja {

    private int id_tipidbroja;
    private String naziv;
    private String opis;
    /**
     * Integer so the value can be absent: the no-arg constructor leaves it null and the full
     * constructor accepts null too, while id_tipidbroja falls back to 0 instead. Unboxing getKod()
     * into an int throws NullPointerException when it is null.
     */
    private Integer kod;

    public TipIDBroja() {
    }

    public TipIDBroja(int id_tipidbroja, String naziv, String opis, Integer kod) {
        this.id_tipidbroja = id_tipidbroja;
        this.naziv = naziv;
        this.opis = opis;
        this.kod = kod;
    }

    public int getId_tipidbroja() {
        return id_tipidbroja;
    }

    public void setId_tipidbroja(int id_tipidbroja) {
        this.id_tipidbroja = id_tipidbroja;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public Integer getKod() {
        return kod;
    }

    public void setKod(Integer kod) {
        this.kod = kod;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TipIDBroja : ");
        sb.append("ID TipIdBroja: ").append(this.getId_tipidbroja()).append(", ");
        sb.append("Naziv: ").append(this.getNaziv()).append(", ");
        sb.append("Opis: ").append(this.getOpis()).append(", ");
        sb.append("Kod: ").append(this.getKod());
        return sb.toString();
    }

}
