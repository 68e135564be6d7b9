// Stand-in for OpenSwing's ComboBoxControl: a combo of a domain's descriptions whose value is the code.
package org.openswing.swing.client;

import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;

import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.client.ClientSettings;

public class ComboBoxControl extends JComboBox<String> implements Form.Control {

    private String attributeName;
    private final List<Object> codes = new ArrayList<>();
    /** Set while the program changes the items or the selection, so no change is reported. */
    private boolean silent;

    public ComboBoxControl() {
        addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.SELECTED && !silent) {
                Form.of(this).controlChanged(attributeName, getControlValue());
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

    /** Fills the items from the domain registered in ClientSettings under this id. */
    public void setDomainId(String domainId) {
        Domain domain = ClientSettings.getInstance().getDomain(domainId);
        silent = true;
        try {
            for (Map.Entry<Object, String> pair : domain.getDomainPairs().entrySet()) {
                codes.add(pair.getKey());
                addItem(pair.getValue());
            }
            setSelectedIndex(-1);
        } finally {
            silent = false;
        }
    }

    @Override
    public Object getControlValue() {
        int i = getSelectedIndex();
        return i < 0 ? null : codes.get(i);
    }

    @Override
    public void setControlValue(Object value) {
        silent = true;
        try {
            setSelectedIndex(codes.indexOf(value));
        } finally {
            silent = false;
        }
    }
}
