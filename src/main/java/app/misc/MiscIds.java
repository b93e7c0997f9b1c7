/*
 * Exposes the view_id resource ID as a constant, in a class that cannot be instantiated.
 */
package app.misc;

public final class MiscIds {

    public static final int viewId
        = R.id.view_id;

    private MiscIds() {
    }
}
