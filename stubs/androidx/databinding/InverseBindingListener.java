// Stand-in for the androidx data-binding runtime (not served on Maven Central): only the members this app calls.
package androidx.databinding;

/**
 * Told by a two-way binding adapter that the view's value changed, so the binding can write it back.
 */
public interface InverseBindingListener {
    void onChange();
}
