// Stand-in for OpenSwing's VOListTableModel: a grid's rows (value objects), one column per attribute.
package org.openswing.swing.table.model.client;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.openswing.swing.form.client.VOModel;
import org.openswing.swing.message.receive.java.ValueObject;

public class VOListTableModel extends AbstractTableModel {

    private final List<String> attributeNames = new ArrayList<>();
    private final List<Object> rows = new ArrayList<>();

    /** The attribute shown by each model column, in model order. */
    public void setAttributeNames(List<String> names) {
        attributeNames.clear();
        attributeNames.addAll(names);
        fireTableStructureChanged();
    }

    public String getAttributeName(int column) {
        return attributeNames.get(column);
    }

    /** Replaces the rows (value objects). */
    public void setRows(List newRows) {
        rows.clear();
        if (newRows != null) {
            rows.addAll(newRows);
        }
        fireTableDataChanged();
    }

    public void clear() {
        setRows(null);
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return attributeNames.size();
    }

    public ValueObject getObjectForRow(int row) {
        return (ValueObject) rows.get(row);
    }

    @Override
    public Object getValueAt(int row, int column) {
        return getValue(rows.get(row), attributeNames.get(column));
    }

    /** Sorts the rows on an attribute's values (empty values first when ascending). */
    public void sort(String attributeName, boolean ascending) {
        Collator collator = Collator.getInstance();
        Comparator<Object> byValue = (a, b) -> compare(getValue(a, attributeName), getValue(b, attributeName), collator);
        rows.sort(ascending ? byValue : byValue.reversed());
        fireTableDataChanged();
    }

    private static int compare(Object a, Object b, Collator collator) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return a instanceof String ? collator.compare(a, b) : ((Comparable) a).compareTo(b);
    }

    /** An attribute of a row, read through its getter. */
    private static Object getValue(Object row, String attributeName) {
        return VOModel.readAttribute(row, attributeName);
    }
}
