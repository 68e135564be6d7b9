// Stand-in for OpenSwing's ReloadButton: reloads the grid it is joined to (GridControl.setReloadButton).
package org.openswing.swing.client;

import java.awt.Insets;

import javax.swing.JButton;

public class ReloadButton extends JButton {

    public ReloadButton() {
        super("Osve\u017ei");
        setToolTipText("Ponovo u\u010ditaj podatke");
        setMargin(new Insets(2, 4, 2, 4));
        setFocusable(false);
    }
}
