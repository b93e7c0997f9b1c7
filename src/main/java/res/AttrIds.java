/*
 * Four int ids set in the static block. They are not compile-time constants, so callers read them
 * at run time and cannot use them as switch case labels.
 */
package res;

public final class AttrIds {
    public static final int attrBottomMargin;
    public static final int attrEndMargin;
    public static final int attrStartMargin;
    public static final int attrTopMargin;

    static {
        attrStartMargin = 2130772017;
        attrEndMargin = 2130772018;
        attrTopMargin = 2130772019;
        attrBottomMargin = 2130772020;
    }

    private AttrIds() {
    }
}
