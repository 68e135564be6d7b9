/*
 * Plain mutable holder for six values of one row: an int key, three strings and two group numbers,
 * set all at once by the constructor or one by one by setters. toString joins them in declaration
 * order with ", " between labeled parts. The classes here hold no references to each other, so
 * id_mtpgrupa ties to MTPGrupa only by having the same name and type.
 */
package org.alrorex.recepti.polja;

public class MTP {

    private int id_mtp;
    private String siframtp;
    private String nazivcyr;
    private String nazivlat;
    /**
     * Boxed, unlike the int id_mtpgrupa below, so it can hold null; the no-arg constructor leaves
     * it null while the int fields start at 0, and unboxing getId_mtpfgrupa() into an int throws
     * NullPointerException in that state.
     */
    private Integer id_mtpfgrupa;
    private int id_mtpgrupa;

    public MTP() {
    }

    public MTP(int id_mtp, String siframtp, String nazivcyr, String nazivlat, Integer id_mtpfgrupa, int id_mtpgrupa) {
        this.id_mtp = id_mtp;
        this.siframtp = siframtp;
        this.nazivcyr = nazivcyr;
        this.nazivlat = nazivlat;
        this.id_mtpfgrupa = id_mtpfgrupa;
        this.id_mtpgrupa = id_mtpgrupa;
    }

    public int getId_mtp() {
        return id_mtp;
    }

    public void setId_mtp(int id_mtp) {
        this.id_mtp = id_mtp;
    }

    public String getSiframtp() {
        return siframtp;
    }

    public void setSiframtp(String siframtp) {
        this.siframtp = siframtp;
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

    public Integer getId_mtpfgrupa() {
        return id_mtpfgrupa;
    }

    public void setId_mtpfgrupa(Integer id_mtpfgrupa) {
        this.id_mtpfgrupa = id_mtpfgrupa;
    }

    public int getId_mtpgrupa() {
        return id_mtpgrupa;
    }

    public void setId_mtpgrupa(int id_mtpgrupa) {
        this.id_mtpgrupa = id_mtpgrupa;
    }

    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MTP : ");
        sb.append("ID MTP: ").append(this.getId_mtp()).append(", ");
        sb.append("Sifra MTP: ").append(this.getSiframtp()).append(", ");
        sb.append("NazivCyr: ").append(this.getNazivcyr()).append(", ");
        sb.append("NazivLat: ").append(this.getNazivlat()).append(", ");
        // A null id_mtpfgrupa is appended as the text "null" rather than throwing, because an
        // Integer argument goes to StringBuilder.append(Object), which accepts null.
        sb.append("MTP F Grupa: ").append(this.getId_mtpfgrupa()).append(", ");
        sb.append("MTP Grupa: ").append(this.getId_mtpgrupa());
        return sb.toString();
    }
}
