package di.providers;

import bd.j_2;

/**
 * Creates a we.b_2.a_2 from the container's we.a_2.
 */
public final class ViewModelFactoryProvider implements j_2 {

    public static final ViewModelFactoryProvider INSTANCE = new ViewModelFactoryProvider();

    @Override
    public Object a(bd.g_2 resolver) {
        // Each call builds a new we.b_2.a_2; this provider keeps no state.
        return new we.b_2.a_2(resolver.a(we.a_2.class));
    }
}
