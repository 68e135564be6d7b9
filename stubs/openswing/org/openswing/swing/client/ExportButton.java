// Stand-in for OpenSwing's ExportButton: exports the grid it is joined to (GridControl.setExportButton).
package org.openswing.swing.client;

import java.awt.Insets;

import javax.swing.JButton;

public class ExportButton extends JButton {

    public ExportButton() {
        super("Izvoz");
        setToolTipText("Izvoz podataka u tekstualni fajl");
        setMargin(new Insets(2, 4, 2, 4));
        setFocusable(false);
    }
}
