package androidx.databinding;

/**
 * The binding component that the data binding compiler writes for each app; this app has no
 * binding adapters of its own, so it asks for nothing. (The build runs without annotation
 * processing.)
 */
public interface DataBindingComponent {
}
