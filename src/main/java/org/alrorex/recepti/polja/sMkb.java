/*
 * Holds three Strings, set through the constructor or setters, and joins them into one labelled
 * line in toString.
 */
package org.alrorex.recepti.polja;

public class sMkb {

    private String id_dijagnoza;
    private String nazivd;
    private String nazivlatinski;

    public sMkb() {
    }

    public sMkb(String id_dijagnoza, String nazivd, String nazivlatinski) {
        this.id_dijagnoza = id_dijagnoza;
        this.nazivd = nazivd;
        this.nazivlatinski = nazivlatinski;
    }

    public String getId_dijagnoza() {
        return id_dijagnoza;
    }

    public void setId_dijagnoza(String id_dijagnoza) {
        this.id_dijagnoza = id_dijagnoza;
    }

    public String getNazivd() {
        return nazivd;
    }

    public void setNazivd(String nazivd) {
        this.nazivd = nazivd;
    }

    /**
     * The accessor pair is spelled NazivLatinski while the field is nazivlatinski, so
     * JavaBeans-based tools see the property as nazivLatinski.
     */
    public String getNazivLatinski() {
        return nazivlatinski;
    }

    public void setNazivLatinski(String nazivlatinski) {
        this.nazivlatinski = nazivlatinski;
    }

    /**
     * Labels are written as given, so an instance with all fields null prints "Dijagnoze detalji:
     * id_dijagnoza: null, nazivd :null, Naziv Latinski:null".
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Dijagnoze detalji: ");
        sb.append("id_dijagnoza: ").append(getId_dijagnoza()).append(", ");
        sb.append("nazivd :").append(getNazivd()).append(", ");
        sb.append("Naziv Latinski:").append(getNazivLatinski());
        return sb.toString();
    }

}
