/*
 * Holds one fixed integer constant, set in a static initializer; the private constructor prevents
 * instances.
 */
package ru.evmebex.core.tid;

public final class TidMenuIds {
    public static final int menuId;

    static {
        menuId = 2131558709;
    }

    private TidMenuIds() {
    }
}
