package di.providers;

import bd.j_2;

import we.k_2;

/**
 * Creates a we.e_2 from the container's provider of we.k_2.
 */
public final class RepositoryProvider implements j_2 {

    public static final RepositoryProvider INSTANCE = new RepositoryProvider();

    @Override
    public Object a(bd.g_2 resolver) {
        // Each call builds a new we.e_2; this provider keeps no state.
        return new we.e_2(resolver.b(k_2.class));
    }
}
