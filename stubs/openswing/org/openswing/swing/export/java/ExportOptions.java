// Stand-in for OpenSwing's ExportOptions: the options of one export, one entry per exported component.
package org.openswing.swing.export.java;

import java.util.List;

public class ExportOptions {

    private final List componentsExportOptions;

    public ExportOptions(List componentsExportOptions) {
        this.componentsExportOptions = componentsExportOptions;
    }

    /** The options of each exported component; a grid's export has its GridExportOptions first. */
    public List getComponentsExportOptions() {
        return componentsExportOptions;
    }
}
