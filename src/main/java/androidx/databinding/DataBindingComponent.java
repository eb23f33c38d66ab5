package androidx.databinding;

/**
 * Getters for binding-adapter instances; the app's layouts use none.
 */
public interface DataBindingComponent {
}
