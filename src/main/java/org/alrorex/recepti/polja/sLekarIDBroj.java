/*
 * Mutable holder that pairs an int id_lekar, the same name and type as LekarIDBroj's key, with an
 * int rednibrojpromene, a string idbroj and a vazi_od/vazi_do date range. The class keeps no link
 * to LekarIDBroj and checks nothing about the range.
 */
package org.alrorex.recepti.polja;

import java.sql.Date;

public class sLekarIDBroj {

    private int id_lekar;
    private int rednibrojpromene;
    private String idbroj;
    /**
     * Both java.sql.Date values are stored and returned as the same objects without copying, so
     * changing a returned date changes this record. Either may be null, and toString then prints
     * "null" for it.
     */
    private Date vazi_od;
    private Date vazi_do;

    public sLekarIDBroj() {
    }

    public sLekarIDBroj(int id_lekar, int rednibrojpromene, String idbroj, Date vazi_od, Date vazi_do) {
        this.id_lekar = id_lekar;
        this.rednibrojpromene = rednibrojpromene;
        this.idbroj = idbroj;
        this.vazi_od = vazi_od;
        this.vazi_do = vazi_do;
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

    public String getIdbroj() {
        return idbroj;
    }

    public void setIdbroj(String idbroj) {
        this.idbroj = idbroj;
    }

    public Date getVazi_od() {
        return vazi_od;
    }

    public void setVazi_od(Date vazi_od) {
        this.vazi_od = vazi_od;
    }

    public Date getVazi_do() {
        return vazi_do;
    }

    public void setVazi_do(Date vazi_do) {
        this.vazi_do = vazi_do;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("sLekarID Broj : ");
        sb.append("ID Lekar: ").append(this.getId_lekar()).append(", ");
        sb.append("Redni broj: ").append(this.getRednibrojpromene()).append(", ");
        sb.append("Id broj: ").append(this.getIdbroj()).append(", ");
        sb.append("Vazi od: ").append(this.getVazi_od()).append(", ");
        sb.append("Vazi do: ").append(this.getVazi_do());
        return sb.toString();
    }

}
