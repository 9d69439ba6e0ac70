package androidx.databinding;

/**
 * Supplies instance binding adapters to bindings; the data-binding compiler writes it into each
 * app, with a getter per adapter class. This app declares none, so it has no members.
 */
public interface DataBindingComponent {
}
