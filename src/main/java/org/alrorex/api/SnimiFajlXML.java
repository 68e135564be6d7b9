/*
 * Wraps a save-mode JFileChooser, filtered to .xml files, inside a titled dialog centred on its
 * parent.
 */
package org.alrorex.api;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Dijalog sa izborom fajla u koji se snima elektronski racun (XML).
 */
public class SnimiFajlXML extends JDialog {

    /**
     * The chooser is embedded in the dialog rather than shown with showSaveDialog, so callers
     * reach it through getIzbor to read the chosen file.
     */
    private final JFileChooser izbor = new JFileChooser();

    public SnimiFajlXML(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Snimanje XML fajla");
        izbor.setDialogType(JFileChooser.SAVE_DIALOG);
        izbor.setFileFilter(new FileNameExtensionFilter("XML fajlovi (*.xml)", "xml"));
        getContentPane().add(izbor, BorderLayout.CENTER);
        pack();
        setLocationRelativeTo(parent);
    }

    public JFileChooser getIzbor() {
        return izbor;
    }
}
