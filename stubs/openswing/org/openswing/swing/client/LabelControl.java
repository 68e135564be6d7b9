// Stand-in for OpenSwing's LabelControl: a label of a form.
package org.openswing.swing.client;

import javax.swing.JLabel;

public class LabelControl extends JLabel {

    public void setLabel(String label) {
        setText(label);
    }
}
