/*
 * Holds one mutable record of an int id_lista and three Strings, naziv, skraceninaziv and opis,
 * set through the four-argument constructor or through setters, and rendered by toString as a
 * single labelled line.
 */
package org.alrorex.recepti.polja;

public class slistalek {
    
/**
 * id_lista shares its name and type with the id_lista field of slek, but no code here links the
 * two objects.
 */
private int id_lista;
private String naziv;
private String skraceninaziv;
private String opis;
    
    /**
     * All three Strings stay null and id_lista stays 0 until set.
     */
    public slistalek(){
        
    } 
    public slistalek(int id_lista, String naziv, String skraceninaziv, String opis) {
        this.id_lista = id_lista;
        this.naziv = naziv;
        this.skraceninaziv = skraceninaziv;
        this.opis = opis;
    }

    public int getId_lista() {
        return id_lista;
    }

    public void setId_lista(int id_lista) {
        this.id_lista = id_lista;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getSkraceninaziv() {
        return skraceninaziv;
    }

    public void setSkraceninaziv(String skraceninaziv) {
        this.skraceninaziv = skraceninaziv;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }
    
     /**
      * A null String field is printed as "null"; the text has no trailing separator after opis.
      */
     public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Lista lekova promene: ");
        sb.append("id_lista: ").append(getId_lista()).append(", ");
        sb.append("Naziv: ").append(getNaziv()).append(", ");
        sb.append("Skraceni Naziv: ").append(getSkraceninaziv()).append(", ");
        sb.append("opis: ").append(getOpis());
         return sb.toString();
    }
    
}
