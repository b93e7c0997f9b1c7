/*
 * Holds one int constant, set in a static block. The class cannot be instantiated.
 */
package app.navigation;

public final class ResourceIds {
    public static final int viewId;

    private ResourceIds() {
    }

    static {
        viewId = 2131361857;
    }
}
