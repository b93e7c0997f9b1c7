/*
 * Compile-time int constant for one text; the class cannot be instantiated.
 */
package app.ids;

public final class TextIds {
    public static final int textTitle = 2131034121;

    private TextIds() {
    }
}
