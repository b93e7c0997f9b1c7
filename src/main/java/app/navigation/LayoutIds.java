/*
 * Holds one int constant, set in a static block. The class cannot be instantiated.
 */
package app.navigation;

public final class LayoutIds {
    public static final int layoutId;

    private LayoutIds() {
    }

    static {
        layoutId = 2131230953;
    }
}
