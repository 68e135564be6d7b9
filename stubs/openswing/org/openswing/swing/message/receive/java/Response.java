// Stand-in for OpenSwing's Response: what a data locator answers.
package org.openswing.swing.message.receive.java;

public abstract class Response {
}
