/*
 * Holds one fixed integer constant, set in a static initializer; the private constructor prevents
 * instances.
 */
package ru.evmebex.core.tid;

public final class TidStringIds {
    public static final int stringId;

    static {
        stringId = 2131689494;
    }

    private TidStringIds() {
    }
}
