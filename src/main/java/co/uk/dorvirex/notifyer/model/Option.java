/*
 * Pairs an integer id with a text label in two public, mutable fields.
 */
package co.uk.dorvirex.notifyer.model;

public class Option {

    public int id;
    public String label;

    public Option(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
