package di.providers;

import bd.j_2;

/**
 * Returns the instance given by we.a_2.a().
 */
public final class FactoryProvider implements j_2 {

    public static final FactoryProvider INSTANCE = new FactoryProvider();

    @Override
    public Object a(bd.g_2 resolver) {
        // Returns whatever we.a_2.a() gives; the resolver is not consulted.
        return we.a_2.a();
    }
}
