/*
 * Declares an empty class with no fields, methods or constructors.
 */
package app.network.logging;

public class LogHolder {
}
