// Stand-in for OpenSwing's GridController: what a grid asks its owner about painting, double clicks and exports.
package org.openswing.swing.table.client;

import java.awt.Color;
import java.awt.Font;

import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.message.receive.java.ValueObject;

public class GridController {

    /** Background of a cell; null keeps the grid's default. */
    public Color getBackgroundColor(int row, String attributeName, Object value) {
        return null;
    }

    /** Font of a cell; null keeps {@code defaultFont}. */
    public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
        return null;
    }

    /** Called on a double click on a row. */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    /** Called before an export, so the controller can change the options (e.g. the title). */
    public void exportGrid(ExportOptions exportOptions) {
    }
}
