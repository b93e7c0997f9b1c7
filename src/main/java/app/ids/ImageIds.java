/*
 * Compile-time int constant for one image; the class cannot be instantiated.
 */
package app.ids;

public final class ImageIds {
    public static final int imageIcon = 2131231089;

    private ImageIds() {
    }
}
