package app.attrs;

public final class ThemeAttrs {
    public static final int attrBorder = 2130837542;
    public static final int attrIcon = 2130837541;
    public static final int attrLabel = 2130837540;
    public static final int attrPadding = 2130837543;

    private ThemeAttrs() {
    }
}
