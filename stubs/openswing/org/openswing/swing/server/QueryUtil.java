// Stand-in for OpenSwing's QueryUtil: runs a grid's query with its filters and sort, and fills the value objects.
package org.openswing.swing.server;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.message.send.java.GridParams.FilterCondition;

public final class QueryUtil {

    private QueryUtil() {
    }

    /**
     * Runs {@code sql} (with {@code values} bound in order) as a subquery, filtered and sorted as
     * {@code gridParams} says, and returns one {@code voClass} object per row. Each attribute of
     * {@code attribute2dbField} is read from the column labelled like its db field without any
     * table prefix ("a.marza" is read from "marza") and set through the VO's setter.
     * {@code trueValue}, {@code falseValue} and {@code log} are not used.
     */
    public static Response getQuery(Connection conn, String sql, ArrayList values, Map attribute2dbField,
            Class voClass, String trueValue, String falseValue, GridParams gridParams, boolean log) {
        StringBuilder query = new StringBuilder("select * from (").append(sql).append(") q");
        List<Object> params = new ArrayList<>(values);
        try {
            appendWhere(query, params, attribute2dbField, gridParams.getFilteredColumns());
            appendOrderBy(query, attribute2dbField, gridParams.getCurrentSortedColumns(),
                    gridParams.getCurrentSortedVersusColumns());
        } catch (IllegalArgumentException ex) {
            return new ErrorResponse(ex.getMessage());
        }
        try (PreparedStatement ps = conn.prepareStatement(query.toString())) {
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            Map<String, Method> setters = new LinkedHashMap<>();
            for (Object attr : attribute2dbField.keySet()) {
                setters.put(columnLabel((String) attribute2dbField.get(attr)), setter(voClass, (String) attr));
            }
            ArrayList rows = new ArrayList();
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    Object vo = voClass.getDeclaredConstructor().newInstance();
                    for (Map.Entry<String, Method> e : setters.entrySet()) {
                        Method m = e.getValue();
                        m.invoke(vo, convert(rs.getObject(e.getKey()), m.getParameterTypes()[0]));
                    }
                    rows.add(vo);
                }
            }
            return new VOListResponse(rows, false, rows.size());
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } catch (ReflectiveOperationException ex) {
            return new ErrorResponse(ex.toString());
        }
    }

    /** The label of a db field's result column: the field without a "table." prefix. */
    private static String columnLabel(String dbField) {
        return dbField.substring(dbField.lastIndexOf('.') + 1).trim();
    }

    private static String dbColumn(Map attribute2dbField, Object attributeName) {
        Object dbField = attribute2dbField.get(attributeName);
        if (dbField == null) {
            throw new IllegalArgumentException("No database column for attribute " + attributeName);
        }
        return "q." + columnLabel((String) dbField);
    }

    private static void appendWhere(StringBuilder query, List<Object> params, Map attribute2dbField, Map filters) {
        String glue = " where ";
        for (Iterator it = filters.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            FilterCondition c = (FilterCondition) e.getValue();
            String column = dbColumn(attribute2dbField, e.getKey());
            query.append(glue);
            glue = " and ";
            if (c.isUnary()) {
                query.append(column).append(' ').append(c.getOperator());
            } else if (c.getValue() instanceof String) {
                // text is compared with the column's text, whatever the column's type
                query.append("cast(").append(column).append(" as varchar) ").append(c.getOperator()).append(" ?");
                params.add(c.getValue());
            } else {
                query.append(column).append(' ').append(c.getOperator()).append(" ?");
                params.add(c.getValue());
            }
        }
    }

    private static void appendOrderBy(StringBuilder query, Map attribute2dbField, List sorted, List versus) {
        for (int i = 0; i < sorted.size(); i++) {
            boolean desc = "DESC".equals(versus.get(i));
            query.append(i == 0 ? " order by " : ", ").append(dbColumn(attribute2dbField, sorted.get(i)))
                    .append(desc ? " desc" : " asc");
        }
    }

    private static Method setter(Class voClass, String attribute) throws NoSuchMethodException {
        String name = "set" + Character.toUpperCase(attribute.charAt(0)) + attribute.substring(1);
        for (Method m : voClass.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == 1) {
                return m;
            }
        }
        throw new NoSuchMethodException(voClass.getName() + "." + name);
    }

    /** A column value as the setter takes it: a count (a long) goes into an Integer setter. */
    private static Object convert(Object v, Class type) {
        return v instanceof Long && type == Integer.class ? Integer.valueOf(((Long) v).intValue()) : v;
    }
}
