// Stand-in for OpenSwing's DateColumn: a grid column that shows dates as dd.MM.yyyy.
package org.openswing.swing.table.columns.client;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.SwingConstants;

public class DateColumn extends Column {

    private static final String PATTERN = "dd.MM.yyyy";

    @Override
    public String formatValue(Object value) {
        return value instanceof java.util.Date ? new SimpleDateFormat(PATTERN).format(value) : super.formatValue(value);
    }

    @Override
    public int getCellAlignment() {
        return SwingConstants.CENTER;
    }

    @Override
    public Object parseValue(String text) {
        try {
            return new java.sql.Date(new SimpleDateFormat(PATTERN).parse(text).getTime());
        } catch (ParseException ex) {
            throw new IllegalArgumentException("Datum nije oblika dd.mm.gggg: " + text);
        }
    }
}
