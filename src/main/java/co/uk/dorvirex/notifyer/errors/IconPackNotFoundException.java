/*
 * Checked exception with no fields and only the default constructor.
 */
package co.uk.dorvirex.notifyer.errors;

public class IconPackNotFoundException extends Exception {
}
