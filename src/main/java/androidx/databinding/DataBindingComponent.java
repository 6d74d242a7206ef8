package androidx.databinding;

/**
 * Stand-in for the interface that the Android Gradle plugin generates for data binding. No layout
 * of this app declares binding adapters that need an instance, so it holds no getters.
 */
public interface DataBindingComponent {
}
