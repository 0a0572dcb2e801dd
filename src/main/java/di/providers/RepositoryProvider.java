package di.providers;

import com.google.firebase.components.ComponentFactory;

import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

/**
 * Creates an ExecutorSelector from the container's provider of MlKitThreadPool.
 */
public final class RepositoryProvider implements ComponentFactory {

    public static final RepositoryProvider INSTANCE = new RepositoryProvider();

    @Override
    public Object create(com.google.firebase.components.ComponentContainer resolver) {
        // Each call builds a new ExecutorSelector; this provider keeps no state.
        return new com.google.mlkit.common.sdkinternal.ExecutorSelector(resolver.getProvider(MlKitThreadPool.class));
    }
}
