package org.alrorex.api;

import java.time.LocalDate;

/**
 * Period u kome program radi: od prvog dana tekuceg meseca do danas.
 */
public class ParametriNadzor {

    private ParametriNadzor() {
    }

    /** Prvi dan tekuceg meseca. */
    public static java.sql.Date getPocetniJavaSqlDate() {
        // Called on the 17th of a month, this gives the 1st of that month. Called on the 1st, it
        // gives the same day as getKrajnjiJavaSqlDate.
        return java.sql.Date.valueOf(LocalDate.now().withDayOfMonth(1));
    }

    /** Danasnji datum. */
    public static java.sql.Date getKrajnjiJavaSqlDate() {
        // LocalDate.now uses the JVM's default time zone.
        return java.sql.Date.valueOf(LocalDate.now());
    }
}
