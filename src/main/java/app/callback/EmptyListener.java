/*
 * Marker interface with no methods, so implementing it adds no callbacks.
 */
package app.callback;

public interface EmptyListener {
}
