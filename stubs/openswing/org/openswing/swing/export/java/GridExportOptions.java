// Stand-in for OpenSwing's GridExportOptions: the options of a grid's export (its title).
package org.openswing.swing.export.java;

public class GridExportOptions {

    private String title;

    public String getTitle() {
        return title;
    }

    /** The title written above the exported rows; it may span lines. */
    public void setTitle(String title) {
        this.title = title;
    }
}
