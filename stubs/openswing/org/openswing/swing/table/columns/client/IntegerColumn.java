// Stand-in for OpenSwing's IntegerColumn: a grid column that shows whole numbers.
package org.openswing.swing.table.columns.client;

import javax.swing.SwingConstants;

public class IntegerColumn extends Column {

    @Override
    public int getCellAlignment() {
        return SwingConstants.RIGHT;
    }

    @Override
    public Object parseValue(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException ex) {
            throw new IllegalArgumentException("Nije ceo broj: " + text);
        }
    }
}
