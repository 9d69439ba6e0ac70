// Stand-in for the androidx data-binding runtime (not served on Maven Central): only the members this app calls.
package androidx.databinding;

/**
 * Supplies instance binding adapters to bindings. This app declares none, so it has no members.
 */
public interface DataBindingComponent {
}
