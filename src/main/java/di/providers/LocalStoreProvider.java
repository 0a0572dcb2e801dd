/*
 * Gives the component container a new MlKitThreadPool on each create call, without using the
 * resolver; RepositoryProvider reaches this pool through getProvider.
 */
package di.providers;

import com.google.firebase.components.ComponentFactory;

import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

/**
 * Creates a new MlKitThreadPool.
 */
public final class LocalStoreProvider implements ComponentFactory {

    public static final LocalStoreProvider INSTANCE = new LocalStoreProvider();

    @Override
    public Object create(com.google.firebase.components.ComponentContainer resolver) {
        return new MlKitThreadPool();
    }
}
