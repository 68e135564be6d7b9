/*
 * Downloads zipped code lists from the RFZO portal, unpacks them and hands each XML file to a
 * matching reader that logs into the panel's text area. After the user confirms, a background
 * thread runs ocitajKonekciju: it starts an on-screen clock, empties the download folder, reads
 * the listing page line by line, and for each matching .zip link downloads the file and calls
 * unZipIt into the xml subfolder. Once the page is read or a failure stops it, preneseniFajlovi
 * scans that folder and routes files by substrings of their names. The log area, the file counter
 * and the folder paths are shared by all three steps.
 */
package org.alrorex.recepti.download;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Authenticator;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.net.URLConnection;
import java.text.NumberFormat;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.Timer;
import javax.swing.text.DefaultCaret;

import org.apache.commons.io.FileUtils;
import org.alrorex.recepti.prepis.ReadXML_Drzava;
import org.alrorex.recepti.prepis.ReadXML_LekarUOrg;
import org.alrorex.recepti.prepis.ReadXML_Lekovi;
import org.alrorex.recepti.prepis.ReadXML_MTP;
import org.alrorex.recepti.prepis.ReadXML_Oop;
import org.alrorex.recepti.prepis.ReadXML_Smkb;
import org.alrorex.recepti.prepis.ReadXML_Sparticipacije;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;

public class PrenosRzzo extends javax.swing.JPanel {

    /**
     * User name and password that MyAuthenticator returns whenever a connection opened by
     * ocitajKonekciju is challenged for credentials.
     */
    String kuser = "RFZO_USERNAME";
    String kpass = "RFZO_PASSWORD";
    /**
     * Relative path, so it resolves against the process working directory; ocitajKonekciju empties
     * it at the start of every run.
     */
    String folderDownload = "rzzo_downloads" + System.getProperty("file.separator") + "zip";
    String folderXml = "rzzo_downloads" + System.getProperty("file.separator") + "zip" + System.getProperty("file.separator") + "xml";
    /**
     * Ends with a separator so a bare file name can be appended directly, e.g. "lekovi.zip" gives
     * rzzo_downloads/zip/lekovi.zip.
     */
    String fileBackup = "rzzo_downloads" + System.getProperty("file.separator") + "zip" + System.getProperty("file.separator");
    /**
     * Reset when the listing page is opened, raised once per fully written zip, and printed by
     * preneseniFajlovi.
     */
    private int prenesenoFajlova;
    JFrame jFrame;

    public PrenosRzzo() {
        initComponents();

        //autopositione jTextarea
        DefaultCaret caret = (DefaultCaret) jTextAreaPrenos.getCaret();
        // ALWAYS_UPDATE moves the caret on every append, not just on appends made on the event
        // thread, so the log scrolls to its newest line even though the transfer writes to it from
        // a worker thread.
        caret.setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);

    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jButton = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTextAreaPrenos = new javax.swing.JTextArea();
        vreme = new javax.swing.JLabel();
        poruka = new javax.swing.JLabel();

