/*
 * Holds one record of an int key and two strings in mutable fields, filled either through the
 * all-field constructor or through the no-arg constructor and setters, and rendered as one labeled
 * line by toString.
 */
package org.alrorex.recepti.polja;

public class LekarIDBroj {

    private int id_lekar;
    private String ime;
    private String prezime;

    public LekarIDBroj() {
    }

    public LekarIDBroj(int id_lekar, String ime, String prezime) {
        this.id_lekar = id_lekar;
        this.ime = ime;
        this.prezime = prezime;
    }

    public int getId_lekar() {
        return id_lekar;
    }

    public void setId_lekar(int id_lekar) {
        this.id_lekar = id_lekar;
    }

    public String getIme() {
        return ime;
    }

    public void setIme(String ime) {
        this.ime = ime;
    }

    public String getPrezime() {
        return prezime;
    }

    public void setPrezime(String prezime) {
        this.prezime = prezime;
    }

    @Override
    public String toString() {
        // Reads each field through its getter, so a null string prints as the text "null", and a
        // record made by the no-arg constructor prints ID Lekar as 0.
        StringBuilder sb = new StringBuilder();
        sb.append("LekarID Broj : ");
        sb.append("ID Lekar: ").append(this.getId_lekar()).append(", ");
        sb.append("Ime: ").append(this.getIme()).append(", ");
        sb.append("Prezime: ").append(this.getPrezime());
        return sb.toString();
    }
}
