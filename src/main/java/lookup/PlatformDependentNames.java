/*
 * Holds one c_2 built once, at class initialization, from a fixed string. The getter returns that
 * same instance on every call.
 */
package lookup;

import kotlin.reflect.jvm.internal.impl.name.c_2;

public abstract class PlatformDependentNames {
    private static final c_2 platformDependentFqName = new c_2("kotlin.internal.PlatformDependent");

    public static final c_2 getPlatformDependentFqName() {
        return platformDependentFqName;
    }
}
