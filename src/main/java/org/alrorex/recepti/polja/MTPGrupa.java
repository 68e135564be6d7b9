/*
 * Mutable holder for one row: two int keys, a code string, two name strings and a three-state
 * Boolean flag, populated by the full constructor or by setters, with toString printing every
 * field. Its id_mtptip has the same name and type as the key of MTPTip, but nothing in this code
 * looks the other record up.
 */
package org.alrorex.recepti.polja;

public class MTPGrupa {

    private int id_mtpgrupa;
    private int id_mtptip;
    private String sifra;
    private String nazivcyr;
    private String nazivlat;
    /**
     * A Boolean, not boolean, so it has three states: true, false and null, and null is the value
     * after the no-arg constructor. A caller that unboxes getSamozafakturisanje() into a boolean
     * gets a NullPointerException when it is null.
     */
    private Boolean samozafakturisanje;

    public MTPGrupa() {
    }

    public MTPGrupa(int id_mtpgrupa, int id_mtptip, String sifra, String nazivcyr, String nazivlat, Boolean samozafakturisanje) {
        this.id_mtpgrupa = id_mtpgrupa;
        this.id_mtptip = id_mtptip;
        this.sifra = sifra;
        this.nazivcyr = nazivcyr;
        this.nazivlat = nazivlat;
        this.samozafakturisanje = samozafakturisanje;
    }

    public int getId_mtpgrupa() {
        return id_mtpgrupa;
    }

    public void setId_mtpgrupa(int id_mtpgrupa) {
        this.id_mtpgrupa = id_mtpgrupa;
    }

    public int getId_mtptip() {
        return id_mtptip;
    }

    public void setId_mtptip(int id_mtptip) {
        this.id_mtptip = id_mtptip;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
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

    /**
     * Named with get rather than is because the type is the wrapper Boolean; JavaBeans
     * introspection recognizes is-getters only for primitive boolean.
     */
    public Boolean getSamozafakturisanje() {
        return samozafakturisanje;
    }

    public void setSamozafakturisanje(Boolean samozafakturisanje) {
        this.samozafakturisanje = samozafakturisanje;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MTPGrupa : ");
        sb.append("ID MTPGrupa: ").append(this.getId_mtpgrupa()).append(", ");
        sb.append("ID MTPTip: ").append(this.getId_mtptip()).append(", ");
        sb.append("Sifra: ").append(this.getSifra()).append(", ");
        sb.append("NazivCyr: ").append(this.getNazivcyr()).append(", ");
        sb.append("NazivLat: ").append(this.getNazivlat()).append(", ");
        sb.append("SamozaFakturisanje: ").append(this.getSamozafakturisanje());
        return sb.toString();
    }

}
