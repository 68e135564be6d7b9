// Stand-in for OpenSwing's TextColumn: a grid column that shows text.
package org.openswing.swing.table.columns.client;

public class TextColumn extends Column {
}
