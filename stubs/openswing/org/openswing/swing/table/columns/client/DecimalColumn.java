// Stand-in for OpenSwing's DecimalColumn: a grid column that shows decimal numbers.
package org.openswing.swing.table.columns.client;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.SwingConstants;

public class DecimalColumn extends Column {

    private int decimals;
    private boolean grouping;

    /** Digits shown after the decimal separator. */
    public void setDecimals(int decimals) {
        this.decimals = decimals;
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

    /** Accepts the number as the grid shows it. */
    @Override
    public Object parseValue(String text) {
        DecimalFormat f = format();
        f.setParseBigDecimal(true);
        try {
            return f.parse(text);
        } catch (ParseException ex) {
            throw new IllegalArgumentException("Nije broj: " + text);
        }
    }
}
