/*
 * Compile-time int constant for one list; the class cannot be instantiated.
 */
package app.ids;

public final class ListIds {
    public static final int listMain = 2131558502;

    private ListIds() {
    }
}