        jButton.setText("Prenesi");
        jButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonActionPerformed(evt);
            }
        });

        jTextAreaPrenos.setColumns(20);
        jTextAreaPrenos.setLineWrap(true);
        jTextAreaPrenos.setRows(5);
        jScrollPane2.setViewportView(jTextAreaPrenos);

        vreme.setText("Vreme");

        poruka.setText("Poruka");

        // One baseline row holds the button, the clock label and the result label; the scrollable
        // log below it takes all remaining width and height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(jButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(vreme)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(poruka)
                            .addGap(0, 0, 0))
                        .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE))
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jButton)
                        .addComponent(vreme)
                        .addComponent(poruka))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE)
                    .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Only the "Da" choice (index 0, equal to YES_OPTION) starts a transfer; "Ne" or closing the
     * dialog (CLOSED_OPTION, -1) does nothing.
     */
    private void jButtonActionPerformed(ActionEvent evt) {
        Object[] options = {"Da", "Ne"};

        int izbor = JOptionPane.showOptionDialog(this, "Da li prenosite podatke iz RFZO ?",
                "Prenos podataka",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);

        if (izbor == JOptionPane.YES_OPTION) {
            // Clears the previous run's log so the area shows only this transfer.
            jTextAreaPrenos.setText(null);
            jTextAreaPrenos.append("Pripremam prenos sačekajte...\n");

            // The whole download, unpack and import runs inside this Runnable on a separate thread
            // so the button handler returns at once; the progress handle stays visible until
            // ocitajKonekciju returns.
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    Cancellable clb = new Cancellable() {
                        @Override
                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };

                    ProgressHandle p = ProgressHandleFactory.createHandle("Prenos podataka Rzzo", clb);
                    p.start();

                    StatusDisplayer.getDefault().setStatusText("Prenos podataka Rzzo...");

                    ocitajKonekciju();

                    p.finish();
                }
            };

            // Each confirmed click creates and starts its own plain thread.
            Thread t = new Thread(run);
            t.start();
        }
    }

