// Stand-in for OpenSwing's Response: what a data locator answers.
package org.openswing.swing.message.receive.java;

import java.io.Serializable;

public abstract class Response implements Serializable {
}
