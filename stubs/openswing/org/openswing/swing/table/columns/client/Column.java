// Stand-in for OpenSwing's column base class: one grid column, bound to a value object attribute.
package org.openswing.swing.table.columns.client;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import org.openswing.swing.util.client.ClientSettings;

/** A column is a (never shown) component, added to a grid's column container in display order. */
public abstract class Column extends JComponent {

    private String columnName;
    private String headerColumnName;
    private int preferredWidth = 80;
    private boolean columnSortable;
    private boolean columnFilterable;

    /** The value object attribute this column shows. */
    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /** Header text; without it the header is the attribute's translation. */
    public void setHeaderColumnName(String headerColumnName) {
        this.headerColumnName = headerColumnName;
    }

    public int getPreferredWidth() {
        return preferredWidth;
    }

    public void setPreferredWidth(int preferredWidth) {
        this.preferredWidth = preferredWidth;
    }

    public boolean isColumnSortable() {
        return columnSortable;
    }

    public void setColumnSortable(boolean columnSortable) {
        this.columnSortable = columnSortable;
    }

    public boolean isColumnFilterable() {
        return columnFilterable;
    }

    public void setColumnFilterable(boolean columnFilterable) {
        this.columnFilterable = columnFilterable;
    }

    /** The header text now: the header name, else the attribute's translation (read when painted, so after ClientSettings exists). */
    public String getHeaderText() {
        return headerColumnName != null ? headerColumnName : ClientSettings.getInstance().getResource(columnName);
    }

    /** How a cell value is shown (and exported). */
    public String formatValue(Object value) {
        return value == null ? "" : value.toString();
    }

    /** SwingConstants alignment of the cells. */
    public int getCellAlignment() {
        return SwingConstants.LEFT;
    }

    /** A filter value typed by the user, as this column's type; IllegalArgumentException if it is not one. */
    public Object parseValue(String text) {
        return text;
    }
}
