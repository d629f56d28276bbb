package androidx.databinding;

/**
 * The app's binding component, which Android's Gradle plugin would generate. The app declares no
 * binding adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
