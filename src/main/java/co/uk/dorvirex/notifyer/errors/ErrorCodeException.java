package co.uk.dorvirex.notifyer.errors;

import co.uk.dorvirex.notifyer.model.Widget;

/**
 * Checked exception that carries a Widget.Source value, set once in the constructor and read back
 * through getError.
 */
public class ErrorCodeException extends Exception {
    private Widget.Source error;

    public ErrorCodeException(Widget.Source errorCode) {
        this.error = errorCode;
    }

    public Widget.Source getError() {
        return error;
    }
}
