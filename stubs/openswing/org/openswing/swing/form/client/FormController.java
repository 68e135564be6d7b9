// Stand-in for OpenSwing's FormController: the callbacks a Form makes to its controller.
package org.openswing.swing.form.client;

import org.openswing.swing.message.receive.java.ValueObject;

public class FormController {

    /** Called with the new VO when the form enters insert mode, before it is shown. */
    public void createPersistentObject(ValueObject persistentObject) {
    }

    /** Called when the user changes a control; true lets the form set the attribute. */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    /** Called after the form has shown its VO. */
    public void loadDataCompleted(boolean error) {
    }
}
