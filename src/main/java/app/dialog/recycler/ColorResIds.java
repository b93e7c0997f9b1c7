/*
 * Holds four integer resource ids as compile-time constants, and its private constructor blocks
 * instances.
 */
package app.dialog.recycler;

// Raw resource ids.
public final class ColorResIds {
    public static final int firstId = 2131558459;
    public static final int secondId = 2131558462;
    public static final int thirdId = 2131558488;
    public static final int fourthId = 2131558495;

    private ColorResIds() {
    }
}
