// Stand-in for OpenSwing's VOListResponse: the rows a data locator read.
package org.openswing.swing.message.receive.java;

import java.util.ArrayList;

public class VOListResponse extends Response {

    private final ArrayList rows;
    private final boolean moreRows;
    private final int resultSetLength;

    public VOListResponse(ArrayList rows, boolean moreRows, int resultSetLength) {
        this.rows = rows;
        this.moreRows = moreRows;
        this.resultSetLength = resultSetLength;
    }

    public ArrayList getRows() {
        return rows;
    }

    public boolean isMoreRows() {
        return moreRows;
    }

    public int getResultSetLength() {
        return resultSetLength;
    }
}
