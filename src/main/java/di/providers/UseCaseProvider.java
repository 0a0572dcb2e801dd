package di.providers;

import bd.j_2;

/**
 * Creates a ue.j_2 from the container's we.j_2.
 */
public final class UseCaseProvider implements j_2 {

    public static final UseCaseProvider INSTANCE = new UseCaseProvider();

    @Override
    public Object a(bd.g_2 resolver) {
        // Each call builds a new ue.j_2; nothing is cached in this provider.
        return new ue.j_2(resolver.a(we.j_2.class));
    }
}
