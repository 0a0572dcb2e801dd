/*
 * Fixed build constants: application package name, release build type with debugging off, and
 * version code and name.
 */
package app.buildconfig;

public final class AppBuildConfig {

    public static final String PACKAGE_NAME = "com.example.campusapp";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final int VERSION_CODE = 3;

    public static final String VERSION_NAME = "5.1.2.1";
}
