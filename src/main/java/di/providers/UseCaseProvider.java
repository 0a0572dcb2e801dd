package di.providers;

import com.google.firebase.components.ComponentFactory;

/**
 * Creates ML Kit's custom remote model manager (zzg) from the container's MlKitContext.
 */
public final class UseCaseProvider implements ComponentFactory {

    public static final UseCaseProvider INSTANCE = new UseCaseProvider();

    @Override
    public Object create(com.google.firebase.components.ComponentContainer resolver) {
        // Each call builds a new zzg; nothing is cached in this provider.
        return new com.google.mlkit.common.internal.model.zzg(resolver.get(com.google.mlkit.common.sdkinternal.MlKitContext.class));
    }
}
