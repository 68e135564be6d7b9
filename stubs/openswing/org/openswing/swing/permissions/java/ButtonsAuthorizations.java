// Stand-in for OpenSwing's ButtonsAuthorizations: which of insert/edit/delete each function allows.
package org.openswing.swing.permissions.java;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ButtonsAuthorizations implements Serializable {

    /** functionId -> {insert, edit, delete} */
    private final Map<String, boolean[]> authorizations = new HashMap<>();

    public void addButtonAuthorization(String functionId, boolean insertEnabled, boolean editEnabled, boolean deleteEnabled) {
        authorizations.put(functionId, new boolean[]{insertEnabled, editEnabled, deleteEnabled});
    }
}
