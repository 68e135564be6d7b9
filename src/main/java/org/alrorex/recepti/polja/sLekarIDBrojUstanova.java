/*
 * Mutable holder of five int values, filled either through the all-argument constructor or through
 * the no-argument constructor followed by setters, and rendered as one labelled line by toString.
 */
package org.alrorex.recepti.polja;

public class sLekarIDBrojUstanova {

    /**
     * All five fields are primitive int, so none can be null; an instance built with the
     * no-argument constructor reports 0 for each until its setter is called.
     */
    private int id_lekar;
    private int rednibrojpromene;
    private int rednibrojustanova;
    private int id_uorg;
    private int id_tipidbroja;

    public sLekarIDBrojUstanova() {
    }

    /**
     * Arguments are taken in field order, and because all five are int, swapped arguments still
     * compile and land in the wrong fields.
     */
    public sLekarIDBrojUstanova(int id_lekar, int rednibrojpromene, int rednibrojustanova, int id_uorg, int id_tipidbroja) {
        this.id_lekar = id_lekar;
        this.rednibrojpromene = rednibrojpromene;
        this.rednibrojustanova = rednibrojustanova;
        this.id_uorg = id_uorg;
        this.id_tipidbroja = id_tipidbroja;
    }

    public int getId_lekar() {
        return id_lekar;
    }

    public void setId_lekar(int id_lekar) {
        this.id_lekar = id_lekar;
    }

    public int getRednibrojpromene() {
        return rednibrojpromene;
    }

    public void setRednibrojpromene(int rednibrojpromene) {
        this.rednibrojpromene = rednibrojpromene;
    }

    public int getRednibrojustanova() {
        return rednibrojustanova;
    }

    public void setRednibrojustanova(int rednibrojustanova) {
        this.rednibrojustanova = rednibrojustanova;
    }

    public int getId_uorg() {
        return id_uorg;
    }

    public void setId_uorg(int id_uorg) {
        this.id_uorg = id_uorg;
    }

    public int getId_tipidbroja() {
        return id_tipidbroja;
    }

    public void setId_tipidbroja(int id_tipidbroja) {
        this.id_tipidbroja = id_tipidbroja;
    }

    /**
     * For constructor arguments 1, 2, 3, 4, 5 this returns "sLekarID Broj Ustanova : ID Lekar: 1,
     * Redni broj promene: 2, Redni broj ustanova: 3, ID_UOrg: 4, ID_TipIdBroja: 5".
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("sLekarID Broj Ustanova : ");
        sb.append("ID Lekar: ").append(getId_lekar()).append(", ");
        sb.append("Redni broj promene: ").append(getRednibrojpromene()).append(", ");
        sb.append("Redni broj ustanova: ").append(getRednibrojustanova()).append(", ");
        sb.append("ID_UOrg: ").append(getId_uorg()).append(", ");
        sb.append("ID_TipIdBroja: ").append(getId_tipidbroja());
        return sb.toString();
    }
}
