package androidx.databinding;

/**
 * The app's data binding component. A data binding build generates it with a getter for each
 * class holding instance binding adapters; the app's adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
