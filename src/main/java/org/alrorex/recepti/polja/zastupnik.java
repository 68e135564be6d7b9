/*
 * Holds one mutable record of an int id_zastupnik, a String naziv and a nullable Boolean
 * potpisanprotokol, set by the three-argument constructor or by setters, and printed by toString
 * as one labelled line.
 */
package org.alrorex.recepti.polja;

public class zastupnik {
    
/**
 * Its value is what slekproizvodjaczastupnik stores in its own id_zastupnik field, though no
 * reference between the two objects is kept.
 */
private int id_zastupnik;
private String naziv;
/**
 * Boolean wrapper, so null is possible and distinct from false; it is null after the empty
 * constructor.
 */
private Boolean potpisanprotokol;;

    public zastupnik(){
        
     }

    public zastupnik(int id_zastupnik, String naziv, Boolean potpisanprotokol) {
        this.id_zastupnik = id_zastupnik;
        this.naziv = naziv;
        this.potpisanprotokol = potpisanprotokol;
    }

    public int getId_zastupnik() {
        return id_zastupnik;
    }

    public void setId_zastupnik(int id_zastupnik) {
        this.id_zastupnik = id_zastupnik;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Boolean getPotpisanprotokol() {
        return potpisanprotokol;
    }

    public void setPotpisanprotokol(Boolean potpisanprotokol) {
        this.potpisanprotokol = potpisanprotokol;
    }
   
    /**
     * The last entry has no trailing separator, and a null potpisanprotokol prints as "null".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ZASTUPNIK: ");
        sb.append("id_zastupnik: ").append(getId_zastupnik()).append(", ");
        sb.append("naziv: ").append(getNaziv()).append(", ");
        sb.append("potpisan protokol: ").append(getPotpisanprotokol());
         return sb.toString();
    }
}
