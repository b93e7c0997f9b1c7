/*
 * Compile-time int constants for header and footer; the class cannot be instantiated.
 */
package app.ids;

public final class ViewIds {
    public static final int viewFooter = 2132083476;
    public static final int viewHeader = 2132083474;

    private ViewIds() {
    }
}
