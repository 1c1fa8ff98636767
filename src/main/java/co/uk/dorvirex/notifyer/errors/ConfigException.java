/*
 * Checked exception carrying no message or cause; callers signal only by its type.
 */
package co.uk.dorvirex.notifyer.errors;

public class ConfigException extends Exception {
    public ConfigException() {
    }
}
