package androidx.databinding;

/**
 * Generated per app by the data binding compiler (one getter per class with instance
 * {@code @BindingAdapter} methods); databinding-runtime only refers to it. No data binding
 * compiler runs in this build and the app has no such adapters, so it is empty.
 */
public interface DataBindingComponent {
}
