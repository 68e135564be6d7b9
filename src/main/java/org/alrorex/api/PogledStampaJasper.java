package org.alrorex.api;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import net.sf.jasperreports.view.JRViewer;

/**
 * Pogled na popunjen izvestaj pre stampe: JRViewer u posebnom prozoru.
 */
public class PogledStampaJasper {

    /**
     * Otvara prozor sa naslovom title i pogledom viewer; prozor se pravi na niti dogadjaja.
     */
    public void pogledStampa(JRViewer viewer, String title) {
        // invokeLater lets callers outside the event thread use this method. It returns before the
        // window appears.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JFrame prozor = new JFrame(title);
                // Closing disposes only this viewer window, not the whole program.
                prozor.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                prozor.getContentPane().add(viewer);
                prozor.setSize(900, 700);
                prozor.setLocationRelativeTo(null);
                prozor.setVisible(true);
            }
        });
    }
}
