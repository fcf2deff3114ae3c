package androidx.databinding;

/**
 * The app's binding component, which the data-binding runtime names. The app's binding adapters
 * are all static, so it offers no adapter instances.
 */
public interface DataBindingComponent {
}
