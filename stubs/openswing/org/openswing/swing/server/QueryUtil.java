// Stand-in for OpenSwing's QueryUtil: runs a grid's query with its filters and sort, and fills the value objects.
package org.openswing.swing.server;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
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
     * table prefix ("a.marza" is read from "marza") and set through the VO's setter. Boolean
     * values go into String setters as {@code trueValue}/{@code falseValue}, and the other way
     * round.
     */
    public static Response getQuery(Connection conn, String sql, ArrayList values, Map attribute2dbField,
            Class voClass, String trueValue, String falseValue, GridParams gridParams, boolean log) {
        StringBuilder query = new StringBuilder("select * from (").append(sql).append(") q");
        List<Object> params = new ArrayList<>();
        if (values != null) {
            params.addAll(values);
        }
        try {
            appendWhere(query, params, attribute2dbField, gridParams.getFilteredColumns());
            appendOrderBy(query, attribute2dbField, gridParams.getCurrentSortedColumns(),
                    gridParams.getCurrentSortedVersusColumns());
        } catch (IllegalArgumentException ex) {
            return new ErrorResponse(ex.getMessage());
        }
        if (log) {
            System.err.println("QueryUtil: " + query + " " + params);
        }
        try (PreparedStatement ps = conn.prepareStatement(query.toString())) {
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, toJdbc(params.get(i)));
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
                        Object v = convert(rs.getObject(e.getKey()), m.getParameterTypes()[0], trueValue, falseValue);
                        if (v != null || !m.getParameterTypes()[0].isPrimitive()) {
                            m.invoke(vo, v);
                        }
                    }
                    rows.add(vo);
                }
            }
            return new VOListResponse(rows, false, rows.size());
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } catch (ReflectiveOperationException | RuntimeException ex) {
            Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
            return new ErrorResponse(cause.toString());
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
        if (filters == null || filters.isEmpty()) {
            return;
        }
        String glue = " where ";
        for (Iterator it = filters.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            FilterCondition c = (FilterCondition) e.getValue();
            String column = dbColumn(attribute2dbField, e.getKey());
            query.append(glue);
            glue = " and ";
            if (c.isUnary()) {
                query.append(column).append(' ').append(c.getOperator());
            } else if (c.getValue() instanceof String || "like".equals(c.getOperator())) {
                // text is compared with the column's text, whatever the column's type
                query.append("cast(").append(column).append(" as varchar) ").append(c.getOperator()).append(" ?");
                params.add(String.valueOf(c.getValue()));
            } else {
                query.append(column).append(' ').append(c.getOperator()).append(" ?");
                params.add(c.getValue());
            }
        }
    }

    private static void appendOrderBy(StringBuilder query, Map attribute2dbField, List sorted, List versus) {
        if (sorted == null || sorted.isEmpty()) {
            return;
        }
        for (int i = 0; i < sorted.size(); i++) {
            boolean desc = versus != null && i < versus.size() && "DESC".equalsIgnoreCase(String.valueOf(versus.get(i)));
            query.append(i == 0 ? " order by " : ", ").append(dbColumn(attribute2dbField, sorted.get(i)))
                    .append(desc ? " desc" : " asc");
        }
    }

    /** A value as the driver takes it: a java.util.Date that is no java.sql type becomes a java.sql.Date. */
    private static Object toJdbc(Object v) {
        if (v instanceof java.util.Date && !(v instanceof java.sql.Date) && !(v instanceof Timestamp)
                && !(v instanceof java.sql.Time)) {
            return new java.sql.Date(((java.util.Date) v).getTime());
        }
        return v;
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

    /** Converts a column value to the type of the setter that takes it. */
    private static Object convert(Object v, Class type, String trueValue, String falseValue) {
        if (v == null) {
            return null;
        }
        if (type.isPrimitive()) {
            type = boxed(type);
        }
        if (type.isInstance(v)) {
            return v;
        }
        if (type == String.class) {
            return v instanceof Boolean ? ((Boolean) v ? trueValue : falseValue) : v.toString();
        }
        if (type == Boolean.class) {
            return v.toString().equals(trueValue) || v.toString().equalsIgnoreCase("true");
        }
        if (Number.class.isAssignableFrom(type)) {
            BigDecimal n = v instanceof BigDecimal ? (BigDecimal) v : new BigDecimal(v.toString().trim());
            if (type == BigDecimal.class) {
                return n;
            }
            if (type == Integer.class) {
                return n.intValue();
            }
            if (type == Long.class) {
                return n.longValue();
            }
            if (type == Double.class) {
                return n.doubleValue();
            }
            if (type == Float.class) {
                return n.floatValue();
            }
            if (type == Short.class) {
                return n.shortValue();
            }
            if (type == Byte.class) {
                return n.byteValue();
            }
            if (type == BigInteger.class) {
                return n.toBigInteger();
            }
        }
        if (type == java.sql.Date.class || type == java.util.Date.class) {
            if (v instanceof LocalDate) {
                return java.sql.Date.valueOf((LocalDate) v);
            }
            if (v instanceof java.util.Date) {
                return new java.sql.Date(((java.util.Date) v).getTime());
            }
        }
        if (type == Timestamp.class) {
            if (v instanceof java.util.Date) {
                return new Timestamp(((java.util.Date) v).getTime());
            }
            if (v instanceof LocalDateTime) {
                return Timestamp.valueOf((LocalDateTime) v);
            }
        }
        if (type == LocalDate.class && v instanceof java.sql.Date) {
            return ((java.sql.Date) v).toLocalDate();
        }
        throw new IllegalArgumentException("Cannot set a " + v.getClass().getName() + " into a " + type.getName());
    }

    private static Class boxed(Class type) {
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        if (type == char.class) {
            return Character.class;
        }
        return Boolean.class;
    }
}
