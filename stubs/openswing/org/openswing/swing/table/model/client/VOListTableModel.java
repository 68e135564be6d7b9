// Stand-in for OpenSwing's VOListTableModel: a grid's rows (value objects), one column per attribute.
package org.openswing.swing.table.model.client;

import java.lang.reflect.Method;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import org.openswing.swing.message.receive.java.ValueObject;

public class VOListTableModel extends AbstractTableModel {

    private final List<String> attributeNames = new ArrayList<>();
    private final List<Object> rows = new ArrayList<>();
    private final Map<String, Method> getters = new HashMap<>();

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

    @Override
    public String getColumnName(int column) {
        return attributeNames.get(column);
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
        if (a instanceof String && b instanceof String) {
            return collator.compare(a, b);
        }
        if (a instanceof Comparable && a.getClass().isInstance(b)) {
            return ((Comparable) a).compareTo(b);
        }
        return collator.compare(a.toString(), b.toString());
    }

    /** An attribute of a row, read through its getter (null when the row's class has none). */
    private Object getValue(Object row, String attributeName) {
        if (row == null || attributeName == null) {
            return null;
        }
        String key = row.getClass().getName() + "#" + attributeName;
        Method getter = getters.get(key);
        if (getter == null && !getters.containsKey(key)) {
            getter = findGetter(row.getClass(), attributeName);
            getters.put(key, getter);
        }
        try {
            return getter == null ? null : getter.invoke(row);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Cannot read " + key, ex);
        }
    }

    private static Method findGetter(Class type, String attributeName) {
        String suffix = Character.toUpperCase(attributeName.charAt(0)) + attributeName.substring(1);
        for (String name : new String[] {"get" + suffix, "is" + suffix}) {
            try {
                return type.getMethod(name);
            } catch (NoSuchMethodException ex) {
                // try the next form
            }
        }
        return null;
    }
}
