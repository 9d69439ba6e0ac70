/*
 * Single-method interface whose count method returns an int to callers.
 */
package app.viewmodel;

public interface ItemCounter {
    int count();
}
