// Stand-in for OpenSwing's ButtonsAuthorizations: which of insert/edit/delete each function allows.
package org.openswing.swing.permissions.java;

public class ButtonsAuthorizations {

    /** The caller's authorizations are not passed on to any form or grid, so nothing is kept. */
    public void addButtonAuthorization(String functionId, boolean insertEnabled, boolean editEnabled, boolean deleteEnabled) {
    }
}
