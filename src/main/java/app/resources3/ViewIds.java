/*
 * Groups two view resource ids as compile-time int constants.
 */
package app.resources3;

public final class ViewIds {

    public static final int firstViewId = 2131361855;

    public static final int secondViewId = 2131362723;

    private ViewIds() {
        super();
    }
}
