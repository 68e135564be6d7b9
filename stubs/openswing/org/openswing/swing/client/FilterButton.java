// Stand-in for OpenSwing's FilterButton: asks for a filter on the grid it is joined to (GridControl.setFilterButton).
package org.openswing.swing.client;

import java.awt.Insets;

import javax.swing.JButton;

public class FilterButton extends JButton {

    public FilterButton() {
        super("Filter");
        setToolTipText("Filtriranje podataka");
        setMargin(new Insets(2, 4, 2, 4));
        setFocusable(false);
    }
}
