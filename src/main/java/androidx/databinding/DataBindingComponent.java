package androidx.databinding;

/**
 * The data binding component interface that the data binding compiler generates for the app; this
 * app binds no adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
