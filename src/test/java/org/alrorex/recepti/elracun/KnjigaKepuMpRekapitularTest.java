/*
 * Fills the recap report template with the data and period of KnjigaKepuMpTest and checks one row
 * per day of March 2024, each with a prescription count and a value, plus the total. Setup,
 * cleanup, report filling and row extraction all come from KnjigaKepuMpTest, so both tests run on
 * one data set.
 */
package org.alrorex.recepti.elracun;

import static org.alrorex.recepti.elracun.KnjigaKepuMpTest.iznos;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Rekapitulacija (KnjigaKepuMpRekapitular.jrxml) popunjena kao u
 * ElektronskiRacun.stampaRekapitulacija: red po danu perioda sa brojem recepata i vrednoscu, i
 * ukupno; recept van perioda se ne broji.
 */
class KnjigaKepuMpRekapitularTest {

    Integer subjekt;

    @BeforeEach
    void unesi() throws Exception {
        // The returned subject id is the report's subject parameter.
        subjekt = KnjigaKepuMpTest.unesiPodatke();
    }

    @AfterEach
    void obrisi() throws Exception {
        KnjigaKepuMpTest.obrisiPodatke();
    }

    @Test
    void rekapitulacijaPoDanima() throws Exception {
        List<String> redovi = KnjigaKepuMpTest.redovi(
                KnjigaKepuMpTest.popuni("report/templates/knjigepk1/KnjigaKepuMpRekapitular.jrxml", subjekt));

        assertEquals("Rekapitulacija knjige izdatih recepata - Apoteka Šabac Čačak Đ", redovi.get(0));
        assertEquals("Period od: | 01.03.2024 | do: | 31.03.2024", redovi.get(1));
        List<String> dani = new ArrayList<String>();
        for (String red : redovi) {
            // Day rows start with a dd.MM.yyyy date followed by the cell separator.
            if (red.matches("\\d\\d\\.\\d\\d\\.\\d{4} \\|.*")) {
                dani.add(red);
            }
        }
        // Every day of March appears, and days without prescriptions show 0.
        assertEquals(31, dani.size());
        assertEquals("01.03.2024 | 0 | " + iznos("0"), dani.get(0));
        // On 02.03, prescription 100001 (2 × 150.50 = 301 plus 1 × 10) and prescription 200001 (1
        // × 25) give 2 prescriptions and 336. On 05.03, prescription 200002 gives 3 × 1000.
        assertEquals("02.03.2024 | 2 | " + iznos("336"), dani.get(1));
        assertEquals("05.03.2024 | 1 | " + iznos("3000"), dani.get(4));
        assertEquals("31.03.2024 | 0 | " + iznos("0"), dani.get(30));
        // There are 3 prescriptions and 336 + 3000 = 3336 in total. 100002 on 01.04 is outside the
        // period.
        assertTrue(redovi.contains("Ukupno: | 3 | " + iznos("3336")), redovi.toString());
    }
}
