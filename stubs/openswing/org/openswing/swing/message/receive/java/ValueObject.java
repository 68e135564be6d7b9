// Stand-in for OpenSwing's ValueObject (OpenSwing is served by no registry): base class of every VO.
package org.openswing.swing.message.receive.java;

import java.io.Serializable;

public class ValueObject implements Serializable {
}
