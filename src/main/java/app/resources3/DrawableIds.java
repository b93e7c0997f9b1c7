/*
 * Groups three drawable resource ids as compile-time int constants; never instantiated.
 */
package app.resources3;

public final class DrawableIds {

    public static final int firstDrawableId = 2131231020;

    public static final int secondDrawableId = 2131231151;

    public static final int thirdDrawableId = 2131231278;

    private DrawableIds() {
        super();
    }
}
