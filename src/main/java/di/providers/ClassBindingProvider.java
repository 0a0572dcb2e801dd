package di.providers;

import bd.j_2;

/**
 * Creates a ve.e_2.a_2 that binds ve.a_2 to the container's provider of ue.j_2.
 */
public final class ClassBindingProvider implements j_2 {

    public static final ClassBindingProvider INSTANCE = new ClassBindingProvider();

    @Override
    public Object a(bd.g_2 resolver) {
        // Each call builds a new entry; ue.j_2 is fetched through resolver.b, not resolver.a.
        return new ve.e_2.a_2(ve.a_2.class, resolver.b(ue.j_2.class));
    }
}
