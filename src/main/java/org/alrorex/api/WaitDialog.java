/*
 * Shows a small modeless message window from any thread by queuing every Swing step on the EDT.
 * The dialog and its label are created once and then reused.
 */
package org.alrorex.api;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Mali prozor sa porukom dok traje posao. Ne blokira pozivaoca (poziva se iz radne niti): sav rad sa
 * prozorom ide na EDT preko invokeLater. Bez ekrana (headless) prozor se ne prikazuje.
 */
public class WaitDialog {

    /**
     * volatile because a worker thread writes it and a queued EDT task reads it later.
     */
    private static volatile String poruka = "Sačekajte...";
    private static JDialog dijalog;
    private static JLabel labela;

    private WaitDialog() {
    }

    public static void setPoruka(String novaPoruka) {
        poruka = novaPoruka;
        // Before the first showDialog the label is null, so the text is only stored here, and
        // showDialog picks it up later.
        naEdt(() -> {
            if (labela != null) {
                labela.setText(poruka);
                dijalog.pack();
            }
        });
    }

    public static void showDialog() {
        naEdt(() -> {
            if (dijalog == null) {
                dijalog = new JDialog((java.awt.Frame) null, "Sačekajte", Dialog.ModalityType.MODELESS);
                // The user cannot close the window; only hideDialog hides it.
                dijalog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
                labela = new JLabel(poruka, SwingConstants.CENTER);
                labela.setBorder(BorderFactory.createEmptyBorder(15, 30, 15, 30));
                dijalog.getContentPane().add(labela, BorderLayout.CENTER);
            }
            labela.setText(poruka);
            dijalog.pack();
            dijalog.setLocationRelativeTo(null);
            dijalog.setVisible(true);
        });
    }

    public static void hideDialog() {
        naEdt(() -> {
            if (dijalog != null) {
                dijalog.setVisible(false);
            }
        });
    }

    private static void naEdt(Runnable r) {
        // When headless, the task is dropped rather than queued, so every call returns without
        // effect.
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        SwingUtilities.invokeLater(r);
    }
}
