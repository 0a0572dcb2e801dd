package di.providers;

import com.google.firebase.components.ComponentFactory;

/**
 * Creates a RemoteModelManagerRegistration that binds CustomRemoteModel to the container's provider of
 * ML Kit's custom remote model manager (zzg).
 */
public final class ClassBindingProvider implements ComponentFactory {

    public static final ClassBindingProvider INSTANCE = new ClassBindingProvider();

    @Override
    public Object create(com.google.firebase.components.ComponentContainer resolver) {
        // Each call builds a new entry; zzg is fetched through getProvider, not get.
        return new com.google.mlkit.common.model.RemoteModelManager.RemoteModelManagerRegistration(com.google.mlkit.common.model.CustomRemoteModel.class, (com.google.firebase.inject.Provider) resolver.getProvider(com.google.mlkit.common.internal.model.zzg.class));
    }
}
