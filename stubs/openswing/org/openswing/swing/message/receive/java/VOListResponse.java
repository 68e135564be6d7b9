// Stand-in for OpenSwing's VOListResponse: the rows a data locator read.
package org.openswing.swing.message.receive.java;

import java.util.ArrayList;

public class VOListResponse extends Response {

    private final ArrayList rows;

    /** moreRows and resultSetLength are not used: every load reads all the rows. */
    public VOListResponse(ArrayList rows, boolean moreRows, int resultSetLength) {
        this.rows = rows;
    }

    public ArrayList getRows() {
        return rows;
    }
}
