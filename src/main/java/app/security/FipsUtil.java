/*
 * Non-instantiable static helper that reports whether Tink is restricted to FIPS-only primitives.
 */
package app.security;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

public final class FipsUtil {
    private FipsUtil() {
    }

    public static boolean isFipsEnabled() {
        return TinkFipsUtil.useOnlyFips();
    }
}
