package di.providers;

import com.google.firebase.components.ComponentFactory;

/**
 * Creates a CloseGuard.Factory from the container's Cleaner.
 */
public final class ViewModelFactoryProvider implements ComponentFactory {

    public static final ViewModelFactoryProvider INSTANCE = new ViewModelFactoryProvider();

    @Override
    public Object create(com.google.firebase.components.ComponentContainer resolver) {
        // Each call builds a new CloseGuard.Factory; this provider keeps no state.
        return new com.google.mlkit.common.sdkinternal.CloseGuard.Factory(resolver.get(com.google.mlkit.common.sdkinternal.Cleaner.class));
    }
}
