/*
 * Declares an empty interface; implementing it requires no methods.
 */
package app.network.logging;

public interface Loggable {
}
