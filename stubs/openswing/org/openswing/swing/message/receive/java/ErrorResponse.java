// Stand-in for OpenSwing's ErrorResponse: a failed load, with the message to show.
package org.openswing.swing.message.receive.java;

public class ErrorResponse extends Response {

    private final String errorMessage;

    public ErrorResponse(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
