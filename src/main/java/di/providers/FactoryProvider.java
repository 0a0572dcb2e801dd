package di.providers;

import com.google.firebase.components.ComponentFactory;

/**
 * Returns the instance given by Cleaner.create().
 */
public final class FactoryProvider implements ComponentFactory {

    public static final FactoryProvider INSTANCE = new FactoryProvider();

    @Override
    public Object create(com.google.firebase.components.ComponentContainer resolver) {
        // Returns whatever Cleaner.create() gives; the resolver is not consulted.
        return com.google.mlkit.common.sdkinternal.Cleaner.create();
    }
}
