// Stand-in for OpenSwing's VOModel: holds the form's value object and reads/writes its attributes.
package org.openswing.swing.form.client;

import java.lang.reflect.Method;
import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObject;

public class VOModel {

    private volatile ValueObject valueObject;

    public ValueObject getValueObject() {
        return valueObject;
    }

    void setValueObject(ValueObject valueObject) {
        this.valueObject = valueObject;
    }

    /** The attribute's value through its getter (null when there is no VO or no getter). */
    public Object getValue(String attributeName) {
        return readAttribute(valueObject, attributeName);
    }

    /** Sets the attribute through its setter, converting the value to the setter's type. */
    public void setValue(String attributeName, Object value) {
        if (valueObject == null) {
            return;
        }
        String name = "set" + Character.toUpperCase(attributeName.charAt(0)) + attributeName.substring(1);
        for (Method m : valueObject.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == 1) {
                Class<?> type = m.getParameterTypes()[0];
                Object converted = convert(value, type);
                if (converted == null && type.isPrimitive()) {
                    return;
                }
                try {
                    m.invoke(valueObject, converted);
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException("Cannot set " + attributeName, ex);
                }
                return;
            }
        }
        throw new IllegalArgumentException("No setter for attribute " + attributeName + " in " + valueObject.getClass().getName());
    }

    /** Reads an attribute of any bean through its getter (getX or isX). */
    public static Object readAttribute(Object bean, String attributeName) {
        if (bean == null) {
            return null;
        }
        String cap = Character.toUpperCase(attributeName.charAt(0)) + attributeName.substring(1);
        for (String name : new String[]{"get" + cap, "is" + cap}) {
            try {
                Method m = bean.getClass().getMethod(name);
                return m.invoke(bean);
            } catch (NoSuchMethodException ex) {
                // try the next form
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("Cannot read " + attributeName, ex);
            }
        }
        throw new IllegalArgumentException("No getter for attribute " + attributeName + " in " + bean.getClass().getName());
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == Integer.class || type == int.class) return n.intValue();
            if (type == Long.class || type == long.class) return n.longValue();
            if (type == Double.class || type == double.class) return n.doubleValue();
            if (type == BigDecimal.class) return new BigDecimal(n.toString());
        }
        if (value instanceof java.util.Date && type == java.sql.Date.class) {
            return new java.sql.Date(((java.util.Date) value).getTime());
        }
        if (type == String.class) {
            return value.toString();
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            if (s.isEmpty()) return null;
            if (type == Integer.class || type == int.class) return Integer.valueOf(s);
            if (type == BigDecimal.class) return new BigDecimal(s);
        }
        throw new IllegalArgumentException("Cannot convert " + value.getClass().getName() + " to " + type.getName());
    }
}
