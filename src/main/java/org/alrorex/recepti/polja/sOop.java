/*
 * Pairs two Strings, set by constructor or setters, and prints them as one labelled line.
 */
package org.alrorex.recepti.polja;

public class sOop {

    private String id_oop;
    private String nazivoop;

    public sOop() {
    }

    public sOop(String id_oop, String nazivoop) {
        this.id_oop = id_oop;
        this.nazivoop = nazivoop;
    }

    public String getId_oop() {
        return id_oop;
    }

    public void setId_oop(String id_oop) {
        this.id_oop = id_oop;
    }

    public String getNazivoop() {
        return nazivoop;
    }

    public void setNazivoop(String nazivoop) {
        this.nazivoop = nazivoop;
    }

    /**
     * Every value is followed by ", ", so new sOop("1", "A") prints "Osnove oslobadjanja
     * participacije:: id_oop: 1, nazivoop: A, " with the separator at the end.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Osnove oslobadjanja participacije:: ");
        sb.append("id_oop: ").append(getId_oop()).append(", ");
        sb.append("nazivoop: ").append(getNazivoop()).append(", ");
        return sb.toString();
    }
}
