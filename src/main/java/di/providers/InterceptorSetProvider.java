/*
 * Supplies a RemoteModelManager to the component container, built from every
 * RemoteModelManagerRegistration registered there. The shared INSTANCE keeps no state.
 */
package di.providers;

import com.google.firebase.components.ComponentFactory;

import java.util.Set;

/**
 * Creates a RemoteModelManager from the set of registered RemoteModelManagerRegistration entries.
 */
public final class InterceptorSetProvider implements ComponentFactory {

    public static final InterceptorSetProvider INSTANCE = new InterceptorSetProvider();

    @Override
    public Object create(com.google.firebase.components.ComponentContainer resolver) {
        // setOf gathers the registrations other components contribute, such as
        // ClassBindingProvider's custom-model entry.
        Set<com.google.mlkit.common.model.RemoteModelManager.RemoteModelManagerRegistration> set = resolver.setOf(com.google.mlkit.common.model.RemoteModelManager.RemoteModelManagerRegistration.class);
        return new com.google.mlkit.common.model.RemoteModelManager(set);
    }
}
