package app.attrs;

public final class StyleAttrs {
    public static final int attrColor = 2130772013;
    public static final int attrShape = 2130772015;
    public static final int attrSize = 2130772016;
    public static final int attrTint = 2130772014;

    private StyleAttrs() {
    }
}
