package di.providers;

import bd.j_2;

import we.k_2;

/**
 * Creates a new we.k_2.
 */
public final class LocalStoreProvider implements j_2 {

    public static final LocalStoreProvider INSTANCE = new LocalStoreProvider();

    @Override
    public Object a(bd.g_2 resolver) {
        // The resolver is unused, and every call returns a fresh instance.
        return new k_2();
    }
}
