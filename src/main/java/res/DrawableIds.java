/*
 * Holds eight drawable ids. Four are literals set in the static block and are therefore not
 * compile-time constants. The other four copy ids from R when the class initializes.
 */
package res;

public final class DrawableIds {
    public static final int drawableIconLarge;
    public static final int drawableIconMedium;
    public static final int drawableIconSmall;
    public static final int drawableIconXLarge;
    public static final int icStarFilled = com.valvinex.R.drawable.ic_star;
    public static final int icChevronRight = com.valvinex.R.drawable.chevron;
    public static final int icOnline = com.valvinex.R.drawable.ic_online;
    public static final int icRuble = com.valvinex.R.drawable.ic_ruble;

    static {
        drawableIconSmall = 2130837540;
        drawableIconMedium = 2130837541;
        drawableIconLarge = 2130837542;
        drawableIconXLarge = 2130837543;
    }

    private DrawableIds() {

    }
}
