package di.providers;

import bd.j_2;

/**
 * Creates an xe.e_2 from the container's we.j_2.
 */
public final class ChatServiceProvider implements j_2 {

    public static final ChatServiceProvider INSTANCE = new ChatServiceProvider();

    @Override
    public Object a(bd.g_2 resolver) {
        // Each call builds a new xe.e_2; nothing is cached in this provider.
        return new xe.e_2(resolver.a(we.j_2.class));
    }
}
