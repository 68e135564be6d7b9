// Stand-in for OpenSwing's DateControl: a dd.MM.yyyy text field bound to a java.sql.Date attribute.
package org.openswing.swing.client;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import org.openswing.swing.form.client.Form;

public class DateControl extends JFormattedTextField implements Form.Control {

    private static final String FORMAT = "dd.MM.yyyy";

    private String attributeName;
    /** The last value shown or accepted; kept while the text is not a valid date. */
    private java.sql.Date value;

    public DateControl() {
        try {
            // the mask types over the digits and skips the dots
            MaskFormatter mask = new MaskFormatter("##.##.####");
            mask.setPlaceholderCharacter('_');
            setFormatterFactory(new DefaultFormatterFactory(mask));
        } catch (ParseException ex) {
            throw new IllegalStateException(ex);
        }
        setFocusLostBehavior(JFormattedTextField.PERSIST);
        setColumns(8);
        addActionListener(e -> commit());
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                commit();
            }
        });
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    @Override
    public String getAttributeName() {
        return attributeName;
    }

    /** SwingConstants alignment of the text (0 = centre). */
    public void setTextAlignment(int alignment) {
        setHorizontalAlignment(alignment);
    }

    @Override
    public Object getControlValue() {
        String text = getText();
        if (!text.matches(".*\\d.*")) {
            return null;
        }
        try {
            return new java.sql.Date(new SimpleDateFormat(FORMAT).parse(text).getTime());
        } catch (ParseException ex) {
            return value;
        }
    }

    @Override
    public void setControlValue(Object v) {
        value = (java.sql.Date) v;
        // the field's own value is kept equal to the text, so reinstalling the mask (on focus) shows it
        setValue(value == null ? null : new SimpleDateFormat(FORMAT).format(value));
    }

    private void commit() {
        if (!Form.of(this).controlChanged(attributeName, getControlValue())) {
            // refused, or no VO yet: show the last value again
            setControlValue(value);
        }
    }
}
