// Stand-in for OpenSwing's TextControl: a text field bound to a String attribute of its Form's VO.
package org.openswing.swing.client;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

import org.openswing.swing.form.client.Form;

public class TextControl extends JTextField implements Form.Control {

    private String attributeName;

    public TextControl() {
        setColumns(10);
        // an edit reaches the form on Enter or when the field loses the focus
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

    @Override
    public Object getControlValue() {
        String text = getText();
        return text == null || text.isEmpty() ? null : text;
    }

    @Override
    public void setControlValue(Object value) {
        setText(value == null ? "" : value.toString());
    }

    private void commit() {
        Form.of(this).controlChanged(attributeName, getControlValue());
    }
}
