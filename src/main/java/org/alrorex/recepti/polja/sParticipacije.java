/*
 * Mutable record of an int key, a from and to pair of java.sql.Date values and one BigDecimal,
 * filled by constructor or setters and printed by toString. Nothing here checks that datumod
 * precedes datumdo or that either is set.
 */
package org.alrorex.recepti.polja;

import java.math.BigDecimal;
import java.sql.Date;

public class sParticipacije {

    private int id_participacije;
    /**
     * Both Dates are stored and returned as the same references the caller supplied, and either
     * may be null.
     */
    private Date datumod ;
    private Date datumdo ;
    private BigDecimal iznosparticipacijepoleku ;

    public sParticipacije() {
    }

    public sParticipacije(int id_participacije, Date datumod, Date datumdo, BigDecimal iznosparticipacijepoleku) {
        this.id_participacije = id_participacije;
        this.datumod = datumod;
        this.datumdo = datumdo;
        this.iznosparticipacijepoleku = iznosparticipacijepoleku;
    }

    public int getId_participacije() {
        return id_participacije;
    }

    public void setId_participacije(int id_participacije) {
        this.id_participacije = id_participacije;
    }

    public Date getDatumod() {
        return datumod;
    }

    public void setDatumod(Date datumod) {
        this.datumod = datumod;
    }

    public Date getDatumdo() {
        return datumdo;
    }

    public void setDatumdo(Date datumdo) {
        this.datumdo = datumdo;
    }

    public BigDecimal getIznosparticipacijepoleku() {
        return iznosparticipacijepoleku;
    }

    public void setIznosparticipacijepoleku(BigDecimal iznosparticipacijepoleku) {
        this.iznosparticipacijepoleku = iznosparticipacijepoleku;
    }

    
    /**
     * Dates print as yyyy-mm-dd and null fields as null, so an instance from the no-argument
     * constructor prints "Participacije po leku: id_participacije: 0, Datum od: null, Datum do:
     * null, Iznos participacije po leku: null".
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Participacije po leku: ");
        sb.append("id_participacije: ").append(getId_participacije()).append(", ");
        sb.append("Datum od: ").append(getDatumod()).append(", ");
        sb.append("Datum do: ").append(getDatumdo()).append(", ");
        sb.append("Iznos participacije po leku: ").append(getIznosparticipacijepoleku());
        return sb.toString();
    }
}
