/*
 * An empty class with no fields, constructors or methods of its own.
 */
package app.ui.callback;

public class EmptyPlaceholder {
}
