package di.providers;

import com.google.firebase.components.ComponentFactory;

/**
 * Creates a ModelFileHelper from the container's MlKitContext.
 */
public final class ChatServiceProvider implements ComponentFactory {

    public static final ChatServiceProvider INSTANCE = new ChatServiceProvider();

    @Override
    public Object create(com.google.firebase.components.ComponentContainer resolver) {
        // Each call builds a new ModelFileHelper; nothing is cached in this provider.
        return new com.google.mlkit.common.sdkinternal.model.ModelFileHelper(resolver.get(com.google.mlkit.common.sdkinternal.MlKitContext.class));
    }
}
