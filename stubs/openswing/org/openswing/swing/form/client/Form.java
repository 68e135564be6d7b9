// Stand-in for OpenSwing's Form: a panel that binds the controls added to it to one value object.
package org.openswing.swing.form.client;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.openswing.swing.message.receive.java.ValueObject;

public class Form extends JPanel {

    /** What the form needs from a control added to it. */
    public interface Control {
        String getAttributeName();

        /** The value the control shows, typed as the attribute. */
        Object getControlValue();

        /** Shows a value without reporting a change. */
        void setControlValue(Object value);
    }

    private final VOModel voModel = new VOModel();
    private String voClassName;
    private FormController formController;

    public void setVOClassName(String voClassName) {
        this.voClassName = voClassName;
    }

    public void setFormController(FormController formController) {
        this.formController = formController;
    }

    public VOModel getVOModel() {
        return voModel;
    }

    /** Mode 1 (insert), the only one the callers use: a new VO of the form's class, handed to the controller, then shown. */
    public void setMode(int mode) {
        // The mode argument is never read, so every call creates and shows a new VO, unlike
        // OpenSwing's Form, whose read-only and edit modes keep the current VO.
        ValueObject vo;
        try {
            vo = (ValueObject) Class.forName(voClassName).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Cannot create " + voClassName, ex);
        }
        formController.createPersistentObject(vo);
        voModel.setValueObject(vo);
        onEdt(this::showAll);
        formController.loadDataCompleted(false);
    }

    /** Copies every control's value into the VO. */
    public void pull() {
        onEdt(() -> {
            for (Control c : controls()) {
                voModel.setValue(c.getAttributeName(), c.getControlValue());
            }
        });
    }

    /**
     * A control reports a user change: the controller validates it and on true the VO attribute is
     * set. The controls bound to the attribute then show the VO's value (the old one if refused).
     */
    public boolean controlChanged(String attributeName, Object newValue) {
        if (voModel.getValueObject() == null) {
            return false;
        }
        Object oldValue = voModel.getValue(attributeName);
        if (Objects.equals(oldValue, newValue)) {
            return true;
        }
        boolean ok = formController.validateControl(attributeName, oldValue, newValue);
        if (ok) {
            voModel.setValue(attributeName, newValue);
        }
        show(attributeName);
        return ok;
    }

    /** Sets a VO attribute without validation (a combo's linked attribute) and shows it. */
    public void copyValue(String attributeName, Object value) {
        voModel.setValue(attributeName, value);
        show(attributeName);
    }

    /** The form that holds a control, or null. */
    public static Form of(Component control) {
        return (Form) SwingUtilities.getAncestorOfClass(Form.class, control);
    }

    private void show(String attributeName) {
        for (Control c : controls()) {
            if (attributeName.equals(c.getAttributeName())) {
                c.setControlValue(voModel.getValue(attributeName));
            }
        }
    }

    private void showAll() {
        for (Control c : controls()) {
            c.setControlValue(voModel.getValue(c.getAttributeName()));
        }
    }

    private List<Control> controls() {
        List<Control> list = new ArrayList<>();
        for (Component c : getComponents()) {
            if (c instanceof Control) {
                list.add((Control) c);
            }
        }
        return list;
    }

    private static void onEdt(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException ex) {
            Throwable cause = ex.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException(cause);
        }
    }
}
