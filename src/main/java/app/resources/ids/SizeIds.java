/*
 * Groups three fixed integer constants, each assigned once in a static initializer; the private
 * constructor prevents instances.
 */
package app.resources.ids;

public final class SizeIds {
    public static final int sizeSmallId;

    public static final int sizeMediumId;

    public static final int sizeLargeId;

    static {
        // The three values are consecutive, each one greater than the last.
        sizeSmallId = 2131165337;
        sizeMediumId = 2131165338;
        sizeLargeId = 2131165339;
    }

    private SizeIds() {
    }
}