// Simple authenticator implementation
    class MyAuthenticator extends Authenticator {

        /**
         * Called by the URL connection machinery when a server asks for credentials; logs the
         * requested scheme and returns the same fixed pair every time, with a new char array built
         * from kpass on each call.
         */
        @Override
        public PasswordAuthentication getPasswordAuthentication() {
            jTextAreaPrenos.append("Feeding username and password for "
                    + getRequestingScheme() + "\n");

            return (new PasswordAuthentication(kuser, kpass.toCharArray()));
        }
    }

    /*
     UNZIP
     */
    public void unZipIt(String zipFile, String outputFolder) {
        // One 1 KB buffer is reused for every entry in the archive.
        byte[] buffer = new byte[1024];
        ZipInputStream zis = null;
        try {
            zis = new ZipInputStream(new FileInputStream(zipFile));
            // Canonical form of the target plus a trailing separator is the prefix every entry
            // must keep. The separator stops a sibling such as "xml2" from matching "xml", and an
            // entry named "../a.xml" canonicalizes to rzzo_downloads/zip/a.xml and is skipped.
            String outputPath = new File(outputFolder).getCanonicalPath() + File.separator;
            ZipEntry ze = zis.getNextEntry();
            while (ze != null) {
                FileOutputStream fos = null;
                try {
                    String fileName = ze.getName();
                    File newFile = new File(outputFolder + File.separator + fileName);
                    if (!newFile.getCanonicalPath().startsWith(outputPath)) {
                        jTextAreaPrenos.append("skip unzip : " + fileName + "\n");
                        // The entry must be advanced before continue, or the loop would test the
                        // same entry forever; the finally block still runs but fos is null at this
                        // point.
                        ze = zis.getNextEntry();
                        continue;
                    }
                    jTextAreaPrenos.append("file unzip : " + newFile.getAbsoluteFile() + "\n");
                    //create all non exists folders
                    //else you will hit FileNotFoundException for compressed folder
                    new File(newFile.getParent()).mkdirs();
                    fos = new FileOutputStream(newFile);
                    int len;
                    // ZipInputStream.read returns only the current entry's bytes and -1 at that
                    // entry's end, so this loop copies exactly one entry.
                    while ((len = zis.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                    }
                } catch (IOException ex) {
                    // A failure on one entry is logged and the loop goes on with the next entry.
                    Exceptions.printStackTrace(ex);
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
                // getNextEntry closes the current entry before positioning on the next one.
                ze = zis.getNextEntry();
            }
            zis.closeEntry();
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if (zis != null) {
                    zis.close();
                }

            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        // Printed in every case, because all failures above are only logged and never rethrown.
        jTextAreaPrenos.append("Done Unzip\n");
    }

    /*
     Prenos fajlova
     */
    public void ocitajKonekciju() {

        // get the minute/second from system time
        NumberFormat format = NumberFormat.getNumberInstance();
        // At least two digits, so 5 minutes 7 seconds shows as 05:07.
        format.setMinimumIntegerDigits(2);
        final long start = System.currentTimeMillis();

        //TAJMER 1000
        vreme.setForeground(Color.red);
        vreme.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12));
        // The Swing timer fires every 1000 ms on the event thread. For 125,400 ms elapsed, minutes
        // = 125400 / 60000 = 2 and seconds = (125400 % 60000) / 1000 = 5, so the label shows
        // "[.02:05.]".
        Timer tim = new Timer(1000, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                long temp = (System.currentTimeMillis());
                int minutes = (int) ((temp - start) / (1000 * 60));
                int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);

                vreme.setText("[." + format.format(minutes) + ":" + format.format(seconds) + ".]");

            }
        });

        // A zero initial delay shows 00:00 at once instead of after the first second.
        tim.setInitialDelay(0);
        tim.start();
        // Success text by default; either catch below replaces it with the exception, and it is
        // shown in poruka only after the import step.
        String kraj = "Završen prepis iz RFZO, uspešan radni dan...";

        try {
            // Create folder download if not exists
            final File dirDownloads = new File(folderDownload);
            // The mkdirs result is ignored; if the folder still does not exist, cleanDirectory
            // throws an IOException, which ends up in the failure message.
            if (!dirDownloads.exists()) {
                if (dirDownloads.mkdirs()) {
                }
            }

            // Empty the download folder
            FileUtils.cleanDirectory(dirDownloads);

            jTextAreaPrenos.append("Connecting to RZZO...\n");
            // Taken once before the loop, so each "Done" time printed below is cumulative since
            // connecting, not the time for that one file.
            long startTime = System.currentTimeMillis();
            // Authenticator.setDefault is JVM-wide, so these credentials also answer challenges
            // from any later URL connection in the process.
            Authenticator.setDefault(new MyAuthenticator());
            URL rzzo = new URL("http://portal.rfzo.rs/recepti-pomagala/sifarnicirec-novo.htm");
            URLConnection yc = rzzo.openConnection();
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(yc.getInputStream()));
            String inputLine;
            prenesenoFajlova = 0;
            while ((inputLine = in.readLine()) != null) {
                int imaFolder = 0;
                String folder = null;
                // The longer "pomagala/" prefix is tested first because it also starts with the
                // general prefix; tested the other way round, the file name would keep "pomagala/"
                // and point into a subfolder.
                if (inputLine.startsWith("<li><a target=\"_blank\" href=\"http://portal.rfzo.rs/recepti-pomagala/Sifarnici/novo/pomagala/")) {
                    folder = "<li><a target=\"_blank\" href=\"http://portal.rfzo.rs/recepti-pomagala/Sifarnici/novo/pomagala/";
                    imaFolder = 1;
                } else if (inputLine.startsWith("<li><a target=\"_blank\" href=\"http://portal.rfzo.rs/recepti-pomagala/Sifarnici/novo/")) {
                    folder = "<li><a target=\"_blank\" href=\"http://portal.rfzo.rs/recepti-pomagala/Sifarnici/novo/";
                    imaFolder = 1;
                }
                if (imaFolder == 1) {
                    if (folder != null && inputLine.contains(".zip")) {
                        //ime fajla
                        int folderDuzina = folder.length();
                        int pozicija = inputLine.indexOf(".zip");
                        // File name is the text from the end of the matched prefix up to the first
                        // ".zip", with ".zip" put back. A line of prefix followed by
                        // lekovi.zip">Lekovi</a> gives "lekovi.zip".
                        String imefajla = inputLine.substring(folderDuzina, pozicija).concat(".zip");

                        //Http putanja
                        int pozicijaHttp = inputLine.indexOf("http:");
                        // The download URL runs from the first "http:" up to the same ".zip"
                        // position, i.e. the href value without the closing quote.
                        String urlHttp = inputLine.substring(pozicijaHttp, pozicija).concat(".zip");

                        jTextAreaPrenos.append("Ime fajla.." + imefajla + "\n");
                        jTextAreaPrenos.append("Http link.." + urlHttp + "\n");

                        URL url = new URL(urlHttp);
                        StringBuilder fechafile;
                        // Preneti zip fajl smesti u folder
                        fechafile = new StringBuilder();
                        fechafile.append(fileBackup);
                        fechafile.append(imefajla);
                        final File ficherofile;
                        ficherofile = new File(fechafile.toString());
                        // If the page lists the same file name twice, the later download replaces
                        // the earlier one.
                        if (ficherofile.exists()) {
                            ficherofile.delete();
                        }
                        int totalBytesRead = 0;
                        // Both streams close even if copying fails, but an IOException here goes
                        // to the outer catch and ends the whole listing loop, so later links are
                        // not fetched.
                        try (InputStream reader = url.openStream();
                                FileOutputStream writer = new FileOutputStream(ficherofile)) {
                            // 153600 bytes is 150 × 1024, the 150KB block named in the log line.
                            byte[] buffer = new byte[153600];
                            int bytesRead = 0;
                            jTextAreaPrenos.append("Reading ZIP file 150KB blocks at a time.\n");

                            while ((bytesRead = reader.read(buffer)) > 0) {
                                writer.write(buffer, 0, bytesRead);
                                buffer = new byte[153600];
                                totalBytesRead += bytesRead;
                            }
                        }
                        // Counts downloaded archives, raised before unpacking, so an archive that
                        // later fails to unpack is still counted.
                        prenesenoFajlova++;
                        long endTime = System.currentTimeMillis();

                        jTextAreaPrenos.append("Done. " + (new Integer(totalBytesRead).toString())
                                + " bytes read (" + (new Long(endTime - startTime).toString()) + " millseconds).\n");

                        //Lokacija za unzip
                        final String folderZip
                                = folderDownload
                                + System.getProperty("file.separator")
                                + "xml";

                        //Unzip fajl na zeljenu lokaciju
                        unZipIt(ficherofile.toString(), folderZip);

                    }
                }
            }
            in.close();
        } catch (MalformedURLException ex) {
            Exceptions.printStackTrace(ex);
            kraj = "Prepis iz RFZO nije uspeo: " + ex;
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
            kraj = "Prepis iz RFZO nije uspeo: " + ex;
        }
        // Runs even after a failure, importing whatever was unpacked before the error; the clock
        // is stopped only after the import finishes.
        preneseniFajlovi();
        tim.stop();
        poruka.setForeground(Color.red);
        poruka.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12));
        poruka.setText(kraj);
    }

    /**
     * Prints the counter, then walks the xml folder and passes each .xml or .XML file to the
     * reader matching a substring of its name. The tests are separate ifs and case-sensitive, so a
     * name containing two keys goes to two readers and "Lekovi.xml" matches none. File.listFiles
     * gives no guaranteed order.
     */
    private void preneseniFajlovi() {
        jTextAreaPrenos.append("---------------------\n");
        jTextAreaPrenos.append("Preneseno fajlova..." + prenesenoFajlova + "\n");
        jTextAreaPrenos.append("---------------------\n");
        jTextAreaPrenos.append("Preneseni fajlovi\n");
        jTextAreaPrenos.append("---------------------\n");

        // Pročitaj sifarnike
        final String folderZip
                = folderDownload
                + System.getProperty("file.separator")
                + "xml";
        File folder = new File(folderZip);
        File[] listOfFiles = folder.listFiles();

        // the xml folder is missing when nothing was unzipped
        for (int i = 0; listOfFiles != null && i < listOfFiles.length; i++) {
            // Only plain files in the top level are handled; XML files unpacked into subfolders
            // are not read.
            if (listOfFiles[i].isFile()) {
                String files = listOfFiles[i].getName();
                String putanja = listOfFiles[i].getPath();
                // Only the exact extensions ".xml" and ".XML" pass; other files are neither listed
                // nor imported.
                if (files.endsWith(".xml") || files.endsWith(".XML")) {

                    jTextAreaPrenos.append(putanja + "\n");

                    if (files.indexOf("lekari") >= 0) {
                        long startTime = System.currentTimeMillis();
                        jTextAreaPrenos.append("Prepiši..." + putanja + "\n");
                        jTextAreaPrenos.append("Za slanje lekari..." + putanja + "\n");
                        jTextAreaPrenos.append("--------------------------\n");
                        jTextAreaPrenos.append("Počinjem prenos lekara...\n");
                        // Each reader gets the shared log area and the file, and the elapsed time
                        // around the call is printed after it returns.
                        final File xmlFile = new File(putanja);

                        final ReadXML_LekarUOrg lekorg = new ReadXML_LekarUOrg();
                        lekorg.IspisLekari(jTextAreaPrenos, xmlFile);
                        long endTime = System.currentTimeMillis();

                        jTextAreaPrenos.append("(Završen prenos lekara..." + (new Long(endTime - startTime).toString()) + " millseconds).\n");
                        jTextAreaPrenos.append("--------------------------\n");
                    }

                    if (files.indexOf("lekovi") >= 0) {
                        long startTime = System.currentTimeMillis();
                        jTextAreaPrenos.append("Prepiši..." + putanja + "\n");
                        jTextAreaPrenos.append("Za slanje lekovi..." + putanja + "\n");
                        jTextAreaPrenos.append("--------------------------\n");
                        jTextAreaPrenos.append("Počinjem prenos lekovi...\n");
                        File xmlFile = new File(putanja);

                        ReadXML_Lekovi lekorg = new ReadXML_Lekovi();
                        lekorg.IspisLekovi(jTextAreaPrenos, xmlFile);
                        long endTime = System.currentTimeMillis();

                        jTextAreaPrenos.append("(Završen prenos lekovi..." + (new Long(endTime - startTime).toString()) + " millseconds).\n");
                        jTextAreaPrenos.append("--------------------------\n");
                    }

                    // Files with this key are only logged, with no reader called.
                    if (files.indexOf("proverarecepta") >= 0) {
                        jTextAreaPrenos.append("Prepisi..." + folderZip + files + "\n");
                    }

                    if (files.indexOf("participacija") >= 0) {
                        long startTime = System.currentTimeMillis();
                        jTextAreaPrenos.append("Prepiši..." + putanja + "\n");
                        jTextAreaPrenos.append("Za slanje lekovi..." + putanja + "\n");
                        jTextAreaPrenos.append("--------------------------\n");
                        jTextAreaPrenos.append("Počinjem prenos participacija...\n");
                        File xmlFile = new File(putanja);

                        ReadXML_Sparticipacije lekorg = new ReadXML_Sparticipacije();
                        lekorg.IspisSparticipacije(jTextAreaPrenos, xmlFile);
                        long endTime = System.currentTimeMillis();

                        jTextAreaPrenos.append("(Završen prenos participacije..." + (new Long(endTime - startTime).toString()) + " millseconds).\n");
                        jTextAreaPrenos.append("--------------------------\n");
                    }

                    // Any name containing "oop" matches here, independent of the other keys tested
                    // for the same file.
                    if (files.indexOf("oop") >= 0) {
                        long startTime = System.currentTimeMillis();
                        jTextAreaPrenos.append("Prepiši..." + putanja + "\n");
                        jTextAreaPrenos.append("Za slanje oslobo]enje participacije..." + putanja + "\n");
                        jTextAreaPrenos.append("--------------------------\n");
                        jTextAreaPrenos.append("Počinjem prenos oslobo]enje participacije...\n");
                        File xmlFile = new File(putanja);

                        ReadXML_Oop lekorg = new ReadXML_Oop();
                        lekorg.IspisOop(jTextAreaPrenos, xmlFile);
                        long endTime = System.currentTimeMillis();

                        jTextAreaPrenos.append("(Završen prenos oslobo]enje participacije..." + (new Long(endTime - startTime).toString()) + " millseconds).\n");
                        jTextAreaPrenos.append("--------------------------\n");
                    }

                    if (files.indexOf("mkb") >= 0) {
                        long startTime = System.currentTimeMillis();
                        jTextAreaPrenos.append("Prepiši..." + putanja + "\n");
                        jTextAreaPrenos.append("Za slanje šifarnik dijagnoza..." + putanja + "\n");
                        jTextAreaPrenos.append("--------------------------\n");
                        jTextAreaPrenos.append("Počinjem prenos šifarnik dijagnoza...\n");
                        File xmlFile = new File(putanja);

                        ReadXML_Smkb lekorg = new ReadXML_Smkb();
                        lekorg.IspisDijagnoze(jTextAreaPrenos, xmlFile);
                        long endTime = System.currentTimeMillis();

                        jTextAreaPrenos.append("(Završen prenos šifarnik dijagnoza..." + (new Long(endTime - startTime).toString()) + " millseconds).\n");
                        jTextAreaPrenos.append("--------------------------\n");
                    }

                    if (files.indexOf("drzava") >= 0) {
                        long startTime = System.currentTimeMillis();
                        jTextAreaPrenos.append("Prepiši..." + putanja + "\n");
                        jTextAreaPrenos.append("Za slanje šifarnik država..." + putanja + "\n");
                        jTextAreaPrenos.append("--------------------------\n");
                        jTextAreaPrenos.append("Počinjem prenos šifarnik država...\n");
                        File xmlFile = new File(putanja);

                        ReadXML_Drzava lekorg = new ReadXML_Drzava();
                        lekorg.IspisDrzave(jTextAreaPrenos, xmlFile);
                        long endTime = System.currentTimeMillis();

                        jTextAreaPrenos.append("(Završen prenos šifarnik ..." + (new Long(endTime - startTime).toString()) + " millseconds).\n");
                        jTextAreaPrenos.append("--------------------------\n");
                    }
                    if (files.indexOf("mtp") >= 0) {
                        long startTime = System.currentTimeMillis();
                        jTextAreaPrenos.append("Prepiši..." + putanja + "\n");
                        jTextAreaPrenos.append("Za slanje Šifarnik MTP..." + putanja + "\n");
                        jTextAreaPrenos.append("--------------------------\n");
                        jTextAreaPrenos.append("Počinjem prenos Šifarnika  MTP...\n");
                        File xmlFile = new File(putanja);

                        ReadXML_MTP lekorg = new ReadXML_MTP();
                        lekorg.IspisMTP(jTextAreaPrenos, xmlFile);
                        long endTime = System.currentTimeMillis();

                        jTextAreaPrenos.append("(Završen prenos šifarnik ..." + (new Long(endTime - startTime).toString()) + " millseconds).\n");
                        jTextAreaPrenos.append("--------------------------\n");
                    }
                }

            }
        }

        // Kraj preleta lekova
        jTextAreaPrenos.append("--------------------------------------------------\n");
        jTextAreaPrenos.append("Završen prenos RFZO svih podataka  !!!!\n");
        jTextAreaPrenos.append("--------------------------------------------------\n");
        
        // pusti glasavi zvuk
        Toolkit.getDefaultToolkit().beep();

    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton;
    private javax.swing.JScrollPane jScrollPane2;
    /**
     * The log area written by every step and passed into each XML reader.
     */
    private javax.swing.JTextArea jTextAreaPrenos;
    private JLabel poruka;
    private JLabel vreme;
    // End of variables declaration//GEN-END:variables
}
