// Stand-in for OpenSwing's ComboBoxVOControl: a combo of value objects read through a data locator.
package org.openswing.swing.client;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.VOModel;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Offers value objects read from a grid data locator as combo items, and uses one attribute of the
 * chosen row as the control's value. Rows load once, on the first getRowCount or setControlValue,
 * as instances of the class named by setComboValueObjectClassName; an ErrorResponse is logged and
 * leaves the combo empty. The value attribute is the combo attribute linked to this control's
 * attribute name, or that same name when no link names it. A user choice is reported to the Form,
 * and only if the Form accepts it are the other linked attributes copied into the form. While
 * items or the selection are set in code, the silent flag keeps the listener from reporting.
 */
public class ComboBoxVOControl extends JComboBox<ValueObject> implements Form.Control {

    private String attributeName;
    private GridDataLocator locator;
    private String comboValueObjectClassName;
    private boolean loaded;
    /** The columns an item shows, in the order they were made visible. */
    private final List<String> visibleColumns = new ArrayList<>();
    private final Map<String, Integer> columnWidths = new HashMap<>();
    /** combo attribute -> form attribute */
    private final Map<String, String> links = new LinkedHashMap<>();
    private boolean silent;

    public ComboBoxVOControl() {
        setRenderer(new RowRenderer());
        addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.SELECTED && !silent) {
                chosen((ValueObject) e.getItem());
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

    public void setComboDataLocator(GridDataLocator locator) {
        this.locator = locator;
    }

    public void setComboValueObjectClassName(String className) {
        this.comboValueObjectClassName = className;
    }

    /** The callers pass false: an item shows only the columns made visible by setVisibleColumn. */
    public void setAllColumnVisible(boolean visible) {
    }

    public void setVisibleColumn(String attributeName, boolean visible) {
        if (visible) {
            visibleColumns.add(attributeName);
        }
    }

    public void setPreferredWidthColumn(String attributeName, int width) {
        columnWidths.put(attributeName, width);
    }

    /** On a choice, the row's comboAttribute is copied into the form VO's formAttribute. */
    public void addCombo2ParentLink(String comboAttribute, String formAttribute) {
        links.put(comboAttribute, formAttribute);
    }

    public int getRowCount() {
        ensureLoaded();
        return getItemCount();
    }

    @Override
    public Object getControlValue() {
        return valueOf((ValueObject) getSelectedItem());
    }

    @Override
    public void setControlValue(Object value) {
        ensureLoaded();
        silent = true;
        try {
            int index = -1;
            for (int i = 0; i < getItemCount(); i++) {
                if (Objects.equals(value, valueOf(getItemAt(i)))) {
                    index = i;
                    break;
                }
            }
            setSelectedIndex(index);
        } finally {
            silent = false;
        }
    }

    /** The chosen row's value for this control's own attribute. */
    private Object valueOf(ValueObject row) {
        if (row == null) {
            return null;
        }
        String comboAttribute = attributeName;
        for (Map.Entry<String, String> link : links.entrySet()) {
            if (link.getValue().equals(attributeName)) {
                comboAttribute = link.getKey();
            }
        }
        return VOModel.readAttribute(row, comboAttribute);
    }

    private void chosen(ValueObject row) {
        Form form = Form.of(this);
        if (!form.controlChanged(attributeName, valueOf(row))) {
            return;
        }
        for (Map.Entry<String, String> link : links.entrySet()) {
            if (!link.getValue().equals(attributeName)) {
                form.copyValue(link.getValue(), VOModel.readAttribute(row, link.getKey()));
            }
        }
    }

    /** Reads the rows from the locator once. */
    private void ensureLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        Class voClass;
        try {
            voClass = Class.forName(comboValueObjectClassName);
        } catch (ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
        Response response = locator.loadData(0, 0, new HashMap(), new ArrayList(), new ArrayList(), voClass, new HashMap());
        silent = true;
        try {
            if (response instanceof VOListResponse) {
                for (Object row : ((VOListResponse) response).getRows()) {
                    addItem((ValueObject) row);
                }
            } else if (response instanceof ErrorResponse) {
                Logger.getLogger(ComboBoxVOControl.class.getName())
                        .warning("Combo rows not loaded: " + ((ErrorResponse) response).getErrorMessage());
            }
            setSelectedIndex(-1);
        } finally {
            silent = false;
        }
    }

    /** Shows the visible columns of a row, each in its preferred width. */
    private class RowRenderer implements ListCellRenderer<ValueObject> {

        private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));

        @Override
        public Component getListCellRendererComponent(JList<? extends ValueObject> list, ValueObject row,
                int index, boolean isSelected, boolean cellHasFocus) {
            panel.removeAll();
            panel.setOpaque(true);
            panel.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
            if (row != null) {
                for (String column : visibleColumns) {
                    Object value = VOModel.readAttribute(row, column);
                    JLabel label = new JLabel(value == null ? "" : value.toString());
                    label.setFont(list.getFont());
                    label.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
                    label.setPreferredSize(new Dimension(columnWidths.get(column), label.getPreferredSize().height));
                    panel.add(label);
                }
            } else {
                panel.add(new JLabel(" "));
            }
            return panel;
        }
    }
}
