package di.providers;

import bd.j_2;

import java.util.Set;

/**
 * Creates a ve.e_2 from the set of registered ve.e_2.a_2 entries.
 */
public final class InterceptorSetProvider implements j_2 {

    public static final InterceptorSetProvider INSTANCE = new InterceptorSetProvider();

    @Override
    public Object a(bd.g_2 resolver) {
        // All registered entries go to the constructor; nothing is filtered or reordered here.
        Set<ve.e_2.a_2> set = resolver.e(ve.e_2.a_2.class);
        return new ve.e_2(set);
    }
}
