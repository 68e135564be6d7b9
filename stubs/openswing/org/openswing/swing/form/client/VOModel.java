// Stand-in for OpenSwing's VOModel: holds the form's value object and reads/writes its attributes.
package org.openswing.swing.form.client;

import java.lang.reflect.Method;

import org.openswing.swing.message.receive.java.ValueObject;

public class VOModel {

    private volatile ValueObject valueObject;

    public ValueObject getValueObject() {
        return valueObject;
    }

    void setValueObject(ValueObject valueObject) {
        this.valueObject = valueObject;
    }

    /** The attribute's value through its getter. */
    public Object getValue(String attributeName) {
        return readAttribute(valueObject, attributeName);
    }

    /** Sets the attribute through its setter; the controls give values of the attribute's type. */
    public void setValue(String attributeName, Object value) {
        String name = "set" + Character.toUpperCase(attributeName.charAt(0)) + attributeName.substring(1);
        for (Method m : valueObject.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == 1) {
                try {
                    m.invoke(valueObject, value);
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException("Cannot set " + attributeName, ex);
                }
                return;
            }
        }
        throw new IllegalArgumentException("No setter for attribute " + attributeName + " in " + valueObject.getClass().getName());
    }

    /** Reads an attribute of a bean through its getter. */
    public static Object readAttribute(Object bean, String attributeName) {
        String name = "get" + Character.toUpperCase(attributeName.charAt(0)) + attributeName.substring(1);
        try {
            return bean.getClass().getMethod(name).invoke(bean);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Cannot read " + attributeName, ex);
        }
    }
}
