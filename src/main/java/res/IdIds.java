/*
 * Four int view ids set in the static block, so they cannot serve as switch case labels. The
 * private constructor blocks instantiation.
 */
package res;

public final class IdIds {
    public static final int idButton;
    public static final int idContainer;
    public static final int idSubtitle;
    public static final int idTitle;

    static {
        idTitle = 2131362351;
        idSubtitle = 2131362360;
        idButton = 2131362870;
        idContainer = 2131362911;
    }

    private IdIds() {

    }
}
