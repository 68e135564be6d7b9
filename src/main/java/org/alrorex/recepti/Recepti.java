/*
 * Starts the program on the EDT and puts the PrenosRzzo and ElektronskiRacun panels as two tabs in
 * one window, which ends the JVM when closed.
 */
package org.alrorex.recepti;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.alrorex.recepti.download.PrenosRzzo;
import org.alrorex.recepti.elracun.ElektronskiRacun;

/**
 * Pokretanje programa: jedan prozor sa oba ekrana kao karticama.
 */
public class Recepti {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                JTabbedPane kartice = new JTabbedPane();
                kartice.addTab("Prenos RFZO", new PrenosRzzo());
                kartice.addTab("Elektronski račun", new ElektronskiRacun());
                JFrame prozor = new JFrame("Recepti");
                prozor.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                prozor.add(kartice);
                // pack sizes the window to the preferred size of the tabbed pane, so the larger of
                // the two tabs sets the window size.
                prozor.pack();
                prozor.setVisible(true);
            }
        });
    }
}
