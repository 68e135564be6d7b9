/*
 * Mutable holder for an int key, a name and four independent Boolean flags, each of which may be
 * true, false or null. Values come in through the six-argument constructor or the setters and go
 * out through getters and toString. The class enforces no relation among the flags. UOrg stores a
 * matching id_tipuorg as a plain int.
 */
package org.alrorex.recepti.polja;

public class TipUOrg {

    private int id_tipuorg;
    private String naziv;
    /**
     * All four flags are wrapper Booleans, so after the no-arg constructor they are null, not
     * false. A test such as if (getFakturiser()) throws NullPointerException in that state.
     */
    private Boolean fakturiser;
    private Boolean propisujer;
    private Boolean fakturisen;
    private Boolean propisujen;

    //<editor-fold defaultstate="collapsed" desc="KONSTRUKTORI">
    public TipUOrg() {
    }

    public TipUOrg(int id_tipuorg, String naziv, Boolean fakturiser, Boolean propisujer, Boolean fakturisen, Boolean propisujen) {
        this.id_tipuorg = id_tipuorg;
        this.naziv = naziv;
        this.fakturiser = fakturiser;
        this.propisujer = propisujer;
        this.fakturisen = fakturisen;
        this.propisujen = propisujen;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="GET-SET">
    public int getId_tipuorg() {
        return id_tipuorg;
    }

    public void setId_tipuorg(int id_tipuorg) {
        this.id_tipuorg = id_tipuorg;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Boolean getFakturiser() {
        return fakturiser;
    }

    public void setFakturiser(Boolean fakturiser) {
        this.fakturiser = fakturiser;
    }

    public Boolean getPropisujer() {
        return propisujer;
    }

    public void setPropisujer(Boolean propisujer) {
        this.propisujer = propisujer;
    }

    public Boolean getFakturisen() {
        return fakturisen;
    }

    public void setFakturisen(Boolean fakturisen) {
        this.fakturisen = fakturisen;
    }

    public Boolean getPropisujen() {
        return propisujen;
    }

    public void setPropisujen(Boolean propisujen) {
        this.propisujen = propisujen;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Pomocne metode">
    @Override
    public String toString() {
        // Prints the flags in declaration order. A null flag shows as "null", so the printed text
        // tells an unset flag apart from false.
        StringBuilder sb = new StringBuilder();
        sb.append("TipUOrg : ");
        sb.append("ID tipuorg: ").append(this.getId_tipuorg()).append(", ");
        sb.append("Naziv: ").append(this.getNaziv()).append(", ");
        sb.append("Fakturiser: ").append(this.getFakturiser()).append(", ");
        sb.append("Propisujer: ").append(this.getPropisujer()).append(", ");
        sb.append("Fakturisen: ").append(this.getFakturisen()).append(", ");
        sb.append("Propisujen: ").append(this.getPropisujen());
        return sb.toString();
    }
    //</editor-fold>

}
