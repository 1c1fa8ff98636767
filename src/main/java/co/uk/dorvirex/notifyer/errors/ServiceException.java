/*
 * Checked exception with no message or cause; only its type carries meaning.
 */
package co.uk.dorvirex.notifyer.errors;

public class ServiceException extends Exception {
    public ServiceException() {
    }
}
