// Stand-in for OpenSwing's NavigatorBar: first / previous / next / last row of the grid it is joined to.
package org.openswing.swing.client;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.function.IntUnaryOperator;

import javax.swing.JButton;
import javax.swing.JPanel;

public class NavigatorBar extends JPanel {

    private GridControl grid;

    public NavigatorBar() {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        add(button("|<", "Prvi red", selected -> 0));
        add(button("<", "Prethodni red", selected -> selected - 1));
        add(button(">", "Slede\u0107i red", selected -> selected + 1));
        add(button(">|", "Poslednji red", selected -> Integer.MAX_VALUE));
    }

    /** Called by GridControl.setNavBar. */
    void setGrid(GridControl grid) {
        this.grid = grid;
    }

    /** A button that selects the row computed from the selected one (-1 when none is). */
    private JButton button(String text, String toolTip, IntUnaryOperator target) {
        JButton b = new JButton(text);
        b.setToolTipText(toolTip);
        b.setMargin(new Insets(2, 4, 2, 4));
        b.setFocusable(false);
        b.addActionListener(e -> grid.selectRow(target.applyAsInt(grid.getSelectedRow())));
        return b;
    }
}
