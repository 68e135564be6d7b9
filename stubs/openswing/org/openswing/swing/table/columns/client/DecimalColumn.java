// Stand-in for OpenSwing's DecimalColumn: a grid column that shows decimal numbers.
package org.openswing.swing.table.columns.client;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;

import javax.swing.SwingConstants;

public class DecimalColumn extends Column {

    private int decimals;
    private boolean grouping;

    public int getDecimals() {
        return decimals;
    }

    /** Digits shown after the decimal separator. */
    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public boolean isGrouping() {
        return grouping;
    }

    /** Whether thousands are grouped. */
    public void setGrouping(boolean grouping) {
        this.grouping = grouping;
    }

    private DecimalFormat format() {
        DecimalFormat f = (DecimalFormat) NumberFormat.getNumberInstance();
        f.setMinimumFractionDigits(decimals);
        f.setMaximumFractionDigits(decimals);
        f.setGroupingUsed(grouping);
        return f;
    }

    @Override
    public String formatValue(Object value) {
        return value instanceof Number ? format().format(value) : super.formatValue(value);
    }

    @Override
    public int getCellAlignment() {
        return SwingConstants.RIGHT;
    }

    /** Accepts the number as shown in the grid, or written plainly (e.g. 1234.5). */
    @Override
    public Object parseValue(String text) {
        String t = text.trim();
        DecimalFormat f = format();
        f.setParseBigDecimal(true);
        ParsePosition pos = new ParsePosition(0);
        Number n = f.parse(t, pos);
        if (n != null && pos.getIndex() == t.length()) {
            return n;
        }
        try {
            return new BigDecimal(t);
        } catch (NumberFormatException ex) {
            throw new IllegalArgumentException("Nije broj: " + text);
        }
    }
}
