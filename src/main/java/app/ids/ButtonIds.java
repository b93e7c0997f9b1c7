/*
 * Compile-time int constants for two buttons; the class cannot be instantiated.
 */
package app.ids;

public final class ButtonIds {
    public static final int buttonPrimary = 2131362245;
    public static final int buttonSecondary = 2131362246;

    private ButtonIds() {
    }
}
