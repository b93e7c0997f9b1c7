/*
 * Holds one fixed integer constant, set in a static initializer; the private constructor prevents
 * instances.
 */
package ru.evmebex.core.tid;

public final class TidLayoutIds {
    public static final int layoutId;

    static {
        layoutId = 2131296257;
    }

    private TidLayoutIds() {
    }
}
