// Stand-in for OpenSwing's GridParams: what a grid asks its data locator for (filters, sort order).
package org.openswing.swing.message.send.java;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class GridParams {

    private final Map filteredColumns;
    private final ArrayList currentSortedColumns;
    private final ArrayList currentSortedVersusColumns;

    /**
     * Keeps what QueryUtil needs; action, startIndex and otherGridParams are not used.
     *
     * @param filteredColumns attribute name to {@link FilterCondition}
     * @param currentSortedColumns attribute names, in sort priority
     * @param currentSortedVersusColumns "ASC" or "DESC", one per sorted attribute
     */
    public GridParams(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns, Map otherGridParams) {
        this.filteredColumns = filteredColumns;
        this.currentSortedColumns = currentSortedColumns;
        this.currentSortedVersusColumns = currentSortedVersusColumns;
    }

    public Map getFilteredColumns() {
        return filteredColumns;
    }

    public ArrayList getCurrentSortedColumns() {
        return currentSortedColumns;
    }

    public ArrayList getCurrentSortedVersusColumns() {
        return currentSortedVersusColumns;
    }

    /** One filter on a column: the value in a grid's filteredColumns map, keyed by attribute name. */
    public static final class FilterCondition {

        /** The operators the filter dialog offers; "is null" and "is not null" take no value. */
        public static final List<String> OPERATORS =
                Arrays.asList("=", "<>", "<", "<=", ">", ">=", "like", "is null", "is not null");

        private final String operator;
        private final Object value;

        public FilterCondition(String operator, Object value) {
            this.operator = operator;
            this.value = value;
        }

        public String getOperator() {
            return operator;
        }

        public Object getValue() {
            return value;
        }

        /** True for "is null" and "is not null", which bind no value. */
        public boolean isUnary() {
            return operator.startsWith("is ");
        }
    }
}
