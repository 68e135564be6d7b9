// Stand-in for OpenSwing's GridControl: a table of value objects, filled by a GridDataLocator.
package org.openswing.swing.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.send.java.GridParams.FilterCondition;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.table.model.client.VOListTableModel;

/**
 * A panel with a table whose columns are the Column components added to {@link #getColumnContainer()}
 * and whose rows come from the grid data locator; optional locked rows below it come from a second
 * locator. Filters are passed to the locators as attribute name to {@link FilterCondition}.
 */
public class GridControl extends JPanel {

    /** The action passed to the locators: every load asks for all the rows. */
    private static final int LOAD_ACTION = 0;

    private final VOListTableModel model = new VOListTableModel();
    private final VOListTableModel bottomModel = new VOListTableModel();
    private final GridTable table = new GridTable(model, false);
    private final GridTable bottomTable = new GridTable(bottomModel, true);
    private final JScrollPane bottomScroll = new JScrollPane(bottomTable,
            ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    private final JPanel columnContainer = new JPanel();
    private final List<Column> columns = new ArrayList<>();

    private Class valueObjectClass;
    private GridController controller;
    private GridController bottomController;
    private GridDataLocator gridDataLocator;
    private GridDataLocator bottomGridDataLocator;

    // the filters the locators are asked with; changed on the event thread, read by reloadData's thread
    private final Object paramsLock = new Object();
    private final Map<String, FilterCondition> filteredColumns = new LinkedHashMap<>();
    /** The column the loaded rows are sorted on, or null. */
    private String memorySortAttribute;
    private boolean memorySortAscending;

    public GridControl() {
        super(new BorderLayout());
        table.setAutoCreateColumnsFromModel(false);
        table.setFillsViewportHeight(true);
        add(new JScrollPane(table), BorderLayout.CENTER);

        bottomTable.setAutoCreateColumnsFromModel(false);
        bottomTable.setTableHeader(null);
        bottomTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        bottomTable.setRowSelectionAllowed(false);
        bottomScroll.setBorder(BorderFactory.createEmptyBorder());
        bottomScroll.setVisible(false);
        add(bottomScroll, BorderLayout.SOUTH);
        table.getColumnModel().addColumnModelListener(new BottomColumnsFollower());

        columnContainer.addContainerListener(new ContainerAdapter() {
            @Override
            public void componentAdded(ContainerEvent e) {
                rebuildColumns();
            }
        });
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int viewColumn = table.getTableHeader().columnAtPoint(e.getPoint());
                if (SwingUtilities.isLeftMouseButton(e) && viewColumn >= 0) {
                    sortOn(columns.get(table.convertColumnIndexToModel(viewColumn)));
                }
            }
        });
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e) && row >= 0) {
                    controller.doubleClick(row, model.getObjectForRow(row));
                }
            }
        });
    }

    /** The class of the rows, passed to the locators. */
    public void setValueObjectClassName(String className) {
        try {
            valueObjectClass = Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new IllegalArgumentException("Unknown value object class " + className, ex);
        }
    }

    /** The container the columns are added to, in display order. */
    public Container getColumnContainer() {
        return columnContainer;
    }

    public void setController(GridController controller) {
        this.controller = controller;
    }

    public void setGridDataLocator(GridDataLocator gridDataLocator) {
        this.gridDataLocator = gridDataLocator;
    }

    /** The callers pass false, which is how this grid works anyway: nothing loads until reloadData is called. */
    public void setAutoLoadData(boolean autoLoadData) {
    }

    /** The callers pass false, which is how this grid works anyway: a header click sorts the loaded rows. */
    public void setOrderWithLoadData(boolean orderWithLoadData) {
    }

    /** How many rows the locked area below the table shows. */
    public void setLockedRowsOnBottom(int lockedRowsOnBottom) {
        bottomTable.setPreferredScrollableViewportSize(new Dimension(1, lockedRowsOnBottom * bottomTable.getRowHeight()));
    }

    /** The locator of the locked rows below the table; it is asked after each load of the table. */
    public void setBottomGridDataLocator(GridDataLocator bottomGridDataLocator) {
        this.bottomGridDataLocator = bottomGridDataLocator;
        bottomScroll.setVisible(true);
    }

    public void setBottomGridController(GridController bottomController) {
        this.bottomController = bottomController;
    }

    public VOListTableModel getVOListTableModel() {
        return model;
    }

    /** Selects rows from..to of the table; a range outside the rows there are selects nothing. */
    public void setRowSelectionInterval(int from, int to) {
        int last = model.getRowCount() - 1;
        if (Math.min(from, to) < 0 || Math.max(from, to) > last) {
            return;
        }
        table.setRowSelectionInterval(from, to);
        table.scrollRectToVisible(table.getCellRect(from, 0, true));
    }

    public void setReloadButton(ReloadButton button) {
        button.addActionListener(e -> {
            clearData();
            reloadData();
        });
    }

    public void setFilterButton(FilterButton button) {
        button.addActionListener(e -> editFilter());
    }

    public void setExportButton(ExportButton button) {
        button.addActionListener(e -> export());
    }

    public void setNavBar(NavigatorBar navBar) {
        navBar.setGrid(this);
    }

    /** Empties the table and the locked rows. */
    public void clearData() {
        onEventThread(() -> {
            model.clear();
            bottomModel.clear();
        });
    }

    /**
     * Asks the locator for the rows (on the calling thread), with the current filters, and puts
     * them in the table; then asks the bottom locator, if any, for the locked rows. When
     * this returns the model holds the rows. An ErrorResponse's message is shown to the user and
     * leaves the grid empty.
     */
    public void reloadData() {
        Response response = load(gridDataLocator);
        List rows = response instanceof VOListResponse ? ((VOListResponse) response).getRows() : null;
        onEventThread(() -> {
            memorySortAttribute = null;
            model.setRows(rows);
            table.getTableHeader().repaint();
        });
        if (rows == null) {
            showError(response);
            return;
        }
        if (bottomGridDataLocator != null) {
            List bottomRows = ((VOListResponse) load(bottomGridDataLocator)).getRows();
            onEventThread(() -> bottomModel.setRows(bottomRows));
        }
    }

    /** The selected row of the table, or -1. */
    int getSelectedRow() {
        return table.getSelectedRow();
    }

    /** Selects a row, brought within the rows there are; nothing when there are none. */
    void selectRow(int row) {
        if (model.getRowCount() > 0) {
            int r = Math.max(0, Math.min(row, model.getRowCount() - 1));
            setRowSelectionInterval(r, r);
        }
    }

    private Response load(GridDataLocator locator) {
        Map filters;
        synchronized (paramsLock) {
            filters = new HashMap<>(filteredColumns);
        }
        return locator.loadData(LOAD_ACTION, 0, filters, new ArrayList(), new ArrayList(), valueObjectClass,
                new HashMap<>());
    }

    private void showError(Response response) {
        String message = ((ErrorResponse) response).getErrorMessage();
        String text = message != null ? message : "Gre\u0161ka pri u\u010ditavanju podataka";
        SwingUtilities.invokeLater(() ->
                JOptionPane.showMessageDialog(this, text, "Gre\u0161ka", JOptionPane.ERROR_MESSAGE));
    }

    /** Runs a task on the event thread and waits for it. */
    private static void onEventThread(Runnable task) {
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(task);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException ex) {
            Throwable cause = ex.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    /** Makes the table's columns (and the locked rows' columns) from the column container. */
    private void rebuildColumns() {
        columns.clear();
        List<String> attributes = new ArrayList<>();
        for (Component c : columnContainer.getComponents()) {
            if (c instanceof Column) {
                columns.add((Column) c);
                attributes.add(((Column) c).getColumnName());
            }
        }
        model.setAttributeNames(attributes);
        bottomModel.setAttributeNames(attributes);
        for (GridTable t : new GridTable[] {table, bottomTable}) {
            TableColumnModel cm = t.getColumnModel();
            while (cm.getColumnCount() > 0) {
                cm.removeColumn(cm.getColumn(0));
            }
            for (int i = 0; i < columns.size(); i++) {
                Column column = columns.get(i);
                TableColumn tc = new TableColumn(i, column.getPreferredWidth(), new ColumnRenderer(column), null);
                tc.setHeaderValue(new HeaderText(column));
                cm.addColumn(tc);
            }
        }
    }

    /** A header click on a sortable column: sorts the loaded rows on it, ascending first, then toggling. */
    private void sortOn(Column column) {
        if (!column.isColumnSortable()) {
            return;
        }
        String attribute = column.getColumnName();
        memorySortAscending = !(attribute.equals(memorySortAttribute) && memorySortAscending);
        memorySortAttribute = attribute;
        model.sort(attribute, memorySortAscending);
        table.getTableHeader().repaint();
    }

    /** Asks the user for a condition on a filterable column and reloads with it. */
    private void editFilter() {
        List<Column> filterable = new ArrayList<>();
        for (Column c : columns) {
            if (c.isColumnFilterable()) {
                filterable.add(c);
            }
        }
        JComboBox<String> columnBox = new JComboBox<>();
        filterable.forEach(c -> columnBox.addItem(c.getHeaderText()));
        JComboBox<String> operatorBox = new JComboBox<>(FilterCondition.OPERATORS.toArray(new String[0]));
        JTextField valueField = new JTextField(15);
        JPanel panel = new JPanel(new GridLayout(0, 2, 4, 4));
        panel.add(new JLabel("Kolona"));
        panel.add(columnBox);
        panel.add(new JLabel("Uslov"));
        panel.add(operatorBox);
        panel.add(new JLabel("Vrednost"));
        panel.add(valueField);
        Object[] options = {"Primeni", "Ukloni filtere", "Odustani"};
        int choice = JOptionPane.showOptionDialog(this, panel, "Filter", JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
        if (choice == 0) {
            Column column = filterable.get(columnBox.getSelectedIndex());
            String operator = (String) operatorBox.getSelectedItem();
            String text = valueField.getText().trim();
            FilterCondition condition;
            try {
                condition = makeCondition(column, operator, text);
            } catch (IllegalArgumentException ex) {
                JOptionPane.showMessageDialog(this, ex.getMessage(), "Filter", JOptionPane.WARNING_MESSAGE);
                return;
            }
            synchronized (paramsLock) {
                if (condition == null) {
                    filteredColumns.remove(column.getColumnName());
                } else {
                    filteredColumns.put(column.getColumnName(), condition);
                }
            }
        } else if (choice == 1) {
            synchronized (paramsLock) {
                filteredColumns.clear();
            }
        } else {
            return;
        }
        clearData();
        reloadData();
    }

    /** The condition the user asked for; null (no filter on the column) when no value was given. */
    private static FilterCondition makeCondition(Column column, String operator, String text) {
        if (operator.startsWith("is ")) {
            return new FilterCondition(operator, null);
        }
        if (text.isEmpty()) {
            return null;
        }
        if ("like".equals(operator)) {
            return new FilterCondition(operator, text.contains("%") || text.contains("_") ? text : "%" + text + "%");
        }
        return new FilterCondition(operator, column.parseValue(text));
    }

    /** Lets the controller set the title, asks for a file and writes the grid there as tab-separated text. */
    private void export() {
        GridExportOptions gridOptions = new GridExportOptions();
        controller.exportGrid(new ExportOptions(Collections.singletonList(gridOptions)));
        JFileChooser chooser = new JFileChooser();
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        try (Writer out = Files.newBufferedWriter(chooser.getSelectedFile().toPath(), StandardCharsets.UTF_8)) {
            out.write(gridOptions.getTitle());
            out.write("\n\n");
            TableColumnModel cm = table.getColumnModel();
            List<String> cells = new ArrayList<>();
            for (int i = 0; i < cm.getColumnCount(); i++) {
                cells.add(columns.get(cm.getColumn(i).getModelIndex()).getHeaderText());
            }
            writeLine(out, cells);
            for (VOListTableModel m : new VOListTableModel[] {model, bottomModel}) {
                for (int row = 0; row < m.getRowCount(); row++) {
                    cells.clear();
                    for (int i = 0; i < cm.getColumnCount(); i++) {
                        int modelIndex = cm.getColumn(i).getModelIndex();
                        cells.add(columns.get(modelIndex).formatValue(m.getValueAt(row, modelIndex)));
                    }
                    writeLine(out, cells);
                }
            }
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Izvoz", JOptionPane.ERROR_MESSAGE);
        }
    }

    private static void writeLine(Writer out, List<String> cells) throws IOException {
        out.write(String.join("\t", cells) + "\n");
    }

    /** The main table, or the locked rows below it; cells are painted through the matching controller. */
    private final class GridTable extends JTable {

        private final boolean bottom;

        GridTable(VOListTableModel model, boolean bottom) {
            super(model);
            this.bottom = bottom;
        }

        @Override
        public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
            Component c = super.prepareRenderer(renderer, row, column);
            GridController ctl = bottom ? bottomController : controller;
            int modelColumn = convertColumnIndexToModel(column);
            String attribute = ((VOListTableModel) getModel()).getAttributeName(modelColumn);
            Object value = getModel().getValueAt(row, modelColumn);
            Color background;
            // a controller that cannot judge a value (e.g. an empty quantity) leaves the cell as it is
            try {
                background = ctl.getBackgroundColor(row, attribute, value);
            } catch (RuntimeException ex) {
                background = null;
            }
            Font font = ctl.getFont(row, attribute, value, getFont());
            if (!isCellSelected(row, column)) {
                c.setBackground(background != null ? background : getBackground());
            }
            c.setFont(font != null ? font : getFont());
            return c;
        }
    }

    /** Shows a value as its column formats it. */
    private static final class ColumnRenderer extends DefaultTableCellRenderer {

        private final Column column;

        ColumnRenderer(Column column) {
            this.column = column;
            setHorizontalAlignment(column.getCellAlignment());
        }

        @Override
        protected void setValue(Object value) {
            setText(column.formatValue(value));
        }
    }

    /** A header, read when painted: the column's header text (translated once ClientSettings exists) and its sort mark. */
    private final class HeaderText {

        private final Column column;

        HeaderText(Column column) {
            this.column = column;
        }

        @Override
        public String toString() {
            String attribute = column.getColumnName();
            String text = column.getHeaderText();
            if (attribute.equals(memorySortAttribute)) {
                return text + (memorySortAscending ? " \u25b2" : " \u25bc");
            }
            return text;
        }
    }

    /** Keeps the locked rows' columns as wide as, and in the order of, the table's. */
    private final class BottomColumnsFollower implements TableColumnModelListener {

        @Override
        public void columnMarginChanged(ChangeEvent e) {
            TableColumnModel main = table.getColumnModel();
            TableColumnModel below = bottomTable.getColumnModel();
            for (int i = 0; i < Math.min(main.getColumnCount(), below.getColumnCount()); i++) {
                int width = main.getColumn(i).getWidth();
                below.getColumn(i).setPreferredWidth(width);
                below.getColumn(i).setWidth(width);
            }
        }

        @Override
        public void columnMoved(TableColumnModelEvent e) {
            if (e.getFromIndex() != e.getToIndex() && e.getFromIndex() < bottomTable.getColumnCount()) {
                bottomTable.getColumnModel().moveColumn(e.getFromIndex(), e.getToIndex());
            }
        }

        @Override
        public void columnAdded(TableColumnModelEvent e) {
        }

        @Override
        public void columnRemoved(TableColumnModelEvent e) {
        }

        @Override
        public void columnSelectionChanged(ListSelectionEvent e) {
        }
    }
}
