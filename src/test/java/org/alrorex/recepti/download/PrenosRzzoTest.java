/*
 * Runs the whole RFZO download end to end. It builds zip files in a temporary portal folder and
 * starts stubs/rfzo/PortalRfzo.java as a separate process, given that folder and a port. It then
 * points the HTTP proxy properties at that port and calls ocitajKonekciju on a PrenosRzzo panel.
 * Finally it checks the panel's log text and the rows written to the rzzo tables.
 */
package org.alrorex.recepti.download;

import static org.alrorex.recepti.Podaci.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JTextArea;

import org.alrorex.recepti.Podaci;
import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The whole download through the portal stand-in (stubs/rfzo), run in the working directory. The
 * page also links a document that is no zip, the drzava zip holds a folder before its file, and the
 * mkb file is named with its keyword first.
 */
class PrenosRzzoTest {

    @TempDir
    Path portal;

    @Test
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void prenosSvihSifarnika() throws Exception {
        zip("s_lekari", Podaci.LEKARI);
        zip("s_lekovi", Podaci.LEKOVI);
        zip("s_participacija", Podaci.PARTICIPACIJA);
        zip("s_oop", Podaci.OOP);
        zip("mkb", Podaci.MKB);
        zip("s_drzava", Podaci.DRZAVA);
        // A file that is not a zip, placed next to the zips.
        Files.writeString(portal.resolve("uputstvo.pdf"), "%PDF-1.4");
        Files.createDirectory(portal.resolve("pomagala"));
        zip("pomagala/p_mtp", Podaci.MTP);
        // Emptying the tables first means the counts below come only from this run.
        Podaci.sql("truncate rzzo_lekaridbroj, rzzo_lek, rzzo_sparticipacije, rzzo_toop, rzzo_smkb, rzzo_sdrzava, rzzo_mtp");

        int port;
        // Binding port 0 lets the system pick a free port, and the socket is closed so the stub
        // can bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Process stub = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/rfzo/PortalRfzo.java", portal.toString(), Integer.toString(port)).redirectErrorStream(true).start();
        // The download folder is removed afterwards only if this test created it, so a folder that
        // already existed is left in place.
        File preuzeto = new File("rzzo_downloads");
        boolean bilo = preuzeto.exists();
        PrenosRzzo prenos = new PrenosRzzo();
        try {
            // Reading the first output line waits until the stub has started and printed its name.
            String prva = new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
            assertTrue(prva != null && prva.startsWith("PortalRfzo"), prva);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", Integer.toString(port));
            prenos.ocitajKonekciju();
        } finally {
            // Clearing the proxy properties in finally keeps them from affecting later tests, even
            // when the transfer fails.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            stub.destroy();
            if (!bilo) {
                FileUtils.deleteDirectory(preuzeto);
            }
        }
        String log = area(prenos).getText();
        assertTrue(log.contains("Feeding username and password for basic"), log);
        // The test writes seven zips above, which matches the expected count of 7.
        assertTrue(log.contains("Preneseno fajlova...7"), log);
        assertTrue(log.contains("Tabela sMTPPonudjac... Upisano: 1"), log);
        assertTrue(log.contains("Završen prenos RFZO svih podataka"), log);
        assertEquals(List.of("9|Ana|Anic"), rows("select * from rzzo_lekaridbroj"));
        assertEquals(List.of("10|1234567|Febricet|2|1"), rows("select * from rzzo_lek"));
        assertEquals(List.of("2"), rows("select count(*) from rzzo_sparticipacije"));
        assertEquals(List.of("2"), rows("select count(*) from rzzo_toop"));
        assertEquals(List.of("2"), rows("select count(*) from rzzo_smkb"));
        assertEquals(List.of("2"), rows("select count(*) from rzzo_sdrzava"));
        assertEquals(List.of("3|M3|Штака|Staka|null|2"), rows("select * from rzzo_mtp"));
    }

    /** A zip of one XML, "x_drzava.xml" from "s_drzava" and "mkb.xml" from "mkb"; drzava's has a folder first. */
    void zip(String name, String records) throws Exception {
        // Worked names: in "s_drzava" the last '_' is at index 1, giving "x_drzava.xml".
        // "pomagala/p_mtp" gives "x_mtp.xml", written in the portal root, while its zip goes to
        // pomagala/p_mtp.zip. "mkb" has no '_' and stays "mkb.xml".
        File xml = Podaci.xml(portal, (name.contains("_") ? "x" + name.substring(name.lastIndexOf('_')) : name) + ".xml", records);
        try (OutputStream f = Files.newOutputStream(portal.resolve(name + ".zip")); ZipOutputStream z = new ZipOutputStream(f)) {
            if (name.endsWith("drzava")) {
                z.putNextEntry(new ZipEntry("stari/"));
                z.putNextEntry(new ZipEntry("stari/" + xml.getName()));
                z.write(Files.readAllBytes(xml.toPath()));
            }
            z.putNextEntry(new ZipEntry(xml.getName()));
            z.write(Files.readAllBytes(xml.toPath()));
        }
        // Deleting the loose XML leaves that data only inside its zip.
        xml.delete();
    }

    /**
     * Searches the component tree depth first and returns the first JTextArea found, or null if
     * there is none.
     */
    static JTextArea area(Container c) {
        for (Component k : c.getComponents()) {
            JTextArea a = k instanceof JTextArea ? (JTextArea) k : k instanceof Container ? area((Container) k) : null;
            if (a != null) {
                return a;
            }
        }
        return null;
    }
}
