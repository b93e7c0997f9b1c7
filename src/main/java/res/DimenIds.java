/*
 * Two int ids set in the static block. Callers read them at run time rather than inlining them.
 */
package res;

public final class DimenIds {
    public static final int dimenCardPadding;
    public static final int dimenCardSpacing;

    static {
        dimenCardPadding = 2131165271;
        dimenCardSpacing = 2131165355;
    }

    private DimenIds() {

    }
}
