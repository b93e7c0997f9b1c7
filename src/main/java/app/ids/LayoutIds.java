/*
 * Compile-time int constant for one layout; the class cannot be instantiated.
 */
package app.ids;

public final class LayoutIds {
    public static final int layoutMain = 2130969434;

    private LayoutIds() {
    }
}
