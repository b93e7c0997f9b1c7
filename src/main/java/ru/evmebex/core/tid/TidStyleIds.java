/*
 * Holds one fixed integer constant, set in a static initializer; the private constructor prevents
 * instances.
 */
package ru.evmebex.core.tid;

public final class TidStyleIds {
    public static final int styleId;

    static {
        styleId = 2132018211;
    }

    private TidStyleIds() {
    }
}
