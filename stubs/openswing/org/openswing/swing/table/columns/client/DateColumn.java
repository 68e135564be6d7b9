// Stand-in for OpenSwing's DateColumn: a grid column that shows dates as dd.MM.yyyy.
package org.openswing.swing.table.columns.client;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.time.LocalDate;

import javax.swing.SwingConstants;

public class DateColumn extends Column {

    private static final String PATTERN = "dd.MM.yyyy";

    @Override
    public String formatValue(Object value) {
        if (value instanceof LocalDate) {
            value = java.sql.Date.valueOf((LocalDate) value);
        }
        return value instanceof java.util.Date ? new SimpleDateFormat(PATTERN).format(value) : super.formatValue(value);
    }

    @Override
    public int getCellAlignment() {
        return SwingConstants.CENTER;
    }

    @Override
    public Object parseValue(String text) {
        SimpleDateFormat f = new SimpleDateFormat(PATTERN);
        f.setLenient(false);
        String t = text.trim();
        ParsePosition pos = new ParsePosition(0);
        Date d = f.parse(t, pos);
        if (d == null || pos.getIndex() != t.length()) {
            throw new IllegalArgumentException("Datum nije oblika dd.mm.gggg: " + text);
        }
        return new java.sql.Date(d.getTime());
    }
}
